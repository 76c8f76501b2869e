/*
 * Declares lookup of the default sensor of a type, and registering or unregistering a listener
 * with a sampling period in microseconds.
 */
package com.tm.runtime.system

import android.hardware.Sensor
import android.hardware.SensorEventListener

/**
 * SensorProvider - Sensor access
 */
internal interface SensorProvider {
    fun getDefaultSensor(type: Int): Sensor?
    fun registerListener(listener: SensorEventListener, sensor: Sensor, samplingPeriodUs: Int)
    fun unregisterListener(listener: SensorEventListener)
}
