package com.tm.qos

import com.lanberio.runtime.SdkCore
import android.telephony.ServiceState

/** Counts how often the service state was read in service and out of service. */
class QosStats {

    var inService: Int = 0
        private set
    var outOfService: Int = 0
        private set

    fun update() {
        val event = try {
            SdkCore.telephonyPrimary.getServiceStateInfo()
        } catch (e: Exception) {
            return
        }
        if (event.state == ServiceState.STATE_IN_SERVICE) inService++ else outOfService++
    }
}
