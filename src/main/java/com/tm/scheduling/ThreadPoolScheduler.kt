/*
 * Runs tasks on a fixed pool of named threads, one per available processor by default. shutdown
 * stops the pool, waiting up to five seconds before forcing it. restart builds a fresh pool only
 * if the old one is shut down. schedule returns a handle that cancels the Future with
 * interruption, or a no-op handle if submission fails.
 */
package com.tm.scheduling

import com.tm.monitoring.Monitor
import com.tm.scheduling.SchedulerApi.SchedulerHelper.executeIfNotNull

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Scheduler which uses a thread pool to schedule tasks.
 */
internal class ThreadPoolScheduler(
    private val threadName: String,
    private val threadCount: Int = Runtime.getRuntime().availableProcessors()
) : SchedulerApi {

    private var executor: ExecutorService? = null

    init {
        executor = createExecutor()
    }

    private fun createExecutor(): ExecutorService = Executors.newFixedThreadPool(threadCount, NamedThreadFactory(threadName))

    private fun shutdownExecutor() {
        val executor = executor!!
        executor.shutdown()
        try {
            // Waits for running and queued tasks. If they are still going after 5 seconds,
            // shutdownNow interrupts them and drops the queue.
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow()
            }
        } catch (error: InterruptedException) {
            Monitor.logException(error)
            executor.shutdownNow()
        }

    }

    override fun shutdown() {
        shutdownExecutor()
    }

    override fun restart() {
        if (executor!!.isShutdown) {
            executor = createExecutor()
        }
    }

    override fun execute(runnable: Runnable?) = executeIfNotNull(runnable)

    override fun schedule(runnable: Runnable): ScheduledTask {
        return try {
            val submit = executor!!.submit(runnable)
            FutureCancellable(submit)
        } catch (error: Exception) {
            Monitor.logException(error)
            ScheduledTask { noop() }
        }

    }

    private fun noop() {
        //no operation
    }

    inner class FutureCancellable<T>(private val future: Future<T>) : ScheduledTask {
        override fun cancel() {
            future.cancel(true)
        }
    }
}
