/*
 * Holds the library's four shared schedulers, each built on first read: main on the main looper,
 * event on its own named handler thread, computation as a pool sized to the processor count, and
 * IO as an 8-thread pool. Each var can be reassigned, which replaces what the accessor functions
 * return.
 */
package com.tm.scheduling

import android.os.Looper

/**
 * Registry for schedulers used by the library.
 */
internal object SchedulerRegistry {

    @JvmStatic
    var mainScheduler: BaseScheduler by LazyValue<BaseScheduler> { HandlerScheduler(Looper.getMainLooper()) }
    @JvmStatic
    var computationScheduler: SchedulerApi by LazyValue<SchedulerApi> { ThreadPoolScheduler("NPComputationThread") }
    @JvmStatic
    var ioScheduler: SchedulerApi by LazyValue<SchedulerApi> { ThreadPoolScheduler("NPIOThread", 8) }
    @JvmStatic
    var eventScheduler: BaseScheduler by LazyValue<BaseScheduler> { HandlerScheduler(NamedHandler("NPEventThread")) }

    @JvmStatic
    fun io(): SchedulerApi = ioScheduler

    @JvmStatic
    fun computation(): SchedulerApi = computationScheduler

    @JvmStatic
    fun event(): BaseScheduler = eventScheduler

    @JvmStatic
    fun main(): BaseScheduler = mainScheduler

    /**
     * Shuts down the event, IO and computation schedulers.
     */
    @JvmStatic
    @Synchronized
    fun shutdownAll() {
        // The main scheduler is left running; only these three are paused, and resumeAll restarts
        // the same three.
        eventScheduler.shutdown()
        ioScheduler.shutdown()
        computationScheduler.shutdown()
    }
    /**
     * Resumes the event, IO and computation schedulers.
     */
    @JvmStatic
    @Synchronized
    fun resumeAll() {
        eventScheduler.restart()
        ioScheduler.restart()
        computationScheduler.restart()
    }
}
