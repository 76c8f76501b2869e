/*
 * Buffers service-state records per SIM subscription, drops near-repeats, raises tickets on state
 * transitions and ships the buffer on a schedule. A QoS change enters through onQosChanged, a
 * subclass builds and emits a Record, and addRecord keeps it only if no matching record lies
 * within two minutes. Kept records update the last state and loss time for their subscription and
 * are passed to the TicketReporter. Every 4 minutes, and on each getData call, the buffer is
 * copied, cleared, saved as a trace header and stored through the file manager.
 */
package com.tm.qos.service

import android.telephony.ServiceState
import android.text.format.DateUtils
import com.tm.apis.Clock
import com.tm.cell.rocellidentity.CellIdentity
import com.tm.monitoring.Monitor
import com.tm.monitoring.TraceProvider
import com.tm.observer.QosListener
import com.tm.qos.QosEvent
import com.lanberio.runtime.SdkCore
import com.tm.scheduling.SchedulerRegistry
import message.format.json.JsonMessage
import message.format.json.MessageWritable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

abstract class ServiceStateRecorder : QosListener, TraceProvider, TraceProvider.DataProvider {

    abstract fun createRecord(serviceState: QosEvent, subscriptionId: Int): Record
    abstract fun emitRecord(record: Record)

    /**
     * Holds the records kept since the last flush, and isDuplicate scans only these, so matching
     * starts over after every flush.
     */
    private val records = ArrayList<Record>()
    private val ticketReporter = TicketReporter()
    /**
     * Holds the last kept service state per subscription id; processRecord reads it before
     * overwriting it.
     */
    private val serviceStates = LinkedHashMap<Int, QosEvent>()
    /**
     * Holds, per subscription id, the elapsed-realtime value of the latest drop from in-service to
     * out-of-service or emergency-only.
     */
    private val restoreTimes = LinkedHashMap<Int, Long>()

    init {
        Monitor.getInstance().addTag(this)

        var UPLOAD_RECORDS_INTERVAL = 4L

        // Flushes on a fixed period whether or not records are pending, and an empty buffer makes
        // the flush do nothing.
        SchedulerRegistry.eventScheduler.schedulePeriodic(UPLOAD_RECORDS_INTERVAL, TimeUnit.MINUTES) {
            flushPendingRecords()
        }
    }

    private fun buildRecordsMessage(records: ArrayList<Record>): JsonMessage {
        @Suppress("LocalVariableName") val RECORD = "record"
        @Suppress("LocalVariableName") val RECORDS = "records"

        val recordsMessage = JsonMessage()
        recordsMessage.putList(RECORDS, RECORD, records)

        return recordsMessage
    }

    /**
     * The order matters: the previous state and previous loss time are read before this record
     * overwrites the state and may set a new loss time. This way the ticket compares old against
     * new, and a recovery measures the time since the earlier loss.
     */
    private fun processRecord(record: Record) {
        val lastState = getServiceState(record.subscriptionId)
        storeServiceState(record)
        val lastRestore = getRestoreTime(record.subscriptionId)

        recordRestoreTime(record.subscriptionId, record.serviceState.state, lastState.state)
        ticketReporter.onServiceStateChanged(record.timestamp, record.subscriptionId, record.serviceState, lastState, lastRestore)
    }

    private fun uploadRecords(pendingRecords: ArrayList<Record>) {
        val fileManager = Monitor.getFileManager()
        val expiration = 40

        // When the file manager is unavailable nothing is stored, although the batch has already
        // been removed from the buffer.
        fileManager?.let {
            it.setExpiration(expiration)
            it.store(pendingRecords)
        }
    }

    private fun reportRecords(pendingRecords: ArrayList<Record>) {
        val recordsMessage = buildRecordsMessage(pendingRecords)
        Monitor.getInstance().saveHeader(getTraceName(), recordsMessage.toString())
    }

