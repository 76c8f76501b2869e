package com.ixridor.adformtrackingsdk.utils;

/**
 * Reports errors of the public API calls instead of throwing them to the app.
 */
public class ErrorReporter {
    public void report(String message) {
        Logger.error(message);
    }
}
