package com.ixridor.adformtrackingsdk.facebook;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures the time spent in the app: a listener registered on resume is told, when it is
 * unregistered on pause, how many seconds passed in between, as the app-deactivation event.
 */
public class FacebookEvents {
    static final String EVENT_DEACTIVATED_APP = "fb_mobile_deactivate_app";

    private static final Map<FacebookTimeSpentData.TimeSpentListener, Long> resumedAt = new HashMap<>();

    public static synchronized void registerListener(Context context, FacebookTimeSpentData.TimeSpentListener listener) {
        resumedAt.put(listener, SystemClock.elapsedRealtime());
    }

    public static void unregisterListener(Context context, FacebookTimeSpentData.TimeSpentListener listener) {
        Long start;
        synchronized (FacebookEvents.class) {
            start = resumedAt.remove(listener);
        }
        // A pause without a resume before it has no time to report.
        if (start != null) {
            listener.onTimeSpent(EVENT_DEACTIVATED_APP, (SystemClock.elapsedRealtime() - start) / 1000d, null);
        }
    }
}
