/*
 * Holds the SDK's lifecycle state and passes changes to the listeners in a copy-on-write list.
 * moveTo sets the state and calls onStateChanged; enter reports an unchanged state through
 * onStateEntered. Only start and post change the state, and start is the one way out of INACTIVE.
 */
package com.tm.lifecycle;

import com.tm.lifecycle.events.ActivityState;
import com.tm.lifecycle.events.LifecycleEvent;
import com.tm.lifecycle.events.LifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * INACTIVE --start--> STARTING --MONITOR_STARTED--> ACTIVE; DEACTIVATE moves any state to
 * HEARTBEAT, and ACTIVATE starts again from HEARTBEAT. The owner is told first, then the listeners.
 */
public final class AppLifecycle implements Lifecycle {

    /**
     * The owner is added in the constructor, so it is told before any listener added later.
     * Iteration runs over a snapshot, so a listener removed while listeners are being told still
     * gets the current call.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * volatile, so getState and isReady on other threads see the latest move.
     */
    private volatile ActivityState state = ActivityState.INACTIVE;

    private AppLifecycle(LifecycleListener owner) {
        listeners.add(owner);
    }

    public static AppLifecycle create(LifecycleListener owner) {
        return new AppLifecycle(owner);
    }

    @Override
    public ActivityState getState() {
        return state;
    }

    public ActivityState getActivityState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == ActivityState.ACTIVE;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /** Starts monitoring unless it runs or was deactivated remotely. */
    public void start() {
        // Only INACTIVE moves forward. A second start in STARTING, ACTIVE or HEARTBEAT just
        // re-reports that state, so HEARTBEAT is left only through ACTIVATE.
        if (state == ActivityState.INACTIVE) {
            moveTo(ActivityState.STARTING);
        } else {
            enter(state);
        }
    }

    public void post(LifecycleEvent event) {
        switch (event) {
            case MONITOR_STARTED:
                // In any other state MONITOR_STARTED is ignored, for example after DEACTIVATE has
                // moved the state to HEARTBEAT.
                if (state == ActivityState.STARTING) {
                    moveTo(ActivityState.ACTIVE);
                }
                break;
            case ACTIVATE:
                // Leaving HEARTBEAT goes through STARTING, so ACTIVE needs another
                // MONITOR_STARTED. In INACTIVE or STARTING, ACTIVATE does nothing.
                if (state == ActivityState.HEARTBEAT) {
                    moveTo(ActivityState.STARTING);
                } else if (state == ActivityState.ACTIVE) {
                    enter(state);
                }
                break;
            case DEACTIVATE:
                // DEACTIVATE from INACTIVE, STARTING or ACTIVE changes the state; a repeated
                // DEACTIVATE only re-reports HEARTBEAT.
                if (state != ActivityState.HEARTBEAT) {
                    moveTo(ActivityState.HEARTBEAT);
                } else {
                    enter(state);
                }
                break;
        }
    }

    private void moveTo(ActivityState newState) {
        // The state is set before listeners run, so a listener that reads getState sees the new
        // value.
        state = newState;
        for (LifecycleListener listener : listeners) {
            listener.onStateChanged(newState);
        }
    }

    private void enter(ActivityState current) {
        for (LifecycleListener listener : listeners) {
            listener.onStateEntered(current);
        }
    }
}
