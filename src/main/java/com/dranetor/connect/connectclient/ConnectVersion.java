package com.dranetor.connect.connectclient;

/**
 * Object that represents version of SDK script and server
 */
public class ConnectVersion {
    String sdkVersion;
    String sdkServerVersion;
    String serverVersion;
    String serverMobileVersion;
    boolean compatibility;

    protected ConnectVersion() {}

    /**
     * @return SDK version
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * @return server version
     */
    public String getServerVersion() {
        return serverVersion;
    }

    /**
     * @return compatibility flag
     */
    public boolean getCompatibility() {
        return compatibility;
    }

    /**
     * @return sdk server version
     */
    public String getSdkServerVersion() {
        return sdkServerVersion;
    }

    /**
     * @return server mobile version
     */
    public String getServerMobileVersion() {
        return serverMobileVersion;
    }
}
