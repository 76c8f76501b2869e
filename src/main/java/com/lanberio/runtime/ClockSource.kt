/*
 * Implements ClockProvider with the platform's four clocks plus a Date built from wall time. Each
 * method reads its clock fresh on every call.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.os.SystemClock
import com.tm.runtime.system.ClockProvider
import java.util.Date

internal class ClockSource : ClockProvider {
    @SuppressLint("SystemTimeDetected")
    override fun currentTimeMillis(): Long {
        // Unlike elapsedRealtime and nanoTime, this can jump when the system time is changed.
        return System.currentTimeMillis()
    }

    @SuppressLint("SystemTimeDetected")
    override fun uptimeMillis(): Long {
        // Stops during deep sleep, unlike elapsedRealtime, which keeps counting.
        return SystemClock.uptimeMillis()
    }

    @SuppressLint("SystemTimeDetected")
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    @SuppressLint("SystemTimeDetected")
    override fun nanoTime(): Long {
        return System.nanoTime()
    }

    /**
     * Built from currentTimeMillis, so it follows any change to the wall clock.
     */
    override fun now(): Date = Date(currentTimeMillis())
}
