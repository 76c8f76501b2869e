/*
 * Maps lifecycle state changes to the calls of one NetPerformStateListener.
 */
package com.tm.lifecycle;

import com.ixvoza.netperform.NetPerformStateListener;
import com.tm.lifecycle.events.ActivityState;
import com.tm.lifecycle.events.LifecycleListener;

/** Tells a NetPerformStateListener when monitoring starts, stops or is deactivated remotely. */
public class StateListenerAdapter implements LifecycleListener {

    private final Lifecycle lifecycle;
    private final NetPerformStateListener listener;

    public StateListenerAdapter(Lifecycle lifecycle, NetPerformStateListener listener) {
        this.lifecycle = lifecycle;
        this.listener = listener;
    }

    @Override
    public void onStateChanged(ActivityState state) {
        // ACTIVE gives onStarted, INACTIVE gives onStopped, and HEARTBEAT gives onError with
        // DEACTIVATED_REMOTELY. STARTING gives no call.
        switch (state) {
            case ACTIVE:
                listener.onStarted();
                break;
            case INACTIVE:
                listener.onStopped();
                break;
            case HEARTBEAT:
                listener.onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY);
                break;
            default:
                break;
        }
    }

    /**
     * A state reported again, such as a second DEACTIVATE while in HEARTBEAT, triggers no further
     * call.
     */
    @Override
    public void onStateEntered(ActivityState state) {
    }
}