    private fun storeServiceState(record: Record) {
        serviceStates[record.subscriptionId] = record.serviceState
    }

    private fun flushPendingRecords() {
        if (records.isNotEmpty()) {
            // Copying before clearing gives the reporting and storing steps a fixed batch, while
            // records added later start a fresh buffer.
            val pendingRecords = ArrayList(records)
            records.clear()
            reportRecords(pendingRecords)
            uploadRecords(pendingRecords)
        }
    }

    /**
     * The returned message holds the records present before the flush, and records produced
     * afterwards by updateFromRuntime go into the next batch.
     */
    override fun getData(): StringBuilder {
        val message = buildRecordsMessage(ArrayList(records))
        flushPendingRecords()
        updateFromRuntime()
        return StringBuilder(message.toString())
    }

    fun getServiceState(subscriptionId: Int): QosEvent {
        return if (serviceStates.containsKey(subscriptionId)) {
            serviceStates[subscriptionId]!!
        } else QosEvent.defaultServiceState()
    }

    fun recordRestoreTime(subscriptionId: Int, newState: Int, lastState: Int) {
        // Example: IN_SERVICE followed by EMERGENCY_ONLY stores the current elapsed time, while
        // OUT_OF_SERVICE followed by EMERGENCY_ONLY leaves the stored value unchanged.
        if (newState == ServiceState.STATE_OUT_OF_SERVICE && lastState == ServiceState.STATE_IN_SERVICE ||
            newState == ServiceState.STATE_EMERGENCY_ONLY && lastState == ServiceState.STATE_IN_SERVICE) {
            restoreTimes[subscriptionId] = Clock.elapsedRealtime()
        }
    }

    fun addRecord(record: Record) {
        // isDuplicate returns true only when no matching record is buffered, so true means the
        // record is new and is kept.
        if (isDuplicate(record)) {
            records.add(record)
            processRecord(record)
        }
    }

    fun isSameCell(cellIdentity1: CellIdentity, cellIdentity2: CellIdentity): Boolean {
        return cellIdentity1 == cellIdentity2
    }

    /**
     * Compares only these seven fields, so QosEvents that differ elsewhere still count as the same
     * state here; Record.equals instead relies on QosEvent's own equality.
     */
    fun isSameServiceState(serviceState1: QosEvent, serviceState2: QosEvent): Boolean {
        return serviceState1.state == serviceState2.state &&
               serviceState1.dataRegState == serviceState2.dataRegState &&
               serviceState1.operatorAlphaLong == serviceState2.operatorAlphaLong &&
               serviceState1.operatorNumeric == serviceState2.operatorNumeric &&
               serviceState1.roaming == serviceState2.roaming &&
               serviceState1.manualSelection == serviceState2.manualSelection &&
               serviceState1.nrState == serviceState2.nrState
    }

    /**
     * With no stored loss time this returns the current time. A FULL_SERVICE ticket then sees zero
     * elapsed time and is withheld by TicketReporter.shouldReport.
     */
    fun getRestoreTime(subscriptionId: Int): Long {
        return if (restoreTimes.containsKey(subscriptionId)) {
            restoreTimes[subscriptionId]!!
        } else Clock.elapsedRealtime()
    }

    fun clearRecords() {
        records.clear()
    }

    fun isDuplicate(record: Record): Boolean {
        if (records.isNotEmpty()) {
            // Two minutes in milliseconds, 120,000, is compared with the absolute timestamp gap,
            // so a match either earlier or later counts. Example: same subscription, state and
            // cell at 10,000 and 125,000 differ by 115,000, and the newer record is dropped.
            var DUPLICATE_TIMEOUT = DateUtils.SECOND_IN_MILLIS * 2 * 60L

            for (existing in records) {
                if (existing.subscriptionId == record.subscriptionId &&
                        isSameServiceState(existing.serviceState, record.serviceState) &&
                        isSameCell(existing.cellIdentity, record.cellIdentity) &&
                        (abs(existing.timestamp - record.timestamp) <= DUPLICATE_TIMEOUT)) {
                    return false
                }
            }
        }
        return true
    }

