/*
 * Turns per-subscription service-state transitions into small JSON tickets saved as trace headers.
 * For each kept record, the recorder passes the old and new state along with the time of the last
 * loss of service. TicketType.fromStates classifies the pair and shouldReport filters it. A ticket
 * is then saved under ServiceStateTickets, carrying the timestamp, the subscription id and a
 * network environment snapshot for the INIT phase.
 */
package com.tm.qos.service

import android.telephony.ServiceState
import com.tm.apis.Clock
import com.tm.monitoring.Monitor
import com.tm.monitoring.NetworkEnvironment
import com.tm.monitoring.TraceProvider
import com.tm.qos.QosEvent
import message.format.json.JsonMessage

class TicketReporter : TraceProvider {
    init {
        Monitor.getInstance().addTag(this)
    }

    /**
     * The ticket is one object keyed by the type code, for example FSL, and its content holds dt,
     * subId and the environment fields.
     */
    private fun buildTicket(ticketType: TicketType, subscriptionId: Int, timestamp: Long): JsonMessage {
        @Suppress("LocalVariableName") val TICKET_TYPE = ticketType.code
        @Suppress("LocalVariableName") val DATE_TIME = "dt"
        @Suppress("LocalVariableName") val SUB_ID = "subId"

        val ticket = JsonMessage()
        val content = JsonMessage()
        content.putLong(DATE_TIME, timestamp)
        content.putInt(SUB_ID, subscriptionId)
        content.putAll(NetworkEnvironment.getNetworkEnvironment(NetworkEnvironment.Phase.INIT, Clock.currentTimeMillis()))

        ticket.putMessage(TICKET_TYPE, content)

        return ticket
    }

    private fun send(ticket: JsonMessage) {
        Monitor.getInstance().saveHeader(getTraceName(), ticket.toString())
    }

    fun onServiceStateChanged(timestamp: Long, subscriptionId: Int, currentServiceState: QosEvent, lastKnownServiceState: QosEvent, lastRestore: Long) {
        val type = TicketType.fromStates(lastKnownServiceState.state, currentServiceState.state)

        if (shouldReport(type, lastRestore)) {
            val ticket = buildTicket(type, subscriptionId, timestamp)
            send(ticket)
        }
    }

    /**
     * A recovery ticket needs at least 15,000 on the elapsed-realtime clock since the last
     * recorded loss. Example: a loss at 100,000 and a recovery at 110,000 give 10,000, so the
     * ticket is withheld. Every other type except UNKNOWN is sent.
     */
    fun shouldReport(ticketType: TicketType, lastRestore: Long): Boolean {
        return if (ticketType == TicketType.FULL_SERVICE) {
            val elapsedTime = Clock.elapsedRealtime() - lastRestore
            elapsedTime >= 15000L
        } else ticketType != TicketType.UNKNOWN
    }

    override fun getDataProvider(): TraceProvider.DataProvider {
        return TraceProvider.DataProvider { createBuffer() }
    }

    override fun getVersion(): String {
        return "v{1}"
    }

    override fun getTraceName(): String {
        return "ServiceStateTickets"
    }

    private fun createBuffer(): StringBuilder? = null

    enum class TicketType(val code: String) {
        FULL_SERVICE_LOSS("FSL"),
        LIMITED_NO_SERVICE("LNS"),
        FULL_SERVICE("FS"),
        UNKNOWN("UNKNOWN");

        companion object {

            /**
             * Going out of service from in-service, emergency-only or out-of-service yields
             * FULL_SERVICE_LOSS. Entering emergency-only from those same states yields
             * LIMITED_NO_SERVICE, so a repeated state that reaches here is ticketed again.
             * Regaining service from either degraded state is FULL_SERVICE, and every other pair,
             * such as in-service to in-service or any pair involving power-off, is UNKNOWN.
             */
            fun fromStates(lastState: Int, newState: Int): TicketType {
                return when {
                    newState == ServiceState.STATE_OUT_OF_SERVICE && lastState == ServiceState.STATE_IN_SERVICE ||
                            newState == ServiceState.STATE_OUT_OF_SERVICE && lastState == ServiceState.STATE_EMERGENCY_ONLY ||
                            newState == ServiceState.STATE_OUT_OF_SERVICE && lastState == ServiceState.STATE_OUT_OF_SERVICE -> FULL_SERVICE_LOSS

                    newState == ServiceState.STATE_EMERGENCY_ONLY && lastState == ServiceState.STATE_OUT_OF_SERVICE ||
                            newState == ServiceState.STATE_EMERGENCY_ONLY && lastState == ServiceState.STATE_IN_SERVICE ||
                            newState == ServiceState.STATE_EMERGENCY_ONLY && lastState == ServiceState.STATE_EMERGENCY_ONLY -> LIMITED_NO_SERVICE

                    newState == ServiceState.STATE_IN_SERVICE && (lastState == ServiceState.STATE_OUT_OF_SERVICE || lastState == ServiceState.STATE_EMERGENCY_ONLY) -> FULL_SERVICE

                    else -> UNKNOWN
                }
            }
        }
    }
}
