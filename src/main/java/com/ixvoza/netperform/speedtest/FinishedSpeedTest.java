package com.ixvoza.netperform.speedtest;

/**
 * A finished speed test as the app reads it back by its measurement id (see {@link FinishedSpeedTests}).
 * Throughputs are in kbit/s, pings in milliseconds (NaN when that ping did not run or failed).
 */
public class FinishedSpeedTest {
    private final long id;
    private final int downlink;
    private final int uplink;
    private final double httpPingMin;
    private final double icmpPingMin;

    public FinishedSpeedTest(long id, int downlink, int uplink, double httpPingMin, double icmpPingMin) {
        this.id = id;
        this.downlink = downlink;
        this.uplink = uplink;
        this.httpPingMin = httpPingMin;
        this.icmpPingMin = icmpPingMin;
    }

    /** Download throughput in kbit/s. */
    public int getDownlinkThroughput() {
        return downlink;
    }

    /** Lowest HTTP ping in ms. */
    public double getHttpPingMin() {
        return httpPingMin;
    }

    /** Lowest ICMP ping in ms. */
    public double getIcmpPingMin() {
        return icmpPingMin;
    }

    /** Lowest ping of either kind in ms. */
    public double getPingMin() {
        if (Double.isNaN(httpPingMin)) return icmpPingMin;
        if (Double.isNaN(icmpPingMin)) return httpPingMin;
        return Math.min(httpPingMin, icmpPingMin);
    }

    /** Measurement id, the start time of the test in ms. */
    public long getId() {
        return id;
    }

    /** Upload throughput in kbit/s. */
    public int getUplinkThroughput() {
        return uplink;
    }
}
