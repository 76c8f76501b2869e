/*
 * Base for a tracking service that keeps shared flags and guards and leaves the reactions to
 * subclasses. start records the tracker ids and app label and runs onStart once while enabled.
 * onResume, onPause and trackPoint throw TrackingHandlerException unless the service is enabled
 * and started, and each setter stores its flag and calls the matching abstract hook.
 * trackForEachId clones a template track point, built from setOrder and setUserId, once per
 * tracker id and sends each through trackPoint, so any subclass override of trackPoint receives
 * them too.
 */
package com.ixridor.adformtrackingsdk.handler;

import android.content.Context;
import android.os.Handler;

import com.ixridor.adformtrackingsdk.AdformTracker;
import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.storage.EventStore;
import com.ixridor.adformtrackingsdk.entities.FakeTrackPoint;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.exceptions.TrackingHandlerException;
import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.network.TrackingWebView;
import com.ixridor.adformtrackingsdk.services.TrackPointSender;
import com.ixridor.adformtrackingsdk.services.VersionTracker;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;
import com.ixridor.adformtrackingsdk.utils.StreamUtils;

public abstract class  AbstractTrackingHandler implements AdformTracker.TrackingService {

    protected Context context;
    protected EventStore store;
    protected TrackPointSender dispatcher;
    protected PackageInfoProvider deviceInfo;
    protected VersionTracker sender;
    protected final InstallStore referrerQuery;
    protected int[] trackerIds;
    protected String deviceId;

    private boolean started = false;
    private boolean enabled = true;

    protected boolean dataEnabled = false;
    protected boolean sessionEnabled = true;
    protected boolean logEnabled = true;

    /**
     * Template copied by trackForEachId; setOrder and setUserId change only this template, so they
     * affect points created afterwards.
     */
    private FakeTrackPoint fakeTrackPoint = new FakeTrackPoint();

    protected final Handler handler;

    public AbstractTrackingHandler(Context context,
                                   TrackingWebView webView,
                                   EventStore store,
                                   TrackPointSender dispatcher,
                                   PackageInfoProvider packageInfoProvider,
                                   VersionTracker versionTracker,
                                   InstallStore referrerQuery,
                                   Handler mainHandler,
                                   Handler handler
    ) {
        this.context = context;
        this.store = store;
        this.dispatcher = dispatcher;
        this.deviceInfo = packageInfoProvider;
        this.sender = versionTracker;
        this.referrerQuery = referrerQuery;
        this.handler = handler;
    }

    @Override
    public void start(Context context, int[] trackerIds) {
        // Ids and label are replaced on every call, even when the started or disabled check below
        // returns early.
        this.trackerIds = trackerIds;
        // deviceId holds the app label, which trackPoint later uses as the default app name.
        deviceId = deviceInfo.getAppLabel();
        if (started || !enabled) {
            return;
        }

        started = true;
        onStart();
    }

    @Override
    public void setOrder(Order order) {
        fakeTrackPoint.setOrder(order);
    }

    @Override
    public void setDataEnabled(boolean dataEnabled) {
        this.dataEnabled = dataEnabled;
        onDataEnabledChanged(dataEnabled);
    }

    @Override
    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        onLogEnabledChanged(logEnabled);
    }

    @Override
    public void onResume(Context context) throws TrackingHandlerException {
        if (context == null) {
            throw new TrackingHandlerException("Context must be provided.");
        }
        // The context is stored before the checks, so it is updated even when this throws.
        this.context = context;

        if (!enabled) {
            throw new TrackingHandlerException("Tracking service disabled.");
        }
        if (!started) {
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
        }
    }

    @Override
    public void trackPoint(TrackPoint event) throws TrackingHandlerException {
        if (event == null) {
            throw new IllegalArgumentException("Provided track point has null reference!");
        }

        if (!enabled) {
            throw new TrackingHandlerException("Tracking service disabled.");
        }
        if (!started) {
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
        }

        // The app label is applied only when StreamUtils.isNullOrEmpty accepts the current app
        // name, leaving other names as they are.
        if (StreamUtils.isNullOrEmpty(event.getAppName())) {
            event.setAppName(deviceId);
        }
    }

    @Override
    public void setSessionEnabled(boolean sessionEnabled) {
        this.sessionEnabled = sessionEnabled;
        onSessionEnabledChanged(sessionEnabled);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setUserId(String userId) {
        // The user id is stored as the template's app name, so clones from trackForEachId keep it
        // instead of the app label unless StreamUtils.isNullOrEmpty accepts it.
        fakeTrackPoint.setAppName(userId);
    }

    protected void trackForEachId(TrackPoint.TrackType type) {
        try {
            // Needs start() to have run, since trackerIds is only set there; with ids {3, 7}, two
            // clones are sent, with ids 3 then 7.
            for (int i = 0; i < trackerIds.length; i++) {
                FakeTrackPoint point = fakeTrackPoint.clone();
                point.setTrackPointId(trackerIds[i]);
                point.setType(type);
                trackPoint(point);
            }
        } catch (CloneNotSupportedException e) {
            Logger.errorWithThrowable("Event clone error", e);
        } catch (TrackingHandlerException e) {
            Logger.errorWithThrowable("Tracking service error", e);
        }
    }

    @Override
    public void onPause() throws TrackingHandlerException {
        if (!enabled) {
            throw new TrackingHandlerException("Tracking service disabled.");
        }
        if (!started) {
            throw new TrackingHandlerException("Tracking service not stated. To start, use startTracking(Context, int). ");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only a real change reaches onEnabledChanged; the other setters call their hooks even
        // when the value is unchanged.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            onEnabledChanged(enabled);
        }
    }

    /**
     * Called after the flag changed; disabling does not reset started, so re-enabling lets the
     * guards pass again without a new start().
     */
    protected abstract void onEnabledChanged(boolean enabled);

    protected abstract void onSessionEnabledChanged(boolean sessionEnabled);

    protected abstract void onLogEnabledChanged(boolean logEnabled);

    protected abstract void onDataEnabledChanged(boolean dataEnabled);

    protected abstract void onStart();
}
