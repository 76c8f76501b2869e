/*
 * Records service-state changes on API 30 and later. It takes the cell directly from the service
 * state's network registration info, with no separate cell-location callbacks, and emits each
 * record at once without delay.
 */
package com.tm.qos.service

import android.annotation.TargetApi
import com.tm.apis.Clock
import com.tm.cell.rocellidentity.CellIdentity
import com.tm.monitoring.Monitor
import com.tm.qos.QosEvent

@TargetApi(30)
class NetworkRegistrationRecorder : ServiceStateRecorder() {

    init {
        Monitor.getInstance().observerHub.apply {
            addQosListener(this@NetworkRegistrationRecorder)
        }
    }

    override fun createRecord(serviceState: QosEvent, subscriptionId: Int): Record {
        var cellIdentity: CellIdentity = CellIdentity.defaultIdentity()

        // Each registered entry overwrites the one before, so the last registered entry in the
        // list wins, and with none registered the default identity stays.
        serviceState.serviceState.networkRegistrationInfoList.forEach {
            if (it.isRegistered) {
                cellIdentity = CellIdentity.buildFromCellIdentity(it.cellIdentity)
            }
        }

        return Record(Clock.currentTimeMillis(), subscriptionId, serviceState, cellIdentity)
    }

    override fun emitRecord(record: Record) {
        addRecord(record)
    }
}
