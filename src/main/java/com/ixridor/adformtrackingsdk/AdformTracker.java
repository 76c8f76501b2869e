/*
 * Public static entry point to the tracking SDK, which builds one shared TrackingService with a
 * web view, event store and two handlers, then forwards calls to it. Start, pause, resume and
 * track calls are posted to the service's background handler, so they run one at a time in posting
 * order. Errors are sent to the ErrorReporter and not thrown, and a call made before the service
 * exists only reports "Service not started". The app name and order wait in fakeTrackPoint, and
 * the static flags are applied to the service inside the posted start task.
 */
package com.ixridor.adformtrackingsdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AndroidRuntimeException;

import com.ixridor.adformtrackingsdk.storage.EventStore;
import com.ixridor.adformtrackingsdk.entities.FakeTrackPoint;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.network.TrackingWebView;
import com.ixridor.adformtrackingsdk.services.ReferrerTracker;
import com.ixridor.adformtrackingsdk.services.TrackPointSender;
import com.ixridor.adformtrackingsdk.services.VersionTracker;
import com.ixridor.adformtrackingsdk.utils.ErrorReporter;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;
import com.ixridor.adformtrackingsdk.utils.TrackPointStoreAdapter;
import com.ixridor.adformtrackingsdk.utils.WebSettingsUtils;

public class AdformTracker {
	/**
	 * Every failure in this class ends up here as a report; none reaches the caller.
	 */
	private static ErrorReporter logger = new ErrorReporter();

	/**
	 * Holds the app name and order until the posted start task copies them into the service, so
	 * values set before initialization are not lost.
	 */
	private static FakeTrackPoint fakeTrackPoint = new FakeTrackPoint();
	/**
	 * No setters for these defaults are shown, so they stay at their initial values; they are read
	 * only inside initializeTracking's posted task.
	 */
	private static boolean enabled = true;
	private static boolean sendOnResume = true;
	private static boolean sendOnPause = false;
	private static boolean autoStart = true;
	private static boolean debug = false;
	private static String baseUrl = null;
	private static String userAgent = null;
	private static Boolean optOutFlag = null;
	private static String advertisingId = null;
	private static String deviceId = null;

	/**
	 * Set once by getOrCreateService and never cleared here; while it is null, pause, resume and
	 * trackPoint report and return.
	 */
	private static TrackingService service;

	/**
	 * A daemon HandlerThread does not keep the process alive, and its single looper runs every
	 * posted tracking task in sequence.
	 */
	private static Handler createHandler() {
		HandlerThread thread = new HandlerThread("AdformTrackingSdk", 1);
		thread.setDaemon(true);
		thread.start();

		return new Handler(thread.getLooper());
	}

	/**
	 * WebSettingsUtils is initialized with baseUrl before the view is built; the user agent stays
	 * null unless userAgent is assigned.
	 */
	private static TrackingWebView createWebView(Context context) {
		WebSettingsUtils.initialize(context, baseUrl);
		TrackingWebView webView = new TrackingWebView(context);
		webView.getSettings().setUserAgentString(getUserAgent());

		return webView;
	}

	public static Boolean getOptOutFlag() {
		return optOutFlag;
	}

