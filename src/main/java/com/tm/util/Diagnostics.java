/*
 * Collects setup problems as "LEVEL: message" strings in one static list. Reporter.report adds to
 * the list, and complete() writes each entry to the system log as a warning and then empties it,
 * so each report is written once.
 */
package com.tm.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Problems found while the SDK is set up; complete() writes them out. */
public final class Diagnostics {

    private static final List<String> REPORTS = new ArrayList<>();

    private Diagnostics() {
    }

    public static final class Reporter {

        public enum Level {
            WARNING,
            ERROR
        }

        private Reporter() {
        }

        public static synchronized void report(Level level, String message) {
            // complete() locks Diagnostics.class, and so does this block, so an add cannot
            // interleave with the write-and-clear.
            synchronized (Diagnostics.class) {
                REPORTS.add(level + ": " + message);
            }
        }
    }

    public static synchronized void complete() {
        for (String report : REPORTS) {
            Log.w("NetPerform", report);
        }
        REPORTS.clear();
    }
}
