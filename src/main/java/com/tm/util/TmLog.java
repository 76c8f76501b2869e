/*
 * Writes info-level log lines under the tag "NetPerform." followed by the caller's tag.
 */
package com.tm.util;

import android.util.Log;

public final class TmLog {

    private TmLog() {
    }

    public static void log(String tag, String message) {
        Log.i("NetPerform." + tag, message);
    }
}
