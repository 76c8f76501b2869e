package com.ixridor.adformtrackingsdk.services;

import android.os.Handler;

import com.ixridor.adformtrackingsdk.utils.Logger;

import java.util.Observable;

/**
 * Observable service that posts scheduled tasks on a handler while it
 * is in running state.
 */

public abstract class ReoccuringService  extends Observable {
    protected int taskCount;
    /**
     * Created on the constructing thread, so tasks run on that thread's looper.
     */
    private transient Handler handler = new Handler();
    protected Status status = Status.STOPPED;

    //region Properties
    public enum Status {
        STOPPED(0), RUNNING(1);

        private int value;

        private Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 1 maps to STOPPED, so an unknown value never reads as running.
         */
        public static Status parseType(int type) {
            switch (type) {
                case 1: return RUNNING;
                case 0:
                default: return STOPPED;
            }
        }
    }
    //endregion

    //region Service
    //region Handler methods
    /**
     * Handler Service
     *
     * @return current handler, or create new handler if it was
     * null.
     */
    public Handler getHandler() {
        // A transient field is null again after deserialization; the new handler binds to the
        // calling thread's looper.
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * Method schedule next task by provided handle in time of milliseconds.
     * The task is only posted while the service is running.
     *
     * @param task task which should be scheduled to
     *             run
     * @param delay delay in milliseconds
     */
    public void scheduleTask(Runnable task, long delay) {
        Logger.debug("Scheduling task to send next trackpoint");
        if (task == null) return;

        Logger.debug("#" + taskCount + " scheduleTask: " + task + " in " + delay + "millis");
        // The counter also grows for tasks dropped while stopped; start() resets it to zero.
        taskCount++;

        // Tasks scheduled while stopped are dropped, not queued for the next start.
        if (status == Status.RUNNING) {
            getHandler().postDelayed(task, delay);
        }
    }

    /**
     * Start current service
     */
    public void start() {
        if (status == Status.RUNNING) {
            Logger.warn("Service already running");
            return;
        }
        taskCount = 0;
        // Status is set before onStart() so tasks scheduled from onStart() are actually posted.
        status = Status.RUNNING;
        onStart();
    }

    protected abstract void onStart();

    /**
     * Stop current service. All scheduled tasks are removed
     * until the service is started again.
     */

    public void stop() {
        if (status == Status.STOPPED) {
            Logger.warn("Service already stopped ");
            return;
        }
        // Status flips before cancelling and onStop(), so anything scheduled from onStop() is
        // dropped.
        status = Status.STOPPED;
        cancelPendingTasks();
        onStop();
    }

    protected abstract void onStop();

    /**
     * Cancels all posted/scheduled tasks
     */
    protected void cancelPendingTasks() {
        // A null token removes every callback and message on this handler, including ones posted
        // by others through getHandler().
        getHandler().removeCallbacksAndMessages(null);
    }

    //endregion

    //endregion
}
