package com.dranetor.connect.connectclient;

/**
 * Object that represents server information
 */
public class ConnectServerInfo {
    private String serverAddress;
    private ConnectVersion versionInfo;

    /**
     * @param serverAddress server address
     * @param versionInfo version info object
     */
    protected ConnectServerInfo(String serverAddress, ConnectVersion versionInfo) {
        this.serverAddress = serverAddress;
        this.versionInfo = versionInfo;
    }

    /**
     * @return server version info
     */
    public ConnectVersion getVersionInfo() {
        return versionInfo;
    }

    /**
     * @return server address
     */
    public String getServerAddress() {
        return serverAddress;
    }
}
