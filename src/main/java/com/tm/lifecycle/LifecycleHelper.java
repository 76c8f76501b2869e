/*
 * Defers an action until a Lifecycle reports ACTIVE, using a one-shot listener that removes
 * itself.
 */
package com.tm.lifecycle;

import com.tm.lifecycle.events.ActivityState;
import com.tm.lifecycle.events.LifecycleListener;

import java.util.concurrent.atomic.AtomicBoolean;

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
        // Shared by the listener and the check below, so the action runs at most once even if both
        // paths fire.
        final AtomicBoolean ran = new AtomicBoolean(false);
        LifecycleListener listener = new LifecycleListener() {
            @Override
            public void onStateChanged(ActivityState state) {
                if (state == ActivityState.ACTIVE) {
                    // Removed on the first change to ACTIVE, so later restarts don't run the
                    // action again.
                    lifecycle.removeListener(this);
                    if (ran.compareAndSet(false, true)) {
                        action.run();
                    }
                }
            }

            @Override
            public void onStateEntered(ActivityState state) {
            }
        };
        // Registering before the second isReady check covers a move to ACTIVE between the first
        // check and addListener; whichever path wins the flag runs the action.
        lifecycle.addListener(listener);
        if (lifecycle.isReady()) {
            lifecycle.removeListener(listener);
            if (ran.compareAndSet(false, true)) {
                action.run();
            }
        }
    }
}
