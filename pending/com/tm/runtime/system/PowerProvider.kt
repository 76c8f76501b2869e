package com.tm.runtime.system

import android.annotation.TargetApi
import android.os.PowerManager
import com.tm.monitoring.battery.ThermalState

/**
 * PowerProvider - Power and thermal management
 */
internal interface PowerProvider {
    fun isInteractive(): Boolean

    /**
     * The required API level differs per member, from 20 to 29 as annotated, so guard each call.
     */
    @TargetApi(20)
    fun isScreenOn(): Boolean

    @TargetApi(21)
    fun isPowerSaveMode(): Boolean

    @TargetApi(23)
    fun isDeviceIdleMode(): Boolean

    @TargetApi(23)
    fun isIgnoringBatteryOptimizations(packageName: String): Boolean

    @TargetApi(24)
    fun isDeviceLightIdle(): Boolean

    /**
     * A listener added here has to be removed with the same instance.
     */
    @TargetApi(29)
    fun addThermalStatusListener(listener: PowerManager.OnThermalStatusChangedListener)

    @TargetApi(29)
    fun removeThermalStatusListener(listener: PowerManager.OnThermalStatusChangedListener)

    fun getThermalStatusCode(): Int
    fun getThermalState(): ThermalState

    /**
     * Each call creates a separate wake lock, and acquiring and releasing it is the caller's job.
     */
    fun newWakeLock(levelAndFlags: Int, tag: String): PowerManager.WakeLock
}
