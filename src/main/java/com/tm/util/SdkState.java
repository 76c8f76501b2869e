package com.tm.util;

import com.tm.lifecycle.AppLifecycle;
import com.tm.lifecycle.events.ActivityState;
import com.tm.monitoring.Monitor;
import com.tm.prefs.local.PrefsInitializer;

public final class SdkState {

    /** The user's personalisation choice, which the SDK stores from its first start (PermissionTasks). */
    private static final String KEY_PERSONALIZED = "KEY_PERSONALIZED";

    private SdkState() {
    }

    /**
     * Monitoring has been started and is not stopped or deactivated. A process that has not
     * started it yet reads the SDK's stored state: monitoring was started once it holds the user's
     * choice, personalised or not.
     */
    public static boolean isRunning() {
        final AppLifecycle lifecycle = Monitor.getLifecycle();
        if (lifecycle == null) {
            return false;
        }
        final ActivityState state = lifecycle.getState();
        return state == ActivityState.STARTING || state == ActivityState.ACTIVE
                || state == ActivityState.INACTIVE && PrefsInitializer.prefs().contains(KEY_PERSONALIZED);
    }
}
