/*
 * Receives service state changes through a TelephonyCallback and turns each ServiceState into a
 * QosEvent. That event is delivered, with the current subscription id, to every QosListener.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.ServiceState
import android.telephony.TelephonyCallback
import com.tm.qos.QosEvent
import com.tm.runtime.system.SignalProvider

@SuppressLint("MissingPermission","NewApi")
class ServiceStateObserver(telephonyManager: SignalProvider) : PhoneStateObserver<QosListener>(telephonyManager) {

    inner class ServiceStateCallback : TelephonyCallback(), TelephonyCallback.ServiceStateListener {
        override fun onServiceStateChanged(serviceState: ServiceState) {
            notifyServiceState(serviceState)
        }
    }

    /**
     * A single instance, so registration and removal act on the same callback object.
     */
    private val callback = ServiceStateCallback()

    fun notifyServiceState(serviceState: ServiceState) {
        // One QosEvent is built per change and shared by all listeners.
        val qosEvent = QosEvent(serviceState)
        for (listener in observers) {
            listener.onQosChanged(qosEvent, telephonyManager.getSubscriptionId())
        }
    }

    override fun registerListeners() {
        telephonyManager.registerTelephonyCallback(callback)
    }

    override fun unregisterListeners() {
        telephonyManager.unregisterTelephonyCallback(callback)
    }
}
