/*
 * Copies the fields of an Android ServiceState into read-only properties once, at construction,
 * and writes a subset of them to a JsonMessage. Later changes to the device state are not
 * reflected, because a new snapshot has to be built to see them.
 */
package com.tm.qos

import android.telephony.ServiceState
import message.format.json.JsonMessage
import message.format.json.MessageWritable

/** A snapshot of the voice/data registration (service) state. */
open class QosEvent(state: ServiceState?) : MessageWritable {

    /**
     * A null state is replaced with a new default ServiceState, so empty() and
     * defaultServiceState() give equivalent snapshots and every property has a value.
     */
    val serviceState: ServiceState = state ?: ServiceState()
    val state: Int = serviceState.state
    val dataRegState: Int = serviceState.dataRegistrationState
    val nrState: Int = serviceState.nrState
    val roaming: Boolean = serviceState.roaming
    val manualSelection: Boolean = serviceState.isManualSelection
    /**
     * Null operator names become "", so writeTo never puts a null string.
     */
    val operatorAlphaLong: String = serviceState.operatorAlphaLong ?: ""
    val operatorNumeric: String = serviceState.operatorNumeric ?: ""

    // The names the service-state monitor reads.
    val serviceStateInternal: ServiceState get() = serviceState
    val stateCode: Int get() = state

    /**
     * Only state, data state, NR state, roaming and the numeric operator are written; manual
     * selection and the long operator name stay local.
     */
    override fun writeTo(message: JsonMessage) {
        message.putInt("state", state)
        message.putInt("dataState", dataRegState)
        message.putInt("nrState", nrState)
        message.putBoolean("roaming", roaming)
        message.putString("operator", operatorNumeric)
    }

    companion object {
        @JvmStatic
        fun empty(): QosEvent = QosEvent(null)

        @JvmStatic
        fun defaultServiceState(): QosEvent = QosEvent(ServiceState())
    }
}
