/*
 * Creates threads named after the given prefix plus a counter starting at 0, e.g. "NPIOThread #0",
 * then "NPIOThread #1".
 */
package com.tm.scheduling

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Creates threads with a thread name
 */
internal class NamedThreadFactory(private val threadName: String) : ThreadFactory {

    private val threadCounter = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "$threadName #${threadCounter.getAndIncrement()}")

}
