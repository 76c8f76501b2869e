package com.ixridor.adformtrackingsdk.utils;

import android.util.Log;

import com.ixridor.adformtrackingsdk.AdformTracker;

public class Logger {
    /**
     * Used by the overloads that take no tag.
     */
    private static final String TAG = "AdformTrackingSdk";

    /**
     * Log visible only in debug state.
     *
     * @param message to log in console, prefixed with TAG.
     */
    public static void debug(String message) {
        logDebug(TAG, message);
    }

    /**
     * Debug and warning output appears only while AdformTracker debugging is enabled.
     */
    public static void logDebug(String TAG, String message) {
        if(AdformTracker.isDebugEnabled()){
            Log.d(TAG, message);
        }
    }

    /**
     * Error visible in any state.
     *
     * @param message to log in console, prefixed with TAG.
     */
    public static void error(String message) {
        logError(TAG, message);
    }

    /**
     * Errors are always logged, regardless of the debug flag.
     */
    public static void logError(String TAG, String message){
        Log.e(TAG, message);
    }

    /**
     * Error visible in any state.
     *
     * @param message to log in console, prefixed with TAG.
     */
    public static void errorWithThrowable(String message, Throwable throwable) {
        logErrorWithThrowable(TAG, message, throwable);
    }

    public static void logErrorWithThrowable(String TAG, String message, Throwable throwable){
        Log.e(TAG, message, throwable);
    }


    /**
     * Warning visible only in debug state.
     *
     * @param message to log in console, prefixed with TAG.
     */
    public static void warn(String message) {
        logWarn(TAG, message);
    }

    public static void logWarn(String TAG, String message) {
        if(AdformTracker.isDebugEnabled()) {
            Log.w(TAG, message);
        }
    }
}
