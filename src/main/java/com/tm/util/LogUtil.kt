package com.tm.util

import com.tm.monitoring.Monitor

internal object LogUtil {

    /** Logs under tag and keeps the exception in the SDK's exception log. */
    @JvmStatic
    fun logException(tag: String, exception: Exception) {
        Logger.error(tag, exception)
        Monitor.logException(exception)
    }
}
