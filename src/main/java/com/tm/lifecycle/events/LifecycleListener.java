package com.tm.lifecycle.events;

/** Told when the lifecycle moves to a new state, and when an event keeps it in its state. */
public interface LifecycleListener {

    void onStateChanged(ActivityState state);

    void onStateEntered(ActivityState state);
}
