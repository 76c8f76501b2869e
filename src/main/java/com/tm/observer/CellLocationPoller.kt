/*
 * Delivers cell location changes through PhoneStateListener flags. It sets LISTEN_CELL_LOCATION
 * via addListenFlag and receives each change in handleCellLocationChanged. Like the
 * TelephonyCallback variant, it needs location permission; otherwise it puts itself on the
 * observer hub, and onStart undoes that before retrying. Each change is converted to an NPCellInfo
 * using the current network operator and passed, with the subscription id, to every
 * CellLocationListener.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import com.tm.apis.DeviceApis
import com.tm.cell.NPCellInfo
import com.tm.monitoring.Monitor
import com.tm.runtime.system.SignalProvider

@SuppressLint("MissingPermission")
internal class CellLocationPoller(
    telephonyManager: SignalProvider
) : PhoneStateObserver<CellLocationListener>(telephonyManager), ObserverLifecycle {

    override fun onStart() {
        // Removes the hub entry from an earlier failed attempt. requestCellLocation re-adds it if
        // permission is still absent.
        Monitor.getInstance().observerHub.removeBatteryListener(this)
        requestCellLocation()
    }

    override fun onStop() {
    }

    override fun registerListeners() {
        requestCellLocation()
    }

    override fun unregisterListeners() {
        removeListenFlag( PhoneStateListener.LISTEN_CELL_LOCATION)
    }

    private fun requestCellLocation() {
        // Without the permission, listening is retried once onStart is called
        if (Monitor.getPermissionChecker().hasLocationPermission()) {
            addListenFlag( PhoneStateListener.LISTEN_CELL_LOCATION)
        } else {
            Monitor.getInstance().observerHub.addBatteryListener(this)
        }
    }

    override fun handleCellLocationChanged(location: CellLocation?) {
        val roCellLocation = NPCellInfo.fromCellLocation(location, DeviceApis.getNetworkOperator(telephonyManager))
        notifyCellLocation(roCellLocation)
    }

    private fun notifyCellLocation(cellLocation: NPCellInfo) {
        for (listener in observers) {
            listener.onCellLocation(cellLocation, telephonyManager.getSubscriptionId())
        }
    }
}
