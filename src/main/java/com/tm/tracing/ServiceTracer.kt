/*
 * Records service lifecycle events as JSON entries under the "TMS" header of the monitor and keeps
 * a persisted last-trace timestamp. Construction registers the tracer as header source and
 * connectivity listener, then traces startup. Events are written only while enabled, but the
 * timestamp is stored in local preferences either way.
 */
package com.tm.tracing

import android.content.Intent
import com.tm.apis.Clock
import com.tm.monitoring.HeaderSource
import com.tm.monitoring.Monitor
import com.tm.observer.ConnectivityListener
import com.tm.prefs.local.LocalPreferences
import com.tm.util.TimeUtil
import message.format.json.JsonMessage
import kotlin.math.abs

class ServiceTracer(private var enabled: Boolean, private val tmCoreMediator: Monitor) :
    HeaderSource, ConnectivityListener {
    /**
     * Holds -1 only until traceStartup runs in init, which replaces it with the construction time.
     */
    private var lastTraceTime: Long =
        -1L

    init {
        tmCoreMediator.addTag(this)
        tmCoreMediator.observerHub.addConnectivityListener(this)
        traceStartup(Clock.currentTimeMillis())
    }

    private fun createBuilder() = StringBuilder()

    private fun setLastTraceTime(time: Long) {
        lastTraceTime = time
        LocalPreferences.setLastServiceTraceTime(time)
    }

    fun traceStartup(time: Long) {
        val lastKnownTime = LocalPreferences.getLastServiceTraceTime()
        // A stored time of zero or less counts as none; otherwise it is traced before the
        // initialize event.
        if (lastKnownTime > 0L) {
            traceEvent(EventType.LastKnownServiceTraceTime, TimeUtil.formatTimestamp(lastKnownTime))
        }
        traceEvent(EventType.OnInitializeTMServiceTrace, TimeUtil.formatTimestamp(time))

        // Runs even when tracing is disabled, because only traceEvent checks enabled.
        setLastTraceTime(time)
    }

    fun traceEvent(eventType: EventType, extra: String = "") {
        if (enabled) {
            writeTrace(eventType, extra)
        }
    }

    fun trace(eventType: EventType) = traceEvent(eventType)

    // Stores the current time when the stored trace time is more than five minutes away from it.
    override fun onIntent(intent: Intent) {
        val time = Clock.currentTimeMillis()

        // The threshold is 5 * 60 * 1000 = 300000 ms. Because abs is used, a clock that moved
        // backwards also triggers a store: stored 1000000 and now 600000 gives 400000.
        if (abs(lastTraceTime - time) > 5 * 60 * 1000) {
            setLastTraceTime(time)
        }
    }

    private fun writeTrace(eventType: EventType, extra: String) {
        // The payload takes wall clock, elapsed realtime and session duration at write time, not
        // the time passed to traceStartup.
        val verbose = TraceEventPayload(eventType, Clock.currentTimeMillis(), Clock.elapsedRealtime(), Monitor.getSessionDuration(), extra)
        // Each event is wrapped under key "e" and saved as the "TMS" header.
        tmCoreMediator.saveHeader(headerName(), JsonMessage().apply { putWritable("e", verbose) }.toString())
    }

    override fun contentProvider() = HeaderSource.ContentProvider { createBuilder() }

    override fun headerName() = "TMS"

    override fun version() = "v{2}"

    /**
     * TraceEventPayload writes code, not the ordinal. The codes are 0 and then 10 to 20.
     */
    enum class EventType(val code: Int) {
        OnStartFromRebootIntent(0),
        OnCreate(10),
        OnStartCommand(11),
        OnLowMemory(12),
        OnTrimMemory(13),
        OnTaskRemoved(14),
        OnDestroy(15),
        OnNewMessagePeriod(16),
        OnInitializeTMServiceTrace(17),
        OnStartFromScheduler(18),
        OnStartScheduledAfterReboot(19),
        LastKnownServiceTraceTime(20)
    }
}
