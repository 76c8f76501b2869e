package com.tm.lifecycle.events;

/** States of the SDK's lifecycle. HEARTBEAT means monitoring was deactivated remotely. */
public enum ActivityState {
    INACTIVE,
    STARTING,
    ACTIVE,
    HEARTBEAT
}
