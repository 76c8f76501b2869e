package com.tm.util

import android.os.SystemClock
import com.tm.apis.Clock

internal object TimeConverter {

    /** A time in nanoseconds since boot (as CellInfo.getTimeStamp gives) as epoch milliseconds. */
    @JvmStatic
    fun toTimestamp(elapsedNanos: Long): Long =
        Clock.now() - (SystemClock.elapsedRealtimeNanos() - elapsedNanos) / 1_000_000
}
