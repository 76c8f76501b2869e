package com.tm.hbs;

import android.content.Context;

import com.tm.monitoring.Monitor;
import com.tm.scheduling.SchedulerRegistry;
import com.tm.transmission.Transmission;
import com.tm.transmission.TransmissionManager;
import com.tm.transmission.TransmissionResult;

import org.json.JSONObject;

/**
 * Runs while monitoring is deactivated remotely: each tick sends a heartbeat to the back end, and
 * monitoring starts again once the answer says "active": true.
 */
public final class HeartbeatService {

    /** The alarm/job id of the heartbeat tick. */
    public static final long TASK_ID = 31081990L;

    private static HeartbeatService current;

    private final Context context;

    private HeartbeatService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HeartbeatService getInstance(Context context) {
        if (current == null) {
            current = new HeartbeatService(context);
        }
        return current;
    }

    public static synchronized HeartbeatService current() {
        return current;
    }

    public static boolean ownsTask(long id) {
        return id == TASK_ID;
    }

    public static synchronized void cancelTask(long id) {
        if (ownsTask(id)) {
            current = null;
        }
    }

    public void start() {
        onTick();
    }

    /** Sends one heartbeat on the IO scheduler; the back end's answer may reactivate monitoring. */
    public void onTick() {
        SchedulerRegistry.getIoScheduler().execute(this::sendHeartbeat);
    }

    private void sendHeartbeat() {
        final Transmission heartbeat = new Transmission();
        heartbeat.markAsEvent();
        heartbeat.setPayload("{\"heartbeat\":" + System.currentTimeMillis() + ",\"package\":" + JSONObject.quote(context.getPackageName()) + "}");
        if (Monitor.getConfiguration() == null) {
            return;
        }
        final TransmissionResult result = TransmissionManager.transmit(Monitor.getConfiguration().getUploadUrl(), heartbeat);
        if (result.isSuccess() && result.getBody().contains("\"active\":true") && Monitor.getInstance() != null) {
            Monitor.getInstance().reactivate();
        }
    }
}
