package com.tm.speedtest;

import com.ixvoza.netperform.speedtest.SpeedTest;
import com.ixvoza.netperform.speedtest.SpeedTestListener;
import com.tm.speedtest.results.PingResult;
import com.tm.speedtest.utils.MeasureValues;

/**
 * A speed test listener that also hears the server request start, interrupted tasks, the ICMP ping
 * details and both measures of each progress step.
 */
public interface ExtendedSpeedTestListener extends SpeedTestListener {
    void onServerRequestStarted();

    void onTaskInterrupted();

    void onPingDetails(PingResult details);

    void onTaskProgressDetails(SpeedTest.TaskType type, double progress, MeasureValues values);
}
