/*
 * Relays data-connection state and network type from a TelephonyCallback to CellSignalListener
 * instances, together with the subscription id. register and unregister attach and detach the
 * callback with no permission or support check.
 */
package com.tm.observer

import android.telephony.TelephonyCallback
import com.tm.runtime.system.SignalProvider

open class DataConnectionObserver(telephonyManager: SignalProvider) : PhoneStateObserver<CellSignalListener>(telephonyManager) {

    private val dataConnectionCallback = DataConnectionCallback()

    inner class DataConnectionCallback : TelephonyCallback(), TelephonyCallback.DataConnectionStateListener {
        override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
            notifyDataConnectionStateChanged(state, networkType)
        }
    }

    override fun register() {
        telephonyManager.register(dataConnectionCallback)
    }

    override fun unregister() {
        telephonyManager.unregister(dataConnectionCallback)
    }

    /**
     * Callers can also invoke this directly to push a state through the same listener path that
     * the callback uses.
     */
    fun notifyDataConnectionStateChanged(state: Int, networkType: Int) {
        listeners().forEach {
            it.onDataConnectionState(state, networkType, telephonyManager.subscriptionId())
        }
    }

}
