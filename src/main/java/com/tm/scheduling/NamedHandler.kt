package com.tm.scheduling

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import java.util.concurrent.Semaphore

/**
 * A handler with its owning thread being named.
 */
internal class NamedHandler(threadName: String, priority: Int) : Handler(createLooper(threadName, priority)) {

    /**
     * Priority 0 is the default thread priority.
     */
    constructor(name: String) : this(name, 0)

    companion object {

        /**
         * Starts a thread with the given name and a priority.
         *
         * @param threadName the threads name
         * @param priority   the threads priority
         * @return the threads Looper
         */
        private fun createLooper(threadName: String, priority: Int): Looper {
            val semaphore = Semaphore(0)
            val handlerThread = object : HandlerThread(threadName, priority) {
                override fun onLooperPrepared() {
                    semaphore.release()
                }
            }
            // The constructing thread blocks until onLooperPrepared releases the semaphore, so the
            // looper is ready on return.
            handlerThread.start()
            // Wait until the thread's looper has been prepared
            semaphore.acquireUninterruptibly()
            return handlerThread.looper
        }
    }
}
