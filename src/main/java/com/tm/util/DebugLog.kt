package com.tm.util

import android.util.Log

/** The SDK's debug log: off unless the "netperform.debug" setting (a system property) is true. */
object DebugLog {
    @JvmStatic
    fun isEnabled(): Boolean = System.getProperty("netperform.debug") == "true"

    object Writer {
        enum class Tag { API, SPEEDTEST }

        @JvmStatic
        fun write(tag: Tag, message: String) {
            Log.d("NetPerform", "[$tag] $message")
        }
    }
}
