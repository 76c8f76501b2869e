/*
 * Tracks whether the app has a started activity and tells ForegroundListeners when it moves to the
 * foreground or background. Once the Application is available, it registers for activity lifecycle
 * callbacks and takes its starting state from the running-process importance; until then it
 * retries every 200 ms. Started activities are counted by hash code. The first start reports
 * foreground and the last stop reports background, while a stop caused by a configuration change
 * suppresses both that report and the one for the next start. New listeners get the current state
 * at once.
 */
package com.tm.observer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import com.tm.monitoring.Monitor;
import com.lanberio.runtime.SdkCore;
import com.tm.scheduling.SchedulerRegistry;
import com.ixvoza.netperform.runtime.NetPerformService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Checks if app is in foreground
 */
class ForegroundObserver extends ListenerRegistry<ForegroundListener> implements Application.ActivityLifecycleCallbacks {
    /**
     * Hash codes of activities that are started and not yet stopped. A recreate removes the old
     * instance's entry and adds the new one's without reporting a transition.
     */
    final List<Integer> startedActivities = new ArrayList<>();

    /**
     * Set by onActivityStopped from isChangingConfigurations and cleared by the next
     * onActivityStarted, so a recreate does not report background and then foreground.
     */
    private boolean recreating = false;

    /**
     * Last reported or sampled state; addListener reads it to give each new listener an initial
     * callback.
     */
    private boolean inForeground = false;

    ForegroundObserver() {
        super();
        tag = tag + ForegroundObserver.class.getName();
    }

    private Application getApplication() {
        return NetPerformService.getApplicationFromService();
    }

    /**
     * Sets inForeground from the importance of the first process whose name equals
     * the application's package name. If nothing matches or the list is empty, the previous value is
     * kept.
     */
    private void updateForegroundState() {
        List<ActivityManager.RunningAppProcessInfo> processes = SdkCore.getActivityStatic().getRunningProcesses();
        String packageName = getApplication().getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)) {
                inForeground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                break;
            }
        }
    }

    /**
     * Synchronized like addListener, so a notification pass and a new listener's initial callback
     * never run at the same time on this object.
     */
    private synchronized void notifyBackground() {
        List<ForegroundListener> listeners = getListeners();
        for (ForegroundListener listener : listeners) {
            listener.onBackground();
        }
    }

    private synchronized void notifyForeground() {
        List<ForegroundListener> listeners = getListeners();
        for (ForegroundListener listener : listeners) {
            listener.onForeground();
        }
    }

    /**
     * Each attempt that finds no Application schedules one more attempt, so retries continue at
     * 200 ms intervals until getApplication returns non-null.
     */
    private void registerCallbacks() {
        if (getApplication() != null) {
            // Registration comes before the importance sample; after that, the activity callbacks
            // keep inForeground current.
            getApplication().registerActivityLifecycleCallbacks(this);
            updateForegroundState();
        } else {
            // application not available yet, retry later
            SchedulerRegistry.getEventScheduler().scheduleDelayed(200L, TimeUnit.MILLISECONDS, this::registerCallbacks);
        }
    }

    @Override
    public void onStart() {
        // The list is emptied on both start and stop, so hash codes left from an earlier run
        // cannot keep the count above zero.
        startedActivities.clear();
        registerCallbacks();
    }

    @Override
    public void onStop() {
        if (getApplication() != null) {
            getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        startedActivities.clear();
    }

    @Override
    public synchronized void addListener(ForegroundListener listener) {
        super.addListener(listener);
        if (inForeground) {
            listener.onForeground();
        } else {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // no impl
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!activity.isChangingConfigurations()) {
            startedActivities.add(activity.hashCode());
        }
        // Example: A starts, the list is [A] with size 1, and foreground is reported. B starts,
        // size 2, nothing is reported. After B stops for a rotation, the new B's start sees size 1
        // but recreating is set, so nothing is reported and the flag is cleared.
        if (startedActivities.size() == 1 && !recreating) {
            inForeground = true;
            notifyForeground();
        }
        recreating = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // no impl
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // no impl
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The Integer cast selects remove(Object), which removes one entry equal to the hash code,
        // instead of remove(int), which would treat the value as an index.
        startedActivities.remove((Integer) activity.hashCode());
        recreating = activity.isChangingConfigurations();
        // Background is reported only when the last activity stops for a reason other than a
        // configuration change.
        if (startedActivities.isEmpty() && !recreating) {
            inForeground = false;
            notifyBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // no impl
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // no impl
    }
}
