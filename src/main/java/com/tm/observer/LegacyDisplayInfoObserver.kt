/*
 * Forwards display-info changes to DisplayInfoListener instances as DisplayInfoSnapshot values
 * with the subscription id, using the display-info listen flag of the shared PhoneStateListener.
 * The flag is requested only on API level R or newer, and only with phone-state permission or
 * provider support.
 */
package com.tm.observer

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyDisplayInfo
import com.tm.monitoring.Monitor
import com.tm.qos.NPTelephonyDisplayInfo as DisplayInfoSnapshot
import com.lanberio.runtime.SdkCore
import com.tm.runtime.system.SignalProvider

class LegacyDisplayInfoObserver(telephonyManager: SignalProvider) :
    PhoneStateObserver<DisplayInfoListener>(telephonyManager) {

    override fun handleDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
        notifyDisplayInfoChanged(displayInfo)
    }

    private fun notifyDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
        listeners().forEach {
            // A new snapshot is made for each listener, so listeners do not share one instance.
            it.onDisplayInfo(DisplayInfoSnapshot.fromDisplayInfo(displayInfo), telephonyManager.subscriptionId())
        }
    }

    override fun register() {
        if (SdkCore.apiLevel >= Build.VERSION_CODES.R
            && (Monitor.getPermissionChecker().hasPhoneStatePermission() || telephonyManager.isSupported())
        ) {
            addListenFlag(PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
        }
    }

    override fun unregister() {
        // unregister evaluates the same condition as register before removing the flag.
        if (SdkCore.apiLevel >= Build.VERSION_CODES.R
            && (Monitor.getPermissionChecker().hasPhoneStatePermission() || telephonyManager.isSupported())
        ) {
            removeListenFlag(PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
        }
    }

}
