package com.tm.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object TimeUtil {

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss.SSS" in the device's time zone. */
    @JvmStatic
    fun formatTimestamp(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))
}
