package com.tm.speedtest.utils.urls;

/**
 * A speed test server. The default target's base URL is the setting "speedtest.url" (a system
 * property), so that a run can point it at a server on this machine.
 */
public class SpeedTestTarget {
    static final String DEFAULT_BASE_URL = "https://speedtest.netperform.example";

    private final int targetId;
    private final String targetName;
    private final String targetBaseUrl;
    private final int targetType;

    public SpeedTestTarget() {
        this(0, "default", System.getProperty("speedtest.url", DEFAULT_BASE_URL), 0);
    }

    public SpeedTestTarget(int targetId, String targetName, String targetBaseUrl, int targetType) {
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetBaseUrl = targetBaseUrl;
        this.targetType = targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetBaseUrl() {
        return targetBaseUrl;
    }

    public int getTargetType() {
        return targetType;
    }

    /** A target without a base URL has no server to run against. */
    public boolean isAvailable() {
        return targetBaseUrl != null && !targetBaseUrl.isEmpty();
    }

    public String getUrl() {
        return targetBaseUrl;
    }
}
