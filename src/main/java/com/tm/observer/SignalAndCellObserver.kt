/*
 * Joins hub signal strength and cell location updates into CellEvent objects for
 * SignalAndCellListener instances. registerListeners adds this object to the hub for both streams,
 * and updates for another subscription id are dropped. When cell info is available, the current
 * cell list is re-read and one event is dispatched per cell. Otherwise a single event is built
 * from the update itself. dispatchEvent routes each event to the callbacks matching its type.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.telephony.CellInfo
import com.tm.apis.Clock
import com.tm.cell.CellEvent
import com.tm.cell.NPCellInfo
import com.tm.monitoring.Monitor
import com.lanberio.runtime.SdkCore
import com.tm.runtime.system.SignalProvider
import com.tm.signal.rosignal.SignalEvaluator
import com.tm.signal.rosignal.SignalInfo
import com.tm.util.TimeConverter

@SuppressLint("NewApi", "MissingPermission")
open class SignalAndCellObserver(
    val telephonyManager: SignalProvider
) : ListenerRegistry<SignalAndCellListener>(), SignalStrengthListener, CellLocationListener {
    /**
     * Reused across calls. The fallback path sets its signal strength and its cell list before it
     * reads the evaluated result.
     */
    private val signalEvaluator = SignalEvaluator()

    private fun notifyFromCellInfo(type: CellEvent.Type) {
        dispatchCellInfos(type, telephonyManager.getAllCellInfo())
    }

    private fun dispatchCellInfos(type: CellEvent.Type, list: List<CellInfo>) {
        // Starts at the current time. Below API level 17 every cell in the list shares this value,
        // so three cells give three events with one timestamp. An empty list dispatches no events.
        var ts = Clock.now()
        for (cellInfo in list) {
            // Cell info timestamps are only used from API level 17 on
            if (SdkCore.apiLevel >= 17) {
                ts = TimeConverter.toTimestamp(cellInfo.timeStamp)
            }
            dispatchEvent(CellEvent(ts, cellInfo, type))
        }
    }

    private fun dispatchEvent(event: CellEvent) {
        for (listener in observers) {
            // The two checks are independent, so an event for which has returns true for both
            // types reaches a listener through both callbacks.
            if (event.has(CellEvent.Type.SIGNAL_STRENGTH)) {
                listener.onSignalStrengthChanged(event.signalInfo(), telephonyManager.getSubscriptionId())
            }
            if (event.has(CellEvent.Type.CELL_LOCATION)) {
                listener.onCellLocationChanged(event.cellLocation(), telephonyManager.getSubscriptionId())
            }
        }
    }

    override fun onSignalStrengthChanged(roSignalStrength: SignalInfo, subscriptionId: Int) {
        // Callbacks for a subscription other than this provider's are ignored.
        if (telephonyManager.getSubscriptionId() != subscriptionId) {
            return
        }
        // In this branch the cell list supplies the signal values, and roSignalStrength is not
        // used.
        if (telephonyManager.isCellInfoAvailable()) {
            notifyFromCellInfo(CellEvent.Type.SIGNAL_STRENGTH)
        } else {
            signalEvaluator.setSignalStrength(roSignalStrength)
            signalEvaluator.setCellInfos(telephonyManager.getAllCellInfo())
            // An empty NPCellInfo stands in when Monitor.getCellInfo returns null.
            val ev = CellEvent(Clock.now(), signalEvaluator.roSignalStrengthEvaluated, Monitor.getCellInfo(telephonyManager) ?: NPCellInfo(), CellEvent.Type.SIGNAL_STRENGTH)
            dispatchEvent(ev)
        }
    }

    override fun onCellLocation(roCellLocation: NPCellInfo, subscriptionId: Int) {
        if (telephonyManager.getSubscriptionId() != subscriptionId) {
            return
        }
        if (telephonyManager.isCellInfoAvailable()) {
            notifyFromCellInfo(CellEvent.Type.CELL_LOCATION)
        } else {
            // Pairs the received location with SignalInfo.defaultSignalStrength(), since this path
            // has no signal value of its own.
            val ev = CellEvent(Clock.now(), SignalInfo.defaultSignalStrength(), roCellLocation, CellEvent.Type.CELL_LOCATION)
            dispatchEvent(ev)
        }
    }

    override fun registerListeners() {
        Monitor.getInstance().observerHub.addSignalStrengthListener(this)
        Monitor.getInstance().observerHub.addCellLocationListener(this)
    }

    override fun unregisterListeners() {
        Monitor.getInstance().observerHub.removeSignalStrengthListener(this)
        Monitor.getInstance().observerHub.removeCellLocationListener(this)
    }
}
