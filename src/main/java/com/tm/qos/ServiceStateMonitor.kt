/*
 * Watches transitions between in-service, emergency-only and out-of-service states and turns them
 * into JSON tickets saved through the Monitor under the "Ser" tag. The starting state is read from
 * ServicePrefs, and updates come either from onServiceStateChanged directly or from updateTask
 * polling the telephony manager. Each call compares the new state with lastServiceState, so calls
 * must arrive in order. Loss tickets are sent at once, while LIMITED_NO_SERVICE after
 * out-of-service and FULL_SERVICE recovery are sent 10 seconds later.
 */
package com.tm.qos

import android.telephony.ServiceState
import com.tm.apis.Clock
import com.tm.monitoring.Monitor
import com.tm.monitoring.NetworkEnvironment
import com.tm.monitoring.ServiceTracker
import com.tm.prefs.local.ServicePrefs
import com.lanberio.runtime.SdkCore
import com.tm.scheduling.SchedulerRegistry
import message.format.json.JsonMessage
import java.util.concurrent.TimeUnit

internal class ServiceStateMonitor(
        private val tmCoreMediator: Monitor
) : ServiceTracker {

    private val telephonyManager = SdkCore.telephonyPrimary
    private var lastServiceState: Int
    /**
     * Uptime at the last drop out of STATE_IN_SERVICE; the recovery check measures from here, and
     * while it is still 0 that check passes at any uptime above 15 seconds.
     */
    private var stateChangeTs: Long = 0

    init {
        lastServiceState = ServicePrefs.lastServiceState
        // Runs before registration, so a state that changed while the process was down is reported
        // against the persisted one.
        initServiceState(lastServiceState)
        tmCoreMediator.addTag(this)
    }

    /**
     * Each run polls the current service state and feeds it through the same transition logic,
     * returning null.
     */
    override val updateTask: ServiceTracker.Task
        get() = ServiceTracker.Task {
            onServiceStateChanged(telephonyManager.getServiceState().serviceStateInternal)
            null
        }

    private fun sendTicket(level: ServiceLevel) {
        sendMessage(buildTicketMessage(level, Clock.now()))
    }

    /**
     * Builds a message with one child keyed by the level code, holding "dt" and the network
     * environment; the environment is always captured when the message is built, not at the
     * timestamp passed in.
     */
    private fun buildTicketMessage(level: ServiceLevel, timestamp: Long): JsonMessage {
        return JsonMessage().apply {
            putMessage(
                    level.code,
                    JsonMessage().apply {
                        putLong("dt", timestamp)
                        append(NetworkEnvironment.getNetworkEnvironment(NetworkEnvironment.Phase.INIT, Clock.now()))
                    }
            )
        }
    }

    private fun scheduleTicket(ticketType: ServiceLevel) {
        val timestamp = Clock.now()
        // Example: a ticket scheduled at time 1000 carries dt 1000 but an environment read about
        // 10 seconds later.
        SchedulerRegistry.eventScheduler.scheduleDelayed(10L, TimeUnit.SECONDS) {
            sendMessage(buildTicketMessage(ticketType, timestamp))
        }
    }

    private fun sendMessage(message: JsonMessage) {
        tmCoreMediator.saveHeader(serviceTag, message.toString())
    }

    private fun sendPermissionUpdate() {
        Monitor.getNetworkSettings()?.run {
            if (isValid) {
                // Only runs on recovery to full service, and only when network settings exist and
                // report themselves valid.
                tmCoreMediator.scheduleRetry(retryInterval)
            }
        }
    }

    private fun initServiceState(previousServiceState: Int) {
        val serviceState = telephonyManager.getServiceState()
        if (previousServiceState != serviceState.stateCode) {
            onServiceStateChanged(serviceState.serviceStateInternal)
        }
    }

    fun onServiceStateChanged(serviceState: ServiceState) {
        try {
            // When apiLevel is anything but 5, the stored state becomes -1, so no transition
            // branch can match until a later call passes this check.
            if (telephonyManager.apiLevel != 5) {
                lastServiceState = -1
                return
            }

            val state = serviceState.state
            // Repeating the same out-of-service or emergency-only state sends a new ticket on
            // every call.
            when {
                state == ServiceState.STATE_OUT_OF_SERVICE && lastServiceState == ServiceState.STATE_IN_SERVICE -> {
                    stateChangeTs = Clock.uptime()
                    sendTicket(ServiceLevel.FULL_SERVICE_LOSS)
                }
                state == ServiceState.STATE_EMERGENCY_ONLY && lastServiceState == ServiceState.STATE_OUT_OF_SERVICE -> {
                    scheduleTicket(ServiceLevel.LIMITED_NO_SERVICE)
                }
                state == ServiceState.STATE_OUT_OF_SERVICE && lastServiceState == ServiceState.STATE_EMERGENCY_ONLY -> {
                    sendTicket(ServiceLevel.FULL_SERVICE_LOSS)
                }
                state == ServiceState.STATE_EMERGENCY_ONLY && lastServiceState == ServiceState.STATE_IN_SERVICE -> {
                    sendTicket(ServiceLevel.LIMITED_NO_SERVICE)
                    stateChangeTs = Clock.uptime()
                }
                state == ServiceState.STATE_EMERGENCY_ONLY && lastServiceState == ServiceState.STATE_EMERGENCY_ONLY -> {
                    sendTicket(ServiceLevel.LIMITED_NO_SERVICE)
                }
                state == ServiceState.STATE_OUT_OF_SERVICE && lastServiceState == ServiceState.STATE_OUT_OF_SERVICE -> {
                    sendTicket(ServiceLevel.FULL_SERVICE_LOSS)
                }
                // Recovery is only reported after more than 15 seconds without full service
                state == ServiceState.STATE_IN_SERVICE &&
                        (lastServiceState == ServiceState.STATE_OUT_OF_SERVICE || lastServiceState == ServiceState.STATE_EMERGENCY_ONLY)
                        && (Clock.uptime() - stateChangeTs) > 15_000L -> {
                    // Example: service lost at uptime 100000 and regained at 112000 gives 12000,
                    // so no ticket is sent, yet the state still becomes in-service below.
                    scheduleTicket(ServiceLevel.FULL_SERVICE)
                    sendPermissionUpdate()
                }
            }
            // Skipped when an exception is thrown above, so the next call compares against the
            // older state.
            lastServiceState = state
        } catch (e: Exception) {
            Monitor.logException(e)
        }
    }

    override val serviceTag: String
        get() = "Ser"
    override val versionTag: String
        get() = "v{2}"
}
