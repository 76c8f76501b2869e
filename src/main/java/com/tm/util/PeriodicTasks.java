/*
 * Keeps at most one periodic task on the event scheduler, and that task makes the monitor flush
 * its buffers. start() and resume() schedule it only after enable() has been called. stop()
 * cancels and clears the task, so a later start() can schedule a new one.
 */
package com.tm.util;

import com.tm.monitoring.Monitor;
import com.tm.monitoring.StateListeners;
import com.tm.scheduling.ScheduledTask;
import com.tm.scheduling.SchedulerRegistry;

import java.util.concurrent.TimeUnit;

/** Uploads the collected samples every 15 minutes while monitoring is enabled and running. */
public class PeriodicTasks implements StateListeners.Listener {

    static final long PERIOD_MINUTES = 15;

    private boolean enabled;
    private ScheduledTask task;

    public synchronized void enable() {
        enabled = true;
    }

    public synchronized void start() {
        // The null check keeps repeated start() or resume() calls from scheduling a second task.
        if (enabled && task == null) {
            task = SchedulerRegistry.getEventScheduler().schedulePeriodic(PERIOD_MINUTES, TimeUnit.MINUTES, this::flush);
        }
    }

    public void resume() {
        start();
    }

    public synchronized void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void update() {
        flush();
    }

    @Override
    public void flush() {
        final Monitor monitor = Monitor.getInstance();
        // With no monitor instance the flush is skipped.
        if (monitor != null) {
            monitor.flushBuffers();
        }
    }
}
