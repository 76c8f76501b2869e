/*
 * Declares power and thermal queries: screen, interactive, idle, power-save and location
 * power-save states, and battery optimization exemption. It also covers thermal status with change
 * listeners and wake lock creation.
 */
package com.tm.runtime.system

import android.annotation.TargetApi
import android.os.PowerManager
import com.tm.monitoring.battery.ThermalState

/**
 * PowerProvider - Power and thermal management
 */
internal interface PowerProvider {
    fun getThermalStatus(): ThermalState
    fun isDeviceIdleMode(): Boolean
    fun getLocationPowerSaveMode(): Int
    fun isScreenOn(): Boolean
    fun isInteractive(): Boolean
    fun isPowerSaveMode(): Boolean
    fun isDeviceLightIdleMode(): Boolean
    /**
     * The result is nullable, so callers must check it before acquiring.
     */
    fun newWakeLock(levelAndFlags: Int, id: String): PowerManager.WakeLock?
    fun removeThermalStatusListener(listener: PowerManager.OnThermalStatusChangedListener)
    fun addThermalStatusListener(listener: PowerManager.OnThermalStatusChangedListener)
    fun isIgnoringBatteryOptimizations(packageName: String): Boolean
}
