/*
 * Converts each platform SignalStrength into a SignalInfo and delivers it with the subscription id
 * to SignalStrengthListener instances. It registers its TelephonyCallback without any permission
 * or support check.
 */
package com.tm.observer

import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import com.tm.runtime.system.SignalProvider
import com.tm.signal.rosignal.SignalInfo

class SignalStrengthObserver(telephonyManager: SignalProvider) : PhoneStateObserver<SignalStrengthListener>(telephonyManager) {

    private val signalStrengthCallback = SignalStrengthCallback()

    inner class SignalStrengthCallback : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            notifySignalStrengthChanged(signalStrength)
        }
    }

    override fun register() {
        telephonyManager.register(signalStrengthCallback)
    }

    override fun unregister() {
        telephonyManager.unregister(signalStrengthCallback)
    }

    fun notifySignalStrengthChanged(signalStrength: SignalStrength) {
        // Conversion happens once per event, and every listener gets the same SignalInfo.
        val signalInfo = SignalInfo.create(signalStrength)
        listeners().forEach {
            it.onSignalStrengthChanged(signalInfo, telephonyManager.subscriptionId())
        }
    }

}
