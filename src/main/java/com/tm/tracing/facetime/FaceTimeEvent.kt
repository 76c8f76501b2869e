package com.tm.tracing.facetime

import android.app.usage.UsageEvents

/** One usage event of an app: which package, what happened, when. */
data class FaceTimeEvent(val packageName: String, val eventType: Int, val timestamp: Long) {
    companion object {
        @JvmStatic
        fun create(event: UsageEvents.Event): FaceTimeEvent = FaceTimeEvent(event.packageName ?: "", event.eventType, event.timeStamp)
    }
}
