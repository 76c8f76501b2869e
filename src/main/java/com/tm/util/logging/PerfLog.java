/*
 * Writes timing lines at debug level under one tag. now() gives elapsed time since boot, which
 * wall-clock changes don't shift, and logEnd prints end minus start.
 */
package com.tm.util.logging;

import android.os.SystemClock;
import android.util.Log;

/** Logs the timing of public API calls (debug level). */
public final class PerfLog {

    private static final String TAG = "NetPerform.Perf";

    private PerfLog() {
    }

    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    public static void logStart(String component, String method, long start) {
        Log.d(TAG, component + "." + method + " start@" + start);
    }

    public static void logEnd(String component, String method, long start, long end) {
        // A call that started at 1000 and ended at 1250 logs "took 250 ms".
        Log.d(TAG, component + "." + method + " took " + (end - start) + " ms");
    }

    public static void logInfo(String component, String method, String info, long time) {
        Log.d(TAG, component + "." + method + ": " + info + " @" + time);
    }
}
