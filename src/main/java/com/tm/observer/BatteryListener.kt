/*
 * Callback contract for power-related updates, each delivering one value: a ThermalState, a
 * PowerSaveState or a DeviceIdleState.
 */
package com.tm.observer

import com.tm.monitoring.battery.DeviceIdleState
import com.tm.monitoring.battery.PowerSaveState
import com.tm.monitoring.battery.ThermalState

interface BatteryListener {

    fun onBatteryStatusChanged(status: ThermalState)
    fun onPowerStateChanged(powerState: PowerSaveState)
    fun onBatteryLevelChanged(level: DeviceIdleState)
}
