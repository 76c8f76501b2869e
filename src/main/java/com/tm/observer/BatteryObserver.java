/*
 * Turns battery-changed broadcasts and screen on/off events into start and stop calls on
 * registered ObserverLifecycle listeners, following the permission checker's active or inactive
 * state. On API 23 and above the constructor registers a broadcast receiver and subscribes to its
 * own ScreenObserver. Broadcasts count only while the app lifecycle is ACTIVE, and they trigger at
 * most one check per 20 seconds. While the screen is on and the device reports interactive, a
 * 5-second periodic task repeats the same check, and an inactive result stops that task.
 */
package com.tm.observer;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tm.apis.Clock;
import com.tm.lifecycle.AppLifecycle;
import com.tm.lifecycle.events.ActivityState;
import com.tm.monitoring.Monitor;
import com.lanberio.runtime.SdkCore;
import com.tm.scheduling.ScheduledTask;
import com.tm.scheduling.SchedulerRegistry;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Observes battery state changes
 */
public class BatteryObserver extends ListenerRegistry<ObserverLifecycle> implements ScreenListener {
    private final ScreenObserver screenObserver;
    private Context context;
    private AppLifecycle lifecycle;
    /**
     * Handle of the 5-second periodic check; startPolling replaces it and stopPolling cancels it.
     */
    private ScheduledTask pollTask;

    private final BatteryReceiver receiver = new BatteryReceiver();

    @TargetApi(Build.VERSION_CODES.M)
    final class BatteryReceiver extends BroadcastReceiver {
        /**
         * Clock time of the last check that ran; it starts at 0.
         */
        long lastTimestamp;

        /**
         * Runs checkBatteryState only when more than the throttle has passed since the last run,
         * with the throttle raised to at least 2000 ms. Example with 20000: a last run at 100000
         * and now at 115000 differ by 15000, so the check is skipped; at 121000 it runs and the
         * timestamp moves. Math.abs also lets a clock that moved back by more than the throttle
         * trigger a run.
         */
        private void throttleUpdate(long maxUpdateInterval) {
            long throttle = maxUpdateInterval;
            if (maxUpdateInterval < 2000L) {
                throttle = 2000L;
            }
            long now = Clock.now();
            if (Math.abs(now - lastTimestamp) > throttle) {
                lastTimestamp = now;
                checkBatteryState();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();

                // Only battery-changed broadcasts received while the lifecycle is ACTIVE count;
                // any other state or action is ignored.
                if (lifecycle.getActivityState() == ActivityState.ACTIVE && action != null && action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                    throttleUpdate(20000);
                }
            } catch (Exception e) {
                // Failures from the lifecycle or the check are logged here, so they are not thrown
                // out of onReceive.
                Monitor.logException(e);
            }
        }
    }

    BatteryObserver(Context context, AppLifecycle lifecycle) {
        super();
        this.context = context;
        // A ScreenObserver of its own, separate from the hub's; this observer registers itself on
        // it below.
        this.screenObserver = new ScreenObserver(context);
        this.lifecycle = lifecycle;
        // Below API 23 neither the receiver nor the screen listener is registered, so no battery
        // broadcasts or screen events reach this observer.
        if (SdkCore.getApiLevel() >= 23) {
            registerReceiver();
            registerScreenListener();
        }
    }

    /**
     * The two checks are independent. Inactive notifies onStop and stops polling, active notifies
     * onStart, and when neither holds no listener is called.
     */
    private void checkBatteryState() {
        if (Monitor.getPermissionChecker().isInactive()) {
            notifyInactive();
            stopPolling();
        }
        if (Monitor.getPermissionChecker().isActive()) {
            notifyActive();
        }
    }

    private void notifyActive() {
        List<ObserverLifecycle> observers = getListeners();
        for (ObserverLifecycle observer : observers) {
            observer.onStart();
        }
    }

    private void notifyInactive() {
        List<ObserverLifecycle> observers = getListeners();
        for (ObserverLifecycle observer : observers) {
            observer.onStop();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void registerScreenListener() {
        screenObserver.addListener(this);
    }

    private void startPolling() {
        // Polling starts only while the device reports interactive. Calling stopPolling first
        // cancels any task an earlier call left running before a new one is scheduled.
        if (SdkCore.getWifiStatic().isInteractive()) {
            final BatteryObserver observer = this;
            stopPolling();
            // Every 5 seconds on the main scheduler the same check that a broadcast triggers runs
            // again, without the throttle.
            pollTask = SchedulerRegistry.getMainScheduler().schedulePeriodic(5, TimeUnit.SECONDS, observer::checkBatteryState);
        }
    }

    private void stopPolling() {
        if (pollTask != null) {
            pollTask.cancel();
        }
    }

    @Override
    public void onStart() {
        startPolling();
    }

    @Override
    public void onStop() {
        stopPolling();
    }

    @Override
    public void onScreenOn(ScreenObserver.ScreenState state) {
        // Screen on restarts polling unless the permission checker already reports inactive.
        if (!Monitor.getPermissionChecker().isInactive()) {
            startPolling();
        }
    }

    @Override
    public void onScreenOff(ScreenObserver.ScreenState state) {
        stopPolling();
    }
}
