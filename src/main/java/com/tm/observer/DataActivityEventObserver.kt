/*
 * Listens for data activity through the PhoneStateListener LISTEN_DATA_ACTIVITY flag. It forwards
 * each raw direction value, with the current subscription id, to every DataActivityListener.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.PhoneStateListener
import com.tm.runtime.system.SignalProvider

@SuppressLint("NewApi")
class DataActivityEventObserver(telephonyManager: SignalProvider) : PhoneStateObserver<DataActivityListener>(telephonyManager) {

    private fun notifyDataActivity(direction: Int) {
        for (listener in observers) {
            listener.onDataActivityChanged(direction, telephonyManager.getSubscriptionId())
        }
    }

    override fun registerListeners() {
        addListenFlag( PhoneStateListener.LISTEN_DATA_ACTIVITY)
    }

    override fun unregisterListeners() {
        removeListenFlag( PhoneStateListener.LISTEN_DATA_ACTIVITY)
    }

    override fun handleDataActivity(direction: Int) {
        // The base handling runs first, so listeners are notified only after it returns.
        super.handleDataActivity(direction)
        notifyDataActivity(direction)
    }
}
