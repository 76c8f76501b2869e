package com.tm.scheduling

import java.util.concurrent.Executor

/**
 * API for defining methods for a Scheduler, which allows you to schedule tasks.
 */
internal interface SchedulerApi : Executor {

    /**
     * Shuts down the back-end allowing no new jobs to be added.
     */
    fun shutdown()

    /**
     * Restarts the scheduler, allowing the processing of events again.
     */
    fun restart()

    /**
     * Enqueues the runnable for execution on the scheduler
     *
     * @param runnable the runnable to execute
     */
    fun schedule(runnable: Runnable): ScheduledTask

    object SchedulerHelper {

        /**
         * Null runnables are ignored, and non-null ones are handed to schedule.
         */
        fun SchedulerApi.executeIfNotNull(runnable: Runnable?) { runnable?.let { schedule(it) } }
    }
}
