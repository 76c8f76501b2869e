package com.tm.util.logging

import android.os.SystemClock
import com.tm.util.DebugLog

/** Traces calls into the SDK's public API to the debug log, with their durations in ms. */
object ApiTrace {
    @JvmStatic
    fun now(): Long = SystemClock.elapsedRealtime()

    @JvmStatic
    fun logCall(component: String, method: String, time: Long) {
        if (DebugLog.isEnabled()) DebugLog.Writer.write(DebugLog.Writer.Tag.API, "$component.$method at $time")
    }

    @JvmStatic
    fun logDuration(component: String, method: String, start: Long, end: Long) {
        if (DebugLog.isEnabled()) DebugLog.Writer.write(DebugLog.Writer.Tag.API, "$component.$method took ${end - start} ms")
    }
}
