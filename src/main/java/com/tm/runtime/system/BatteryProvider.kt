/*
 * Declares scheduling PendingIntents either by delay or by alarm type and trigger time, plus
 * cancellation.
 */
package com.tm.runtime.system

import android.app.PendingIntent

/**
 * BatteryProvider - Alarm scheduling operations
 */
internal interface BatteryProvider {
    fun cancel(pendingIntent: PendingIntent)
    fun schedule(intent: PendingIntent?, delayMillis: Long)
    fun set(type: Int, triggerAtMillis: Long, operation: PendingIntent)
}
