/*
 * Relays precise data connection state changes and registration failures from one
 * TelephonyCallback to DataConnectionListener instances. The inner callback implements both
 * platform listener interfaces, so a single registration covers both kinds of event. Registration
 * happens only when the provider reports precise state access.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.CellIdentity
import android.telephony.PreciseDataConnectionState
import android.telephony.TelephonyCallback
import com.tm.cell.rocellidentity.CellIdentityInfo
import com.tm.runtime.system.SignalProvider

@SuppressLint("NewApi", "MissingPermission")
class PreciseDataConnectionObserver(
    val telephonyManager: SignalProvider
) : ListenerRegistry<DataConnectionListener>() {
    inner class DataConnectionCallback : TelephonyCallback(),
        TelephonyCallback.PreciseDataConnectionStateListener, TelephonyCallback.RegistrationFailedListener {

        override fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {
            for (listener in observers) {
                // The platform state object is forwarded as-is to each listener.
                listener.onPreciseDataConnectionStateChanged(state, telephonyManager.getSubscriptionId())
            }
        }

        override fun onRegistrationFailed(
            cellIdentity: CellIdentity, chosenPlmn: String, domain: Int, causeCode: Int, additionalCauseCode: Int
        ) {
            // Converted once per failure, so every listener receives the same CellIdentityInfo
            // object.
            val info = CellIdentityInfo.buildFromCellIdentity(cellIdentity)
            for (listener in observers) {
                listener.onRegistrationFailed(info, chosenPlmn, domain, causeCode, additionalCauseCode, telephonyManager.getSubscriptionId())
            }
        }
    }

    /**
     * Shared by registerListeners and unregisterListeners, so the same object is added and
     * removed.
     */
    private val callback = DataConnectionCallback()

    override fun registerListeners() {
        if (telephonyManager.hasPreciseStateAccess()) {
            telephonyManager.registerTelephonyCallback(callback)
        }
    }

    override fun unregisterListeners() {
        telephonyManager.unregisterTelephonyCallback(callback)
    }

}
