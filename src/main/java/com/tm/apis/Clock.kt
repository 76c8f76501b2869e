package com.tm.apis

import com.lanberio.runtime.ClockSource
import com.tm.runtime.system.ClockProvider

/**
 * The SDK's time source. Wall-clock readings (now, currentTime, currentTimeMillis) are epoch
 * milliseconds; elapsedTime/elapsedRealtime count since boot, uptime excludes deep sleep.
 */
internal object Clock {

    private val provider: ClockProvider = ClockSource()

    @JvmStatic
    fun now(): Long = provider.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = provider.currentTimeMillis()

    @JvmStatic
    fun currentTimeMillis(): Long = provider.currentTimeMillis()

    @JvmStatic
    fun elapsedRealtime(): Long = provider.elapsedRealtime()

    @JvmStatic
    fun elapsedTime(): Long = provider.elapsedRealtime()

    @JvmStatic
    fun uptime(): Long = provider.uptimeMillis()
}
