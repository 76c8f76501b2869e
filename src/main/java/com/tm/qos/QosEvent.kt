package com.tm.qos

import android.telephony.ServiceState

/** A snapshot of the voice/data registration (service) state. */
open class QosEvent(serviceState: ServiceState?) {

    val state: Int = serviceState?.state ?: ServiceState.STATE_OUT_OF_SERVICE
    val roaming: Boolean = serviceState?.roaming ?: false
    val manualSelection: Boolean = serviceState?.isManualSelection ?: false
    val operatorAlphaLong: String = serviceState?.operatorAlphaLong ?: ""
    val operatorNumeric: String = serviceState?.operatorNumeric ?: ""

    companion object {
        @JvmStatic
        fun empty(): QosEvent = QosEvent(null)

        @JvmStatic
        fun defaultServiceState(): QosEvent = QosEvent(ServiceState())
    }
}
