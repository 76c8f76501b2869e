/*
 * Job service that hands every job start and stop to the IO scheduler, which passes the job
 * parameters to each registered JobServiceListener. The listener list is static and guarded by one
 * lock, so registration and notification on different threads see the same list.
 */
package com.ixvoza.netperform.runtime;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.tm.monitoring.Monitor;
import com.tm.scheduling.SchedulerRegistry;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetPerformJobService extends JobService {

	/**
	 * Shared by all service instances and read or changed only under lock; registerListener keeps
	 * duplicates out.
	 */
	private static List<JobServiceListener> listeners = new ArrayList<>();

	private static final Object lock = new Object();

	private void handleStartJob(final JobParameters params) {
		try {
			notifyStartJob(params);
			// Runs only after every listener has returned, ending the job without a reschedule; if
			// a listener throws, the exception is reported instead.
			jobFinished(params, false);
		} catch (Exception e) {
			Monitor.reportException(e);
		}
	}

	private void handleStopJob(final JobParameters params) {
		try {
			notifyStopJob(params);
		} catch (Exception e) {
			Monitor.reportException(e);
		}
	}

	private void notifyStartJob(final JobParameters params) {
		synchronized (lock) {
			if (!listeners.isEmpty()) {
				for (JobServiceListener l : listeners) {
					l.onStartJob(params);
				}
			}
		}
	}

	private void notifyStopJob(final JobParameters params) {
		synchronized (lock) {
			if (!listeners.isEmpty()) {
				for (JobServiceListener l : listeners) {
					l.onStopJob(params);
				}
			}
		}
	}

	public static void registerListener(final JobServiceListener listener) {
		synchronized (lock) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public static void unregisterListener(final JobServiceListener listener) {
		synchronized (lock) {
			listeners.remove(listener);
		}
	}

	@Override
	public boolean onStartJob(final JobParameters params) {
		SchedulerRegistry.getIoScheduler().execute(() -> handleStartJob(params));
		// True tells the system that the job keeps running off the main thread until jobFinished
		// is called.
		return true;
	}

	@Override
	public boolean onStopJob(final JobParameters params) {
		SchedulerRegistry.getIoScheduler().execute(() -> handleStopJob(params));
		// False asks the system not to reschedule the stopped job.
		return false;
	}

	public interface JobServiceListener {

		void onStartJob(final JobParameters params);

		void onStopJob(final JobParameters params);
	}
}
