package com.tm.monitoring.battery;

/** ACTIVE while the device is in (light) idle mode. */
public enum DeviceIdleState {
    ACTIVE,
    INACTIVE
}
