/*
 * Exposes PowerManager state and controls through PowerProvider, and each state read falls back to
 * a fixed value (false, -1 or ThermalState.UNKNOWN) instead of returning null. Light idle mode is
 * read directly on API 33 and above and through reflection on older releases. Wake locks and
 * thermal listeners are passed straight to the manager, so the caller must release each lock and
 * pair each add with a remove.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.tm.monitoring.Monitor
import com.tm.monitoring.battery.ThermalState
import com.tm.runtime.system.PowerProvider
import com.tm.util.getIfMinSdk

@SuppressLint("SystemServiceDetected")
class PowerStateReader(private val context: Context) : PowerProvider {

    private val powerManagerLazy by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    private fun getPowerManager(): PowerManager? = powerManagerLazy

    override fun getThermalStatus(): ThermalState {
        return getIfMinSdk(29, ThermalState.UNKNOWN) {
            val thermalStatus = getPowerManager()?.currentThermalStatus
            // A null status maps to UNKNOWN as well.
            thermalStatus?.let { ThermalState.fromStatus(it) } ?: ThermalState.UNKNOWN
        }
    }

    override fun isDeviceIdleMode(): Boolean {
        return getPowerManager()?.isDeviceIdleMode ?: false
    }

    override fun getLocationPowerSaveMode(): Int {
        // -1 marks that no manager was available; it lies outside the platform's location
        // power-save mode constants, which start at 0.
        return getPowerManager()?.locationPowerSaveMode ?: -1
    }

    override fun isScreenOn(): Boolean {
        return getPowerManager()?.isScreenOn ?: false
    }

    override fun isInteractive(): Boolean {
        return getPowerManager()?.isInteractive ?: false
    }

    override fun isPowerSaveMode(): Boolean {
        return getPowerManager()?.isPowerSaveMode ?: false
    }

    override fun isDeviceLightIdleMode(): Boolean {
        return if (Build.VERSION.SDK_INT >= 33) {
            getPowerManager()?.isDeviceLightIdleMode ?: false
        } else {
            isLightDeviceIdleModeReflective()
        }
    }

    private fun isLightDeviceIdleModeReflective(): Boolean {
        try {
            // The hidden isLightDeviceIdleMode method is looked up by name; a missing method, a
            // refused call or a non-Boolean result throws, is reported through Monitor, and yields
            // false.
            val method = PowerManager::class.java.getMethod("isLightDeviceIdleMode")
            return method.invoke(getPowerManager()) as Boolean
        } catch (e: java.lang.Exception) {
            Monitor.reportException(e)
        }
        return false
    }

    override fun newWakeLock(levelAndFlags: Int, id: String): PowerManager.WakeLock? {
        return getPowerManager()?.newWakeLock(levelAndFlags, id)
    }

    override fun removeThermalStatusListener(listener: PowerManager.OnThermalStatusChangedListener) {
        getPowerManager()?.removeThermalStatusListener(listener)
    }

    override fun addThermalStatusListener(listener: PowerManager.OnThermalStatusChangedListener) {
        getPowerManager()?.addThermalStatusListener(listener)
    }

    override fun isIgnoringBatteryOptimizations(packageName: String): Boolean {
        return getPowerManager()?.isIgnoringBatteryOptimizations(packageName) ?: false
    }
}
