package com.tm.util.events;

import android.util.Log;

/** The SDK's event log, written to the system log. */
public final class EventLog {

    public enum Level {
        INFO,
        ERROR
    }

    private EventLog() {
    }

    public static void log(Level level, String message) {
        Log.println(level == Level.ERROR ? Log.ERROR : Log.INFO, "NetPerform.Event", message);
    }
}
