package com.tm.device;

/** The device's sensors the SDK may read; none is read yet. */
public class DeviceSensors {
}
