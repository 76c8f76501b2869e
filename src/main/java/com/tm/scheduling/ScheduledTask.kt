package com.tm.scheduling

/** Handle of a scheduled runnable. */
fun interface ScheduledTask {
    fun cancel()
}
