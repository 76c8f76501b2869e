package com.tm.device.state

import com.lanberio.runtime.SdkCore

/** The device's SIM setup, read again by refresh(). */
class DeviceState {

    @Volatile
    var isMultiSim: Boolean = false
        private set

    fun refresh() {
        isMultiSim = try {
            SdkCore.locationStatic.getActiveSubscriptions().size > 1
        } catch (e: Exception) {
            false
        }
    }
}
