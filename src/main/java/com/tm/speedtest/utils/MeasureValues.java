package com.tm.speedtest.utils;

/**
 * Average and instant value of a running task (kbit/s, or ms for pings).
 */
public class MeasureValues {
    public long average;
    public long instant;
}
