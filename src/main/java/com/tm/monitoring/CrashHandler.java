package com.tm.monitoring;

/** Records an uncaught throwable in the SDK's log, then hands it to the previous handler. */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Monitor.logThrowable(throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
