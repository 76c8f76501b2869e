package com.tm.lifecycle.events;

/** Events posted to the lifecycle. */
public enum LifecycleEvent {
    /** The monitor has built and started its session: STARTING becomes ACTIVE. */
    MONITOR_STARTED,
    /** Monitoring may run: ACTIVE is entered again, HEARTBEAT starts again. */
    ACTIVATE,
    /** The back end deactivated monitoring (remote kill switch). */
    DEACTIVATE
}
