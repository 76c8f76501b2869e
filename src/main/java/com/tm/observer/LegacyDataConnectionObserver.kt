/*
 * Forwards data-connection state and network type to CellSignalListener instances with the
 * subscription id, driven by the data-connection listen flag of the shared PhoneStateListener.
 */
package com.tm.observer

import android.telephony.PhoneStateListener
import com.tm.runtime.system.SignalProvider

/**
 * PhoneStateListener counterpart of DataConnectionObserver. It receives state together with
 * network type through handleDataConnectionStateWithNetworkType.
 */
open class LegacyDataConnectionObserver(telephonyManager: SignalProvider) :
    PhoneStateObserver<CellSignalListener>(telephonyManager) {

    @Suppress("DEPRECATION")
    override fun handleDataConnectionStateWithNetworkType(state: Int, networkType: Int) {
        notifyDataConnectionStateChanged(state, networkType)
    }

    private fun notifyDataConnectionStateChanged(state: Int, networkType: Int) {
        listeners().forEach {
            it.onDataConnectionState(state, networkType, telephonyManager.subscriptionId())
        }
    }

    /**
     * Adding the flag immediately passes the combined mask of this observer's flags to the
     * provider; adding it a second time has no further effect.
     */
    override fun register() {
        addListenFlag(PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
    }

    override fun unregister() {
        removeListenFlag(PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
    }

}
