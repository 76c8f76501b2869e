package com.ixvoza.netperform.speedtest.result;

import com.ixvoza.netperform.speedtest.NetworkInfo;

/**
 * Result of one speed test task, with the network before and after it and the server it ran
 * against. Invalid when the test was cancelled or the task failed.
 */
public class SpeedTestResult {
    private NetworkInfo startNetworkInfo;
    private NetworkInfo endNetworkInfo;
    private String serverInfo;
    private boolean valid;

    public NetworkInfo getStartNetworkInfo() {
        return startNetworkInfo;
    }

    public void setStartNetworkInfo(NetworkInfo startNetworkInfo) {
        this.startNetworkInfo = startNetworkInfo;
    }

    public NetworkInfo getEndNetworkInfo() {
        return endNetworkInfo;
    }

    public void setEndNetworkInfo(NetworkInfo endNetworkInfo) {
        this.endNetworkInfo = endNetworkInfo;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        return "valid: " + valid + ", server: " + serverInfo;
    }
}
