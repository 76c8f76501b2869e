/*
 * Turns screen on and off broadcasts into ScreenListener calls, each carrying the current state of
 * the default display. onStart registers for the two actions and onStop unregisters. onReceive
 * only queues the handling on the event scheduler, so listeners run there and not inside
 * onReceive. The state comes from the display provider on API 20 and above and is STATE_UNKNOWN
 * otherwise.
 */
package com.tm.observer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Display;

import com.tm.monitoring.Monitor;
import com.lanberio.runtime.SdkCore;
import com.tm.runtime.system.DisplayProvider;
import com.tm.scheduling.SchedulerRegistry;

import java.util.List;

/**
 * Retrieves screen on/off intent
 */
public class ScreenObserver extends ReceiverObserver<ScreenListener> {
    /**
     * Set only on API 17 and above; below that it stays null, and getDisplayState then returns
     * unknown.
     */
    private DisplayProvider displayProvider;

    public enum ScreenState {
        STATE_UNKNOWN(0),
        STATE_OFF(1), STATE_ON(2),
        STATE_DOZE(3),
        STATE_DOZE_SUSPEND(4);

        /**
         * The enum's own number, returned by getValue; fromValue instead switches on the platform
         * Display constants.
         */
        private final int value;

        ScreenState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any value other than the four known Display states, including Display.STATE_UNKNOWN,
         * maps to STATE_UNKNOWN.
         */
        public static ScreenState fromValue(int value) {
            switch (value) {
                case Display.STATE_OFF:
                    return STATE_OFF;
                case Display.STATE_ON:
                    return STATE_ON;
                case Display.STATE_DOZE:
                    return STATE_DOZE;
                case Display.STATE_DOZE_SUSPEND:
                    return STATE_DOZE_SUSPEND;
                case Display.STATE_UNKNOWN:
                default:
                    return STATE_UNKNOWN;
            }
        }
    }

    public ScreenObserver(Context context) {
        super(context);

        if (SdkCore.getApiLevel() >= 17) {
            displayProvider = SdkCore.getJobsStatic();
        }
    }

    @Override
    public void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        registerReceiver(filter);
    }

    @Override
    public void onStop() {
        unregisterReceiver();
    }

    @Override
    public void onReceive(Context context, final Intent intent) {

        try {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // The lambda captures the intent. Actions other than screen on and off still
                    // reach handleScreenIntent, which ignores them.
                    SchedulerRegistry.getEventScheduler().execute(() -> handleScreenIntent(intent));
                }
            }
        } catch (final Exception e) {
            Monitor.logException(e);
        }
    }

    private void handleScreenIntent(final Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            notifyScreen(true);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            notifyScreen(false);
        }
    }

    /**
     * The display state is read once and the same value goes to every listener.
     */
    protected void notifyScreen(final boolean on) {
        List<ScreenListener> listeners = getListeners();
        ScreenState state = getDisplayState();
        for (ScreenListener listener : listeners) {
            if (on) {
                listener.onScreenOn(state);
            } else {
                listener.onScreenOff(state);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    private ScreenState getDisplayState() {
        // Display.getState exists from API 20; an earlier level, a missing provider or a null
        // display all give STATE_UNKNOWN.
        if (SdkCore.getApiLevel() >= Build.VERSION_CODES.KITKAT_WATCH) {

            if (displayProvider != null) {
                // use default display (index 0)
                Display display = displayProvider.getDisplay(Display.DEFAULT_DISPLAY);

                if (display != null) {
                    return ScreenState.fromValue(display.getState());
                }
            }
        }

        return ScreenState.STATE_UNKNOWN;
    }
}
