package com.tm.util;

import com.tm.lifecycle.AppLifecycle;
import com.tm.lifecycle.events.ActivityState;
import com.tm.monitoring.Monitor;

public final class SdkState {

    private SdkState() {
    }

    /** Monitoring has been started and is not stopped or deactivated. */
    public static boolean isRunning() {
        final AppLifecycle lifecycle = Monitor.getLifecycle();
        return lifecycle != null && (lifecycle.getState() == ActivityState.STARTING || lifecycle.getState() == ActivityState.ACTIVE);
    }
}
