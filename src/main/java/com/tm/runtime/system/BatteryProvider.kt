package com.tm.runtime.system

import android.app.PendingIntent

/**
 * BatteryProvider - Alarm scheduling operations
 */
internal interface BatteryProvider {
    fun setAlarm(intent: PendingIntent, triggerAtTime: Long)
    /**
     * Unlike setAlarm, this takes an explicit alarm type, and its arguments come in a different
     * order.
     */
    fun setAlarmWithType(type: Int, triggerAtTime: Long, intent: PendingIntent)
    fun cancelAlarm(intent: PendingIntent)
}
