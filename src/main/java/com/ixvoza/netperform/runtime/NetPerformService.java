/*
 * Background service whose lifecycle callbacks become trace events in the Monitor's tracing
 * manager whenever a Monitor exists. It also keeps static state for the whole process: the last
 * created instance, used to reach the Application, and a carrier-bound flag that only this package
 * can set. Static helpers start or bind a given service class, and binding uses one shared
 * connection whose callbacks do nothing.
 */
package com.ixvoza.netperform.runtime;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tm.monitoring.Monitor;
import com.tm.tracing.ServiceTracer;

public class NetPerformService extends Service {

	/**
	 * Set in the constructor, so it refers to the latest instance created;
	 * getApplicationFromService returns null until one exists.
	 */
	private static NetPerformService instance;

	private static ServiceConnection carrierConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(final ComponentName name, final IBinder service) {
		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {
		}
	};

	private static boolean carrierBound;

	public NetPerformService() {
		super();
		instance = this;
	}

	private void reportLifecycle(final ServiceTracer.EventType event) {
		reportEvent(event, "");
	}

	private void reportEvent(final ServiceTracer.EventType event, final String info) {
		if (Monitor.getInstance() != null) {
			Monitor.getInstance().getTracingManager().traceEvent(event, info);
		}
	}

	public static void bind(final Context context, final Class<? extends Service> service_class) {
		final Intent intent = new Intent(context, service_class);
		// BIND_AUTO_CREATE creates the service if it is not already running.
		context.bindService(intent, carrierConnection, BIND_AUTO_CREATE);
	}

	static void setCarrierBound(final boolean isCarrierBound) {
		carrierBound = isCarrierBound;
	}

	public static Application getApplicationFromService() {
		return instance != null ? instance.getApplication() : null;
	}

	public static boolean isCarrierServiceBound() {
		return carrierBound;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// Binding clients receive no IBinder, so no interface is offered to them.
		return null;
	}

	public static void start(final Context context, final Class<? extends Service> service_class) {
		final Intent service = new Intent(context, service_class);
		context.startService(service);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		reportLifecycle(ServiceTracer.EventType.OnCreate);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		reportLifecycle(ServiceTracer.EventType.OnDestroy);
		// After the OnDestroy trace, the Monitor is paused if one exists.
		if (Monitor.getInstance() != null) {
			Monitor.getInstance().pause();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		reportLifecycle(ServiceTracer.EventType.OnLowMemory);
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		super.onStartCommand(intent, flags, startId);
		reportLifecycle(ServiceTracer.EventType.OnStartCommand);
		// START_STICKY asks the system to recreate the service if it is killed and to call
		// onStartCommand again, possibly with a null intent.
		return START_STICKY;
	}

	@Override
	public void onTaskRemoved(final Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		reportLifecycle(ServiceTracer.EventType.OnTaskRemoved);
	}

	@Override
	public void onTrimMemory(final int level) {
		super.onTrimMemory(level);
		// Under memory pressure, buffered data is flushed first, and then the trim level is traced
		// as text.
		if (Monitor.getInstance() != null && Monitor.getDataStore() != null) {
			Monitor.getDataStore().flush();
		}
		reportEvent(ServiceTracer.EventType.OnTrimMemory, Integer.toString(level));
	}
}
