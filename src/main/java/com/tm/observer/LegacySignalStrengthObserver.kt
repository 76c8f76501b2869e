/*
 * Receives signal strength updates through the LISTEN_SIGNAL_STRENGTHS PhoneStateListener flag. It
 * converts each SignalStrength into a SignalInfo and hands it, with the subscription id, to every
 * SignalStrengthListener.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import com.tm.monitoring.Monitor
import com.tm.runtime.system.SignalProvider
import com.tm.signal.rosignal.SignalInfo

@SuppressLint("NewApi")
class LegacySignalStrengthObserver(telephonyManager: SignalProvider) : PhoneStateObserver<SignalStrengthListener>(telephonyManager) {


    private fun notifySignalStrength(signalInfo: SignalInfo) {
        for (listener in observers) {
            listener.onSignalStrengthChanged(signalInfo, telephonyManager.getSubscriptionId())
        }
    }

    override fun registerListeners() {
        addListenFlag( PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    override fun unregisterListeners() {
        removeListenFlag( PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    override fun handleSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.handleSignalStrengthsChanged(signalStrength)
        // One try covers both the conversion and the listener loop. An exception from
        // SignalInfo.from or from any listener is reported through Monitor.reportException, and
        // listeners not yet called miss that update.
        try {
            val roSignalStrength = SignalInfo.from(signalStrength)
            notifySignalStrength(roSignalStrength)
        } catch (e: Exception) {
            Monitor.reportException(e)
        }
    }
}
