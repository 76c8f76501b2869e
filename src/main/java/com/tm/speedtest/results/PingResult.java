/*
 * Holds one ping run. The kind of ping, the target, the raw output, the retry count and the IP are
 * fixed at construction. The min, avg, max and mdev statistics and the error fields are filled
 * later through setters. toString turns all of it into one summary line.
 */
package com.tm.speedtest.results;

import com.tm.speedtest.tasks.PingTask;

/**
 * Outcome of one ping run: the raw output and the statistics parsed from it, in milliseconds
 * (NaN until parsed). An error code above 0 marks a failed run.
 */
public class PingResult {
    private final PingTask.PingType pingType;
    private final String url;
    private final String responseBody;
    private final int retryCounter;
    private final String ip;
    /**
     * NaN rather than 0 lets a statistic that was never set be told apart from a measured 0 ms;
     * toString prints it as "NaN".
     */
    private double min = Double.NaN;
    private double avg = Double.NaN;
    private double max = Double.NaN;
    private double mdev = Double.NaN;
    /**
     * The default of 0 counts as no error: toString adds the error part only for codes above 0. If
     * a code is set without a message, it prints "null" as the message.
     */
    private int errorCode;
    private String errorMessage;

    public PingResult(PingTask.PingType pingType, String url, String responseBody, int retryCounter, String ip) {
        this.pingType = pingType;
        this.url = url;
        this.responseBody = responseBody;
        this.retryCounter = retryCounter;
        this.ip = ip;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMdev(double mdev) {
        this.mdev = mdev;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // For example, parsed values of 10, 12.5 and 15 with no mdev give "10.0/12.5/15.0/NaN". A
        // negative error code adds no error suffix.
        return pingType + " " + url + " (" + ip + ", retry " + retryCounter + "): " + min + "/" + avg + "/"
                + max + "/" + mdev + (errorCode > 0 ? " error " + errorCode + " " + errorMessage : "");
    }
}
