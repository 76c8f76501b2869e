package com.dranetor.connect.connectclient;

/**
 * The ConnectExtensionInfo contains all the info about extension frame status
 */
public class ConnectExtensionInfo {
    ConnectExtensionAvailability extensionAvailability;
    ConnectExtensionDetails extensionDetails;

    public ConnectExtensionAvailability getExtensionAvailability() {
        return extensionAvailability;
    }

    public ConnectExtensionDetails getExtensionDetails() {
        return extensionDetails;
    }
}
