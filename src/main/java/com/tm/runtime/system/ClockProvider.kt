/*
 * Puts the clocks the runtime reads behind one interface, from wall-clock and uptime millis to
 * nanoseconds and a Date.
 */
package com.tm.runtime.system

import java.util.Date

internal interface ClockProvider {
    fun currentTimeMillis(): Long
    fun uptimeMillis(): Long
    fun elapsedRealtime(): Long
    fun nanoTime(): Long
    fun now(): Date
}
