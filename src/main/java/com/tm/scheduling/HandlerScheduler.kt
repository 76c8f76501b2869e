/*
 * Runs tasks on an Android Handler, wrapping each in a cancellable runnable that logs throwables
 * through Monitor, so one failing task doesn't break the looper. Periodic tasks repost themselves
 * after each run until cancelled. shutdown posts a block that sets paused and clears the handler's
 * queue, unless restart ran in between. While paused, postIfActive drops new work.
 */
package com.tm.scheduling

import android.os.Handler
import android.os.Looper

import com.tm.monitoring.Monitor

import java.util.concurrent.TimeUnit

/**
 * Scheduler which uses a Handler for executing command.
 */
internal class HandlerScheduler : BaseScheduler {

    override val handler: Handler
    private var paused: Boolean = false
    /**
     * Counts restart calls. shutdown captures this value, so a shutdown queued before a later
     * restart sees a changed value and does nothing.
     */
    @Volatile
    private var generation: Int = 0

    constructor(looper: Looper) {
        handler = Handler(looper)
    }

    constructor(handler: Handler) {
        this.handler = handler
    }

    private fun postIfActive(runnable: Runnable, delay: Long) {
        if (paused) {
            // This scheduler is in a shutdown mode
            return
        }
        handler.postDelayed(runnable, delay)
    }

    override fun shutdown() {
        val shutdownGeneration = generation
        handler.post {
            // Example: shutdown captures 0, then restart runs before the posted block and sets
            // generation to 1, so the block skips pausing.
            if (shutdownGeneration == generation) {
                paused = true
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun restart() {
        generation++
        paused = false
    }

    override fun scheduleDelayed(delay: Long, timeUnit: TimeUnit, delegate: Runnable): ScheduledTask {
        val runnable = CancellableTask(handler, delegate)

        // A zero delay posts for the next looper turn. While paused, the task is still returned
        // but never posted, so it never runs.
        postIfActive(runnable, timeUnit.toMillis(delay))

        return runnable
    }

    override fun schedulePeriodic(period: Long, timeUnit: TimeUnit, runnable: Runnable): ScheduledTask {
        val delayedTask = DelayedTask(handler, runnable, period, timeUnit)

        // The first run also waits one full period, so a periodic task never runs immediately.
        postIfActive(delayedTask, timeUnit.toMillis(period))

        return delayedTask
    }

    private class DelayedTask(handler: Handler, delegate: Runnable, private val delayTime: Long, private val timeUnit: TimeUnit) : CancellableTask(handler, delegate) {

        override fun run() {
            super.run()
            // Checked after the delegate has run, so a cancel from inside the delegate stops the
            // repost.
            if (!isCanceled()) {
                reschedule()
            }
        }

        private fun reschedule() {
            getHandler().postDelayed(this, timeUnit.toMillis(delayTime))
        }

    }

    private open class CancellableTask(private val handler: Handler, private val delegate: Runnable) : Runnable, ScheduledTask {

        private var canceled = false

        fun getHandler(): Handler = handler

        fun isCanceled(): Boolean = canceled

        override fun run() {
            if (canceled) {
                return
            }

            // Wrap every call into a try-catch
            // to avoid breaking the loop
            try {
                delegate.run()
            } catch (error: Throwable) {
                Monitor.logThrowable(error)
            }
        }

        override fun cancel() {
            canceled = true
            // The flag stops a run that is already queued from calling the delegate;
            // removeCallbacks drops pending posts of this instance.
            handler.removeCallbacks(this)
        }

    }
}
