/*
 * Adds one throughput figure to the base speed-test result and appends it to the base toString
 * text.
 */
package com.ixvoza.netperform.speedtest.result;

/**
 * Download or upload result: throughput in kbit/s.
 */
public class TransferResult extends SpeedTestResult {
    private int throughput;

    public void setThroughput(int throughput) {
        this.throughput = throughput;
    }

    @Override
    public String toString() {
        // A throughput never set prints as 0.
        return super.toString() + ", throughput [kbit/s]: " + throughput;
    }
}
