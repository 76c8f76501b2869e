/*
 * Holds the minimum, average and maximum of one ping task. Each is set on its own and read back
 * only through toString.
 */
package com.ixvoza.netperform.speedtest.result;

/**
 * HTTP or ICMP ping result in milliseconds.
 */
public class PingResult extends SpeedTestResult {
    private double average;
    private double minimum;
    private double maximum;

    public void setAverage(double average) {
        this.average = average;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    @Override
    public String toString() {
        // Appends to the base valid/server text in min/avg/max order, and a value never set prints
        // as 0.0.
        return super.toString() + ", ping min/avg/max [ms]: " + minimum + "/" + average + "/" + maximum;
    }
}
