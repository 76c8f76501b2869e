package com.tm.lifecycle;

import com.tm.lifecycle.events.ActivityState;
import com.tm.lifecycle.events.LifecycleListener;

/** The SDK's lifecycle as the public API sees it. */
public interface Lifecycle {

    ActivityState getState();

    /** Monitoring runs. */
    boolean isReady();

    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
