/*
 * Writes a throwable to the error log, with its text as the message and its stack trace attached.
 */
package com.tm.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        error(tag, throwable);
    }
}
