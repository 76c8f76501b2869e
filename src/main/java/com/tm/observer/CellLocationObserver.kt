/*
 * Reports cell location changes through a platform TelephonyCallback and fans each one out to the
 * registered CellLocationListener instances. Registration needs location permission. Without it,
 * the observer puts itself on the shared observer hub through addBatteryListener, and onStart
 * takes it off again and retries. Each change is converted to an NPCellInfo and delivered together
 * with the provider's subscription id.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.CellLocation
import android.telephony.TelephonyCallback
import com.tm.apis.DeviceApis
import com.tm.cell.NPCellInfo
import com.tm.monitoring.Monitor
import com.tm.runtime.system.SignalProvider

@SuppressLint("NewApi", "MissingPermission")
class CellLocationObserver(
    private val telephonyManager: SignalProvider
) : ListenerRegistry<CellLocationListener>(), ObserverLifecycle {

    inner class CellLocationCallback : TelephonyCallback(), TelephonyCallback.CellLocationListener {

        override fun onCellLocationChanged(cellLocation: CellLocation?) {
            notifyCellLocation(cellLocation)
        }
    }

    /**
     * A single callback instance, so unregisterTelephonyCallback receives the same object that was
     * registered.
     */
    private val callback = CellLocationCallback()

    /**
     * Drops the hub entry left by a failed registerCallback before retrying. If permission is
     * still missing, registerCallback adds the entry back.
     */
    override fun onStart() {
        Monitor.getInstance().observerHub.removeBatteryListener(this)
        registerCallback()
    }

    private fun registerCallback() {
        // Without the permission, registration is retried once onStart is called
        if (Monitor.getPermissionChecker().hasLocationPermission()) {
            telephonyManager.registerTelephonyCallback(callback)
        } else {
            Monitor.getInstance().observerHub.addBatteryListener(this)
        }
    }

    override fun onStop() {
    }

    override fun registerListeners() {
        registerCallback()
    }

    override fun unregisterListeners() {
        telephonyManager.unregisterTelephonyCallback(callback)
    }

    /**
     * Converted once with the current network operator, and the same NPCellInfo goes to every
     * listener.
     */
    fun notifyCellLocation(cellLocation: CellLocation?) {
        val roCellLocation = NPCellInfo.fromCellLocation(cellLocation, DeviceApis.getNetworkOperator(telephonyManager))
        for (listener in observers) {
            // getSubscriptionId is read again for every listener, not once per change.
            listener.onCellLocation(roCellLocation, telephonyManager.getSubscriptionId())
        }
    }
}
