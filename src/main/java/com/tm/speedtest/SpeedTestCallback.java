package com.tm.speedtest;

import android.os.Bundle;

/**
 * Receives the engine's events on the thread that created the engine. Codes: 0 started,
 * 101/102/103 download progress/done/timed out, 201/202/203 the same for upload, 311/312 HTTP ping
 * progress/done, 301/300 ICMP ping progress/done, 401-403/400 website progress/done, 1001/1000
 * server request started/done, 1002 skipped ("skippedReason"), 802 task done, 501-509 task
 * failed, 2 test finished ("CANCEL_REASON" when cancelled). Progress values are percentages;
 * the bundle holds "AVERAGE_MEASURE" and "INSTANT_MEASURE" (kbit/s, or ms for pings).
 */
public abstract class SpeedTestCallback {
    public abstract void onEvent(int code, int value, Bundle extras);
}
