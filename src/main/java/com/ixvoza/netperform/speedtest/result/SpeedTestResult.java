package com.ixvoza.netperform.speedtest.result;

import com.ixvoza.netperform.speedtest.NetworkInfo2;

/**
 * Result of one speed test task, with the network before and after it and the server it ran
 * against. Invalid when the test was cancelled or the task failed.
 */
public class SpeedTestResult {
    private NetworkInfo2 startNetworkInfo;
    private NetworkInfo2 endNetworkInfo;
    private String serverInfo;
    private boolean valid;

    public NetworkInfo2 getStartNetworkInfo() {
        return startNetworkInfo;
    }

    public void setStartNetworkInfo(NetworkInfo2 startNetworkInfo) {
        this.startNetworkInfo = startNetworkInfo;
    }

    public NetworkInfo2 getEndNetworkInfo() {
        return endNetworkInfo;
    }

    public void setEndNetworkInfo(NetworkInfo2 endNetworkInfo) {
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
