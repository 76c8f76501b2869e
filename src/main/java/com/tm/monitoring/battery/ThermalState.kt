/*
 * Maps PowerManager thermal status codes to named states. Any code it does not know falls back to
 * UNKNOWN.
 */
package com.tm.monitoring.battery

import android.os.PowerManager

/** The device's thermal status as PowerManager reports it. */
enum class ThermalState(val status: Int) {
    /**
     * -1 is no PowerManager status here; it only marks a code that matched nothing.
     */
    UNKNOWN(-1),
    NONE(PowerManager.THERMAL_STATUS_NONE),
    LIGHT(PowerManager.THERMAL_STATUS_LIGHT),
    MODERATE(PowerManager.THERMAL_STATUS_MODERATE),
    SEVERE(PowerManager.THERMAL_STATUS_SEVERE),
    CRITICAL(PowerManager.THERMAL_STATUS_CRITICAL),
    EMERGENCY(PowerManager.THERMAL_STATUS_EMERGENCY),
    SHUTDOWN(PowerManager.THERMAL_STATUS_SHUTDOWN);

    companion object {
        @JvmStatic
        fun fromStatus(status: Int): ThermalState = values().firstOrNull { it.status == status } ?: UNKNOWN

        @JvmStatic
        fun fromValue(value: Int): ThermalState = fromStatus(value)
    }
}
