/*
 * Delivers call state and call-disconnect causes to CallStateListener instances through the shared
 * PhoneStateListener of PhoneStateObserver, toggling listen flags rather than registering
 * TelephonyCallback objects. The call-state flag is requested unconditionally. The two
 * disconnect-cause flags are requested only on API level R or newer, and only when the provider
 * reports support.
 */
package com.tm.observer

import android.os.Build
import android.telephony.PhoneStateListener
import com.lanberio.runtime.SdkCore
import com.tm.runtime.system.SignalProvider

class LegacyCallStateObserver(telephonyManager: SignalProvider) :
    PhoneStateObserver<CallStateListener>(telephonyManager) {

    override fun handleCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {
        listeners().forEach {
            it.onCallDisconnectCause(disconnectCause, preciseDisconnectCause, telephonyManager.subscriptionId())
        }
    }

    /**
     * Unlike the TelephonyCallback path, this passes the incoming phone number on to listeners.
     */
    override fun handleCallStateChanged(state: Int, phoneNumber: String?) {
        notifyCallState(state, phoneNumber)
    }

    private fun notifyCallState(state: Int, phoneNumber: String?) {
        listeners().forEach {
            it.onCallState(state, phoneNumber, telephonyManager.subscriptionId())
        }
    }

    override fun register() {
        addListenFlag(PhoneStateListener.LISTEN_CALL_STATE)
        if (SdkCore.apiLevel >= Build.VERSION_CODES.R && telephonyManager.isSupported()) {
            addListenFlag(PhoneStateListener.LISTEN_CALL_DISCONNECT_CAUSES)
            addListenFlag(PhoneStateListener.LISTEN_IMS_CALL_DISCONNECT_CAUSES)
        }
    }

    /**
     * The same API and support check decides which flags are removed; removeListenFlag ignores a
     * flag that was never added.
     */
    override fun unregister() {
        removeListenFlag(PhoneStateListener.LISTEN_CALL_STATE)
        if (SdkCore.apiLevel >= Build.VERSION_CODES.R && telephonyManager.isSupported()) {
            removeListenFlag(PhoneStateListener.LISTEN_CALL_DISCONNECT_CAUSES)
            removeListenFlag(PhoneStateListener.LISTEN_IMS_CALL_DISCONNECT_CAUSES)
        }
    }

}
