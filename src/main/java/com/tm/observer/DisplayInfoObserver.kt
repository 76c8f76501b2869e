/*
 * Converts TelephonyDisplayInfo updates into DisplayInfoSnapshot values and delivers them to
 * DisplayInfoListener instances with the subscription id. It extends ListenerRegistry directly and
 * keeps its own provider reference, unlike the PhoneStateListener-based variant.
 */
package com.tm.observer

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import com.tm.monitoring.Monitor
import com.tm.qos.NPTelephonyDisplayInfo as DisplayInfoSnapshot
import com.tm.runtime.system.SignalProvider

class DisplayInfoObserver(private val telephonyManager: SignalProvider) : ListenerRegistry<DisplayInfoListener>() {

    private val displayInfoCallback = DisplayInfoCallback()

    inner class DisplayInfoCallback : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
        override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
            notifyDisplayInfoChanged(displayInfo)
        }
    }

    override fun register() {
        // Registration needs only one of the two conditions: phone-state permission or provider
        // support.
        if (Monitor.getPermissionChecker().hasPhoneStatePermission() || telephonyManager.isSupported()) {
            telephonyManager.register(displayInfoCallback)
        }
    }

    override fun unregister() {
        telephonyManager.unregister(displayInfoCallback)
    }

    fun notifyDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
        // The snapshot is built once per event, and the same instance goes to every listener.
        val displayInfoSnapshot = DisplayInfoSnapshot.fromDisplayInfo(displayInfo)
        listeners().forEach {
            it.onDisplayInfo(displayInfoSnapshot, telephonyManager.subscriptionId())
        }
    }

}
