package com.tm.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object TimeUtil {

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss.SSS" in the device's time zone. */
    /** Midnight (device time zone) of the day the time falls on, in epoch milliseconds. */
    @JvmStatic
    fun startOfDay(time: Long): Long = java.util.Calendar.getInstance().apply {
        timeInMillis = time
        set(java.util.Calendar.HOUR_OF_DAY, 0)
        set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis

    @JvmStatic
    fun formatTimestamp(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))
}
