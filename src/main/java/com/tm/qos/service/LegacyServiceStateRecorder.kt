/*
 * Records service-state changes for API levels below 30, taking each record's cell from the latest
 * cell-location update for its subscription. Cell updates fill a per-subscription map. A QoS
 * change creates a record stamped with the map's current entry. After a 5-second delay, that entry
 * is looked up again and the record is handed to the base class, where near-repeats are dropped.
 */
package com.tm.qos.service

import com.tm.apis.Clock
import com.tm.cell.NPCellInfo
import com.tm.cell.rocellidentity.CellIdentity
import com.tm.monitoring.Monitor
import com.tm.observer.SignalAndCellListener
import com.tm.qos.QosEvent
import com.tm.scheduling.SchedulerRegistry
import com.tm.signal.rosignal.SignalInfo
import java.util.concurrent.TimeUnit

class LegacyServiceStateRecorder : ServiceStateRecorder(), SignalAndCellListener {

    /**
     * Holds the last known cell for each subscription id, and only onCellLocationChanged writes to
     * it.
     */
    private var cellIdentities = LinkedHashMap<Int, CellIdentity>()

    init {
        Monitor.getInstance().observerHub.apply {
            addSignalAndCellListener(this@LegacyServiceStateRecorder)
            addQosListener(this@LegacyServiceStateRecorder)
        }
    }

    /**
     * Falls back to the default identity when no cell location has been seen for this subscription
     * yet.
     */
    private fun resolveCellIdentity(subscriptionId: Int): CellIdentity {
        var cellIdentity = CellIdentity.defaultIdentity()

        if (cellIdentities.containsKey(subscriptionId)) {
            cellIdentity = cellIdentities[subscriptionId]!!
        }
        return cellIdentity
    }

    fun addRecordWithIdentity(record: Record) {
        resolveCellIdentity(record.subscriptionId).apply {
            // Only cellIdentity is replaced here, while cellArea, cellId and radioType in
            // RecordBase keep the values read when the record was built.
            if (this != record.cellIdentity) {
                record.cellIdentity = this
            }
        }
        addRecord(record)
    }

    override fun onCellLocationChanged(roCellLocation: NPCellInfo, subscriptionId: Int) {
        cellIdentities[subscriptionId] = CellIdentity.buildFromCellLocation(roCellLocation)
    }

    override fun createRecord(serviceState: QosEvent, subscriptionId: Int): Record {
        return Record(Clock.currentTimeMillis(), subscriptionId, serviceState, resolveCellIdentity(subscriptionId))
    }

    override fun emitRecord(record: Record) {
        // delayed so that a cell location update arriving meanwhile can refresh the record's cell identity
        SchedulerRegistry.eventScheduler.scheduleDelayed(5, TimeUnit.SECONDS) {
            addRecordWithIdentity(record)
        }
    }

    override fun onSignalStrengthChanged(roSignalStrength: SignalInfo, subscriptionId: Int) {
        // not used
    }
}
