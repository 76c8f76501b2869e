/*
 * Turns cell-info callbacks into one current cell and sends it, with the subscription id, to the
 * listeners held by SignalAndCellObserver. register runs the base registration and then asks for
 * cell-info updates. Without location permission, it subscribes to battery events on the observer
 * hub instead, and onStart retries by removing that subscription and registering again.
 */
package com.tm.observer

import android.telephony.CellInfo
import android.telephony.TelephonyCallback
import com.tm.cell.NPCellInfo
import com.tm.monitoring.Monitor
import com.tm.runtime.system.SignalProvider

class CellInfoObserver(telephonyManager: SignalProvider) : SignalAndCellObserver(telephonyManager), ObserverLifecycle {

    private val cellInfoCallback = CellInfoCallback()

    inner class CellInfoCallback : TelephonyCallback(), TelephonyCallback.CellInfoListener {
        override fun onCellInfoChanged(cellInfos: List<CellInfo>) {
            notifyCellInfoChanged(cellInfos)
        }
    }

    private fun registerCellInfoListener() {
        if (Monitor.getPermissionChecker().hasLocationPermission()) {
            telephonyManager.register(cellInfoCallback)
        } else {
            Monitor.getInstance().getObserverHub().addBatteryListener(this)
        }
    }

    /**
     * If location permission is still missing, the retry adds this observer back to the battery
     * listeners.
     */
    override fun onStart() {
        Monitor.getInstance().getObserverHub().removeBatteryListener(this)
        registerCellInfoListener()
    }

    /**
     * The qualified super call picks SignalAndCellObserver's onStop.
     */
    override fun onStop() = super<SignalAndCellObserver>.onStop()

    override fun register() {
        super.register()
        registerCellInfoListener()
    }

    override fun unregister() {
        telephonyManager.unregister(cellInfoCallback)
        super.unregister()
    }

    /**
     * For a list [A unregistered, B registered, C registered], the current cell is built from B,
     * and every listener receives that same object.
     */
    fun notifyCellInfoChanged(cellInfos: List<CellInfo>) {
        // Uses the first registered cell. If none is registered, NPCellInfo.create receives null.
        val currentCell = NPCellInfo.create(cellInfos.firstOrNull {
            it.isRegistered
        })
        listeners().forEach {
            it.onCellLocationChanged(currentCell, telephonyManager.subscriptionId())
        }
    }

}
