/*
 * Schedules the SDK's alarms through the SDK's companion scheduler as one-shot or periodic jobs.
 * It relays the job service's start and stop callbacks to one listener by job id. Any failure
 * while scheduling or cancelling is logged, not thrown.
 */
package com.tm.monitoring.alarm;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;

import com.ixvoza.netperform.runtime.NetPerformJobService;
import com.lanberio.runtime.SdkCore;
import com.lanberio.runtime.ServiceClasses;
import com.tm.monitoring.Monitor;

/**
 * Schedules the SDK's alarms as jobs of NetPerformJobService; when a job runs, the listener gets
 * onAlarm with its id, and when the system stops it, onTaskCancelled.
 */
public final class AlarmScheduler implements NetPerformJobService.JobServiceListener {

    public interface Listener {

        void onAlarm(int identifier);

        void onTaskCancelled(long identifier);
    }

    /**
     * Built eagerly, so the class registers itself with the job service as soon as it is loaded,
     * before any listener is set.
     */
    private static final AlarmScheduler INSTANCE = new AlarmScheduler();

    /**
     * Only one listener is kept; setListener replaces it. While it is null, job starts and stops
     * are dropped.
     */
    private Listener listener;

    private AlarmScheduler() {
        NetPerformJobService.registerListener(this);
    }

    public static AlarmScheduler getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Each job targets the SDK's job service component. With setPersisted(false) the job does not
     * survive a device reboot.
     */
    private JobInfo.Builder job(int id) {
        return new JobInfo.Builder(id, new ComponentName(Monitor.getContext(), ServiceClasses.INSTANCE.getJobServiceClass()))
                .setPersisted(false);
    }

    public void scheduleOnce(int id, long delayMillis) {
        schedule(job(id).setMinimumLatency(delayMillis).build());
    }

    public void scheduleRepeating(int id, long intervalMillis) {
        schedule(job(id).setPeriodic(intervalMillis).build());
    }

    /**
     * Errors are only logged, so a caller cannot tell whether the job was scheduled.
     */
    private void schedule(JobInfo job) {
        try {
            SdkCore.getSensorsCompanion().schedule(job);
        } catch (Exception e) {
            Monitor.logException(e);
        }
    }

    public void cancelAll() {
        try {
            SdkCore.getSensorsCompanion().cancelAll();
        } catch (Exception e) {
            Monitor.logException(e);
        }
    }

    @Override
    public void onStartJob(JobParameters params) {
        if (listener != null) {
            listener.onAlarm(params.getJobId());
        }
    }

    @Override
    public void onStopJob(JobParameters params) {
        // The int job id is widened to long for onTaskCancelled, so the same id reaches both
        // callbacks.
        if (listener != null) {
            listener.onTaskCancelled(params.getJobId());
        }
    }
}
