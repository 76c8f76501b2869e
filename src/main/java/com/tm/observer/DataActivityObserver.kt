/*
 * Delivers data activity through a TelephonyCallback. The inner callback hands each direction to
 * notifyDataActivity, which passes it unchanged, with the subscription id, to every
 * DataActivityListener.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.TelephonyCallback
import com.tm.runtime.system.SignalProvider

@SuppressLint("MissingPermission","NewApi")
class DataActivityObserver(
    private val telephonyManager: SignalProvider
) : ListenerRegistry<DataActivityListener>() {

    inner class DataActivityCallback : TelephonyCallback(), TelephonyCallback.DataActivityListener {

        override fun onDataActivity(direction: Int) {
            notifyDataActivity(direction)
        }
    }

    /**
     * Kept as one instance so that the object unregistered is the one that was registered.
     */
    private val callback = DataActivityCallback()

    override fun registerListeners() {
        telephonyManager.registerTelephonyCallback(callback)
    }

    override fun unregisterListeners() {
        telephonyManager.unregisterTelephonyCallback(callback)
    }

    fun notifyDataActivity(direction: Int) {
        for (listener in observers) {
            listener.onDataActivityChanged(direction, telephonyManager.getSubscriptionId())
        }
    }
}