	public static String getAdvertisingId() {
		return advertisingId;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static String getUserAgent() {
		return userAgent;
	}

	public static boolean isDebugEnabled() {
		return debug;
	}

	/**
	 * Lazy and unsynchronized, and it runs on the caller's thread, so the web view is built there.
	 * If createWebView throws, service stays null.
	 */
	private static TrackingService getOrCreateService(Context context) {
		if (service == null) {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			TrackingWebView webView = createWebView(context);

			EventStore eventStore = new EventStore(context);
			TrackPointStoreAdapter store = new TrackPointStoreAdapter(eventStore);
			PackageInfoProvider packageInfoProvider = new PackageInfoProvider(context);

			// InstallStore must be initialized before getInstance is called on the next line.
			InstallStore.initialize(context);
			service = new TrackingServiceImpl(
					context,
					webView,
					eventStore,
					new TrackPointSender(context, store, mainHandler, webView),
					new PackageInfoProvider(context),
					new VersionTracker(context, packageInfoProvider),
					InstallStore.getInstance(),
					mainHandler,
					createHandler()
			);
		}
		return service;
	}

	/**
	 * Pauses tracking on the service's handler thread.<br />
	 * Errors are reported instead of thrown.
	 */
	public static void pauseTracking() {
		if (service == null) {
			logger.report("Service not started. To start, use startTracking(Context, int)");
			return;
		}

		// Posting keeps onPause in order with the other queued calls; the null check above applies
		// only when the call is made.
		service.getHandler().post(new Runnable() {
			@Override
			public void run() {
				try {
					service.onPause();
				} catch (TrackingHandlerException e) {
					logger.report(e.getMessage());
				} catch (NullPointerException e) {
					logger.report("Service not started. To start, use startTracking(Context, int)");
				} catch (Exception e) {
					logger.report("Unhandled error using AdformTrackingSDK");
				}
			}
		});
	}

	/**
	 * Resumes tracking on the service's handler thread.<br />
	 * Errors are reported instead of thrown.
	 *
	 * @param context context passed to the tracking service.
	 */
	public static void resumeTracking(final Context context) {
		if (service == null) {
			logger.report("Service not started. To start, use startTracking(Context, int)");
			return;
		}

		// Each posted task catches its own exceptions, because nothing thrown on the background
		// thread would reach this caller.
		service.getHandler().post(new Runnable() {
			@Override
			public void run() {
				try {
					service.onResume(context);
				} catch (TrackingHandlerException e) {
					logger.report(e.getMessage());
				} catch (NullPointerException ignored) {
					logger.report("Service not started. To start, use startTracking(Context, int)");
				}  catch (Exception e) {
					logger.report("Unhandled error using AdformTrackingSDK");
				}
			}
		});
	}

	/**
	 * Passes a TrackPoint to the tracking service.<br />
	 * Errors are reported instead of thrown.
	 *
	 * @param trackPoint TrackPoint to be tracked
	 */
	public static void trackPoint(final TrackPoint trackPoint) {
		if (service == null) {
			logger.report("Service not started. To start, use startTracking(Context, int)");
			return;
		}

		// An IllegalArgumentException from the service is reported with its own message; other
		// failures get a generic message.
		service.getHandler().post(new Runnable() {
			@Override
			public void run() {
				try {
					service.trackPoint(trackPoint);
				} catch (IllegalArgumentException e){
					logger.report(e.getMessage());
				} catch (TrackingHandlerException e) {
					logger.report(e.getMessage());
				} catch (NullPointerException e) {
					logger.report("Service not started. To start, use startTracking(Context, int)");
				}  catch (Exception e) {
					logger.report("Unhandled error using AdformTrackingSDK");
				}
			}
		});
	}

	/**
	 * Unlike the other calls, setUserId runs directly on the caller's thread and its exceptions
	 * are swallowed. If the service is still null, the name reaches it later through the posted
	 * start task.
	 */
	public static void setAppNameForSdk(String appName){
		fakeTrackPoint.setAppName(appName);
		try{
			if(service!=null)
				service.setUserId(appName);
		} catch(Exception e) {
			// ignored
		}
	}

	/**
	 * Starts tracking for a single tracker id.
	 */
	public static void startTracking(Context context, int trackerId) {
		// For example, startTracking(ctx, 42) calls initializeTracking with trackerIds = {42}.
		initializeTracking(context, trackerId);
	}

	public static void initializeTracking(final Context context, final int... trackerIds) {
		try {
			// This local shadows the static field but holds the same instance, which the runnable
			// captures.
			TrackingService service = getOrCreateService(context);
			service.getHandler().post(new Runnable() {
				@Override
				public void run() {
					try {
						Logger.debug("Starting Adform Tracking SDK 2.5.2");

						ReferrerTracker.trackLaunch(context);
						service.setUserId(fakeTrackPoint.getAppName());
						service.setOrder(fakeTrackPoint.getOrder());
						service.setEnabled(enabled);
						service.setDataEnabled(sendOnPause);
						service.setLogEnabled(autoStart);
						service.setSessionEnabled(sendOnResume);
						// start runs last, so the user id, order and all four flags are already
						// set when it begins.
						service.start(context, trackerIds);

					} catch (IllegalArgumentException e) {
						logger.report(e.getMessage());
					} catch (NullPointerException ignored) {
						logger.report("Service not started. To start, use startTracking(Context, int)");
					} catch (Exception ignored) {
						ignored.printStackTrace();
						logger.report("Unhandled error using AdformTrackingSDK");
					}
				}
			});
		} catch (AndroidRuntimeException e) {
			e.printStackTrace();
			logger.report("Failed to create webview, AdformTrackingSDK is not initialized");
		}
	}

	/**
	 * AdformTracker calls setUserId directly from setAppNameForSdk. Its other calls to this
	 * interface are posted to getHandler().
	 */
	public interface TrackingService {
		void setUserId(String appName);

		void start(Context context, int[] trackerIds);

		void setOrder(Order order);

		void setDataEnabled(boolean dataEnabled);

		void setLogEnabled(boolean logEnabled);

		void onResume(Context context) throws TrackingHandlerException;

		void trackPoint(TrackPoint trackPoint) throws TrackingHandlerException;

		void setSessionEnabled(boolean sessionEnabled);

		Handler getHandler();

		void onPause() throws TrackingHandlerException;

		void setEnabled(boolean enabled);
	}
}
