/*
 * Holds the start and cancel logic shared by speed test controllers. start checks that data
 * collection is enabled, not remotely deactivated and permitted, then posts message 9999 to its
 * own Handler, whose handleMessage calls runNextTask for the subclass to drive. The cancelled and
 * finished flags are shared with the subclass. logEvent writes debug lines into an EventLog that
 * the subclass hands to its engine.
 */
package com.ixvoza.netperform.speedtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tm.apis.Clock;
import com.tm.monitoring.Monitor;
import com.tm.speedtest.SpeedTestConfiguration;
import com.tm.speedtest.SpeedTestEngine;
import com.tm.util.DebugLog;
import com.tm.util.logging.EventLog;
import com.tm.util.logging.EventLogEntry;
import com.ixvoza.netperform.NetPerformContext;
import com.ixvoza.netperform.NetPerformException;

public abstract class SpeedTestBase implements Handler.Callback {
    protected SpeedTestConfiguration config;
    boolean cancelled = false;
    boolean finished = false;
    /**
     * Built without a Looper argument, so it handles messages on the looper of the thread that
     * constructs the object.
     */
    private final Handler handler = new Handler(this);
    private EventLog logSink = new EventLog();

    protected SpeedTestBase(Context context, SpeedTestConfiguration config) {
        // Construction throws NetPerformException until the monitor has been initialized.
        if (Monitor.getInstance() == null) {
            throw new NetPerformException("NetPerform is not initialized!");
        }
        this.config = config;
    }

    /**
     * The checks run in order, and only the first failing one is reported as a skip.
     */
    private boolean canStart() {
        if (!NetPerformContext.isEnabled()) {
            notifySkipped(SpeedTestListener.SkipReason.DATA_COLLECTION_INACTIVE);
            return false;
        }

        if (NetPerformContext.isHeartbeat()) {
            notifySkipped(SpeedTestListener.SkipReason.DEACTIVATED_REMOTELY);
            return false;
        }

        if (!hasPermissions()) {
            notifySkipped(SpeedTestListener.SkipReason.MISSING_PERMISSIONS);
            return false;
        }

        return true;
    }

    protected static SpeedTestConfiguration defaultConfig() {
        return SpeedTestEngine.getDefaultConfiguration();

    }

    protected void cancel() {
        this.cancelled = true;
        NetPerformContext.isHeartbeat();
    }

    protected void handleSkipReason(Bundle extras) {
        // An event without skippedReason is ignored; unknown values map to SkipReason.NONE.
        if (extras.containsKey("skippedReason")) {
            notifySkipped(SpeedTestListener.SkipReason.fromInteger(extras.getInt("skippedReason")));
        }
    }

    /**
     * Logs the event with its parameters under the SPEEDTEST tag.
     *
     * @param args Parameters of the function to be logged.
     */
    void logEvent(String message, Object... args) {
        // Nothing is built or stored while debug logging is off. logEvent("x", 1, "y") writes "x:
        // extras = [1, y]".
        if (DebugLog.isEnabled()) {
            try {
                StringBuilder argList = new StringBuilder();
                argList.append("extras = [");
                for (int i = 0; i < args.length; i++) {
                    argList.append(args[i]);
                    if (i < args.length - 1) {
                        argList.append(", ");
                    }
                }
                argList.append("]");
                DebugLog.Writer.write(DebugLog.Writer.Tag.SPEEDTEST, message + ": " + argList.toString());

                logSink.add(new EventLogEntry(Clock.now(), message, argList.toString()));
            } catch (Exception e) {
                // Logging failures are reported and never reach the caller.
                Monitor.reportException(e);
            }
        }
    }

    protected boolean hasPermissions() {
        return Monitor.getPermissionChecker().hasRequiredPermissions()
                || Monitor.getPermissionChecker().hasFallbackPermissions();
    }

    EventLog getLogSink() {
        return logSink;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // While heartbeat mode is on, the queued start message is dropped and no task runs.
            if (NetPerformContext.isHeartbeat())
                return false;

            if (msg.what == 9999) {
                runNextTask();
            }
        } catch (Exception e) {
            Monitor.reportException(e);
        }
        return false;
    }

    protected boolean start() {
        if (! canStart())
            return false;

        cancelled = false;
        // runNextTask is queued on the handler instead of being called directly from start.
        this.handler.obtainMessage(9999).sendToTarget();
        return true;
    }

    protected abstract void notifySkipped(SpeedTestListener.SkipReason reason);

    protected void runNextTask() {
    }
}
