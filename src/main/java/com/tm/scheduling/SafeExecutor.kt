package com.tm.scheduling

import java.util.concurrent.Executor

/**
 * Executor which runs a command directly and ignores NullPointerExceptions
 */
internal class SafeExecutor : Executor {
    /**
     * Runs on the calling thread; only NullPointerException is swallowed, and other exceptions
     * propagate.
     */
    override fun execute(runnable: Runnable) {
        try {
            runnable.run()
        } catch (error: NullPointerException) {
            //ignore
        }
    }
}
