package com.tm.lifecycle;

import com.tm.lifecycle.events.ActivityState;
import com.tm.lifecycle.events.LifecycleListener;

/** Runs an action once monitoring is ready. */
public final class LifecycleHelper {

    private LifecycleHelper() {
    }

    /** Runs at once when ready, else the first time the lifecycle becomes ACTIVE. */
    public static void runOnLifecycle(final Lifecycle lifecycle, final Runnable action) {
        if (lifecycle.isReady()) {
            action.run();
            return;
        }
        lifecycle.addListener(new LifecycleListener() {
            @Override
            public void onStateChanged(ActivityState state) {
                if (state == ActivityState.ACTIVE) {
                    lifecycle.removeListener(this);
                    action.run();
                }
            }

            @Override
            public void onStateEntered(ActivityState state) {
            }
        });
    }
}
