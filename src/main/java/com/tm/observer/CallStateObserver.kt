/*
 * Forwards call-state and call-disconnect events from TelephonyCallback objects to registered
 * CallStateListener instances, tagging each with the provider's subscription id. register attaches
 * the state callback only when phone-state permission is granted, and the disconnect callback only
 * when the provider reports support. unregister detaches both without any check, and each event
 * goes synchronously to every listener in listeners().
 */
package com.tm.observer

import android.telephony.TelephonyCallback
import android.telephony.ims.ImsReasonInfo
import com.tm.monitoring.Monitor
import com.tm.runtime.system.SignalProvider

class CallStateObserver(telephonyManager: SignalProvider) : PhoneStateObserver<CallStateListener>(telephonyManager) {

    private val callStateCallback = CallStateCallback()
    private val callDisconnectCallback = CallDisconnectCallback()

    inner class CallStateCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            listeners().forEach {
                // TelephonyCallback's call-state event carries no phone number, so null fills that
                // argument; LegacyCallStateObserver passes the number from PhoneStateListener
                // instead.
                it.onCallState(state, null, telephonyManager.subscriptionId())
            }
        }
    }

    /**
     * One object implements both the standard and the IMS disconnect-cause interfaces, so a single
     * register call hands both to the provider.
     */
    inner class CallDisconnectCallback : TelephonyCallback(), TelephonyCallback.CallDisconnectCauseListener,
        TelephonyCallback.ImsCallDisconnectCauseListener {

        override fun onCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {
            listeners().forEach {
                it.onCallDisconnectCause(disconnectCause, preciseDisconnectCause, telephonyManager.subscriptionId())
            }
        }

        override fun onImsCallDisconnectCauseChanged(imsReasonInfo: ImsReasonInfo) {
            listeners().forEach {
                it.onImsCallDisconnect(imsReasonInfo, telephonyManager.subscriptionId())
            }
        }

    }

    override fun register() {
        if (Monitor.getPermissionChecker().hasPhoneStatePermission()) {
            telephonyManager.register(callStateCallback)
        }
        if (telephonyManager.isSupported()) {
            telephonyManager.register(callDisconnectCallback)
        }
    }

    override fun unregister() {
        telephonyManager.unregister(callStateCallback)
        telephonyManager.unregister(callDisconnectCallback)
    }

}
