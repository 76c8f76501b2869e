package com.tm.scheduling

import android.os.Handler

import com.tm.scheduling.SchedulerApi.SchedulerHelper.executeIfNotNull

import java.util.concurrent.TimeUnit

/**
 * Provides access to a handler.
 */
internal abstract class BaseScheduler : SchedulerApi {

    /**
     * The handler used by this scheduler.
     */
    abstract val handler: Handler

    /**
     * Enqueues the runnable for execution after the given delay on the scheduler.
     *
     * @param delay    the delay
     * @param timeUnit the [java.util.concurrent.TimeUnit] of the delay
     * @param runnable the runnable to execute
     */
    abstract fun scheduleDelayed(delay: Long, timeUnit: TimeUnit, runnable: Runnable): ScheduledTask

    /**
     * Enqueues the runnable for periodic execution at the given delay.
     *
     * @param delay    the delay
     * @param timeUnit the delays [java.util.concurrent.TimeUnit]
     * @param runnable the runnable to execute
     */
    abstract fun schedulePeriodic(delay: Long, timeUnit: TimeUnit, runnable: Runnable): ScheduledTask

    /**
     * A zero delay sends immediate work through the subclass's delayed path, so it is queued, not
     * run inline.
     */
    override fun schedule(runnable: Runnable): ScheduledTask = scheduleDelayed(0, TimeUnit.MILLISECONDS, runnable)
    /**
     * A null runnable is dropped silently instead of being scheduled.
     */
    override fun execute(runnable: Runnable?) = executeIfNotNull(runnable)
}