    override fun onQosChanged(serviceState: QosEvent, subscriptionId: Int) {
        emitRecord(createRecord(serviceState, subscriptionId))
    }

    /**
     * Sends the current state of the primary and voice subscriptions on multi-SIM devices, or of
     * the single one otherwise, through the same path as a live QoS change. Identical reports
     * within two minutes are then dropped by isDuplicate.
     */
    fun updateFromRuntime() {
        val serviceLocator = SdkCore
        serviceLocator.telephonyStatic.apply {
            if (isMultiSim()) {
                serviceLocator.telephonyPrimary.apply {
                    onQosChanged(getServiceStateInfo(), getSubscriptionId())
                }
                serviceLocator.telephonyVoice.apply {
                    onQosChanged(getServiceStateInfo(), getSubscriptionId())
                }
            } else {
                onQosChanged(getServiceStateInfo(), getSubscriptionId())
            }
        }
    }

    override fun getVersion(): String {
        return "v{1}"
    }

    override fun getTraceName(): String {
        return "ServiceStateTrace"
    }

    override fun getDataProvider(): TraceProvider.DataProvider {
        return this
    }

    open class RecordBase(
            open val timestamp: Long,
            open val subscriptionId: Int,
            val networkType: Int,
            val cellArea: Int,
            val cellId: Long,
            val radioType: Int
    )

    /**
     * networkType and the cell fields in RecordBase are derived once from the constructor
     * arguments, whereas writeTo serializes serviceState and cellIdentity.
     */
    class Record(
            override val timestamp: Long,
            override val subscriptionId: Int,
            val serviceState: QosEvent,
            var cellIdentity: CellIdentity
    ) : RecordBase(timestamp,
            subscriptionId,
            serviceState.state,
            cellIdentity.areaCode,
            cellIdentity.cellId,
            cellIdentity.radioType.value),
            MessageWritable
    {
        override fun writeTo(message: JsonMessage) {
            @Suppress("LocalVariableName") val TIMESTAMP: String = "ts"
            @Suppress("LocalVariableName") val SERVICE_STATE = "ss"
            @Suppress("LocalVariableName") val CELL_IDENTITY = "ci"
            @Suppress("LocalVariableName") val SUB_ID = "subId"

            message.putLong(TIMESTAMP, timestamp)
            message.putObject(SERVICE_STATE, serviceState)
            message.putObject(CELL_IDENTITY, cellIdentity)
            message.putInt(SUB_ID, subscriptionId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Record) return false

            if (timestamp != other.timestamp) return false
            if (subscriptionId != other.subscriptionId) return false
            if (serviceState != other.serviceState) return false
            if (cellIdentity != other.cellIdentity) return false

            return true
        }

        // The hash includes the mutable cellIdentity, so reassigning it changes the hash of a
        // record already held in a hashed collection.
        override fun hashCode(): Int {
            var result = timestamp.hashCode()
            result = 31 * result + subscriptionId
            result = 31 * result + serviceState.hashCode()
            result = 31 * result + cellIdentity.hashCode()
            return result
        }

        override fun toString(): String {
            return "Record(" +
                    "ts=$timestamp, " +
                    "subscriptionId=$subscriptionId, " +
                    "serviceState=$serviceState, " +
                    "cellIdentity=$cellIdentity" +
                    ")"
        }
    }

    companion object {
        @JvmStatic
        fun create(): ServiceStateRecorder {
            val sdkInt = SdkCore.apiLevel

            // API level 30 and above reads cells from network registration info, and lower levels
            // rely on cell-location callbacks.
            return if (sdkInt >= 30) {
                NetworkRegistrationRecorder()
            } else {
                LegacyServiceStateRecorder()
            }
        }
    }

}
