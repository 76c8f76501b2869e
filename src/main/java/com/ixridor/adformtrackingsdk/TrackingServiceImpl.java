/*
 * Runs the tracking lifecycle on top of AbstractTrackingHandler, wiring each base-class event to
 * the dispatcher, the store and the Facebook time-spent listener. Resume restores the store,
 * registers the listener and starts the dispatcher, and pause saves, unregisters and stops in the
 * same order. Start pushes the stored flags to the dispatcher, connects the install referrer
 * client and queues launch track points for each tracker id. On a lifecycle failure the dispatcher
 * is stopped and a new exception carrying only the message is rethrown.
 */
package com.ixridor.adformtrackingsdk;

import android.content.Context;
import android.os.Handler;

import com.ixridor.adformtrackingsdk.storage.EventStore;
import com.ixridor.adformtrackingsdk.handler.AbstractTrackingHandler;
import com.ixridor.adformtrackingsdk.installreferrer.InstallReferrerClient;
import com.ixridor.adformtrackingsdk.installreferrer.ReferrerHandler;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.facebook.FacebookEvents;
import com.ixridor.adformtrackingsdk.facebook.FacebookTimeSpentData;
import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.network.TrackingWebView;
import com.ixridor.adformtrackingsdk.services.TrackPointSender;
import com.ixridor.adformtrackingsdk.services.VersionTracker;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;

import java.util.HashMap;

/**
 * Implementation of the {@link AdformTracker.TrackingService} interface.
 * <p>
 * Starts and stops the dispatcher, saves and restores the store and registers the
 * Facebook time spent listener as the app is resumed and paused.
 */
public class TrackingServiceImpl extends AbstractTrackingHandler {
	/**
	 * Every dependency goes straight to the base class, which owns the fields used below.
	 */
	public TrackingServiceImpl(Context context,
							   TrackingWebView webView,
							   EventStore store,
							   TrackPointSender sender,
							   PackageInfoProvider packageInfoProvider,
							   VersionTracker versionTracker,
							   InstallStore installStore,
							   Handler mainHandler,
							   Handler backgroundHandler) {
		super(context, webView, store, sender, packageInfoProvider, versionTracker, installStore, mainHandler, backgroundHandler);
	}

	@Override
	public void onResume(Context context) throws TrackingHandlerException {
		Logger.debug("onResume");
		// The store is restored before the dispatcher starts, so restored events are present once
		// dispatching begins.
		try {
			super.onResume(context);
			store.restore(context);
			FacebookEvents.registerListener(context, timeSpentListener);
			dispatcher.start();
		} catch (TrackingHandlerException e) {
			if (dispatcher != null) {
				dispatcher.stop();
			}
			throw new TrackingHandlerException(e.getMessage());
		}
	}

	@Override
	public void trackPoint(TrackPoint trackPoint) throws TrackingHandlerException {
		// If the base-class call throws, the point is never added to the dispatcher.
		super.trackPoint(trackPoint);
		dispatcher.addTrackPoint(trackPoint);
	}

	@Override
	protected void onEnabledChanged(boolean value) {
		Logger.debug("onEnabledChange, enabled:"+value);
		// Only disabling acts here; enabling again does not restart the dispatcher.
		if (value == false && dispatcher != null) {
			dispatcher.stop();
		}
	}

	@Override
	protected void onSessionEnabledChanged(boolean value) {
		dispatcher.setLogging(value);
	}

	@Override
	public void onLogEnabledChanged(boolean value) {
		dispatcher.setDebugging(value);
	}

	@Override
	protected void onDataEnabledChanged(boolean value) {
		dispatcher.setCollecting(value);
	}

	@Override
	protected void onStart() {
		Logger.debug("onStart");
		// Flags set before start are pushed now, because the change callbacks could not apply them
		// earlier.
		dispatcher.setCollecting(dataEnabled);
		dispatcher.setDebugging(logEnabled);
		dispatcher.setLogging(sessionEnabled);

		new ReferrerHandler(new InstallReferrerClient(context), referrerQuery).connectIfNeeded();

		// If resolveTrackType returns a type, such as DOWNLOAD, each tracker id gets that point
		// first and then START; if it returns null, only START is sent.
		TrackPoint.TrackType type = sender.resolveTrackType();
		if (type != null) {
			trackForEachId(type);
		}
		trackForEachId(TrackPoint.TrackType.START);
	}

	@Override
	public void onPause() throws TrackingHandlerException {
		Logger.debug("onPause");
		try {
			super.onPause();
			// The store is saved before the dispatcher stops, matching the restore done in
			// onResume.
			store.save(context);
			FacebookEvents.unregisterListener(context, timeSpentListener);
			dispatcher.stop();
		} catch (TrackingHandlerException e) {
			if (dispatcher != null) {
				dispatcher.stop();
			}
			throw new TrackingHandlerException(e.getMessage());
		}
	}

	/**
	 * This field initializer runs after the super constructor, so store is already assigned;
	 * events are dropped only if store is null.
	 */
	private   FacebookTimeSpentData.TimeSpentListener timeSpentListener = new FacebookTimeSpentData.TimeSpentListener() {
		@Override
		public void onTimeSpent(String event, Double secondsSpent, HashMap<String, Object> additionalParams) {
			if (store != null) {
				store.addFbEvent(event, secondsSpent, additionalParams);
			}
		}
	};
}
