package com.tm.monitoring.battery;

/** ACTIVE while battery saver is on. */
public enum PowerSaveState {
    ACTIVE,
    INACTIVE
}
