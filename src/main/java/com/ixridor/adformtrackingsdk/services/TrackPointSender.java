package com.ixridor.adformtrackingsdk.services;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.TrackPoint.TrackType;
import com.ixridor.adformtrackingsdk.controller.ReferrerDelayController;
import com.ixridor.adformtrackingsdk.controller.ReferrerGate;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.interfaces.FbEventSource;
import com.ixridor.adformtrackingsdk.network.TrackingWebView;
import com.ixridor.adformtrackingsdk.network.WebTrackPointSender;
import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.NetworkConnectionUtils;

import java.util.ArrayList;

/**
 * Trackpoint sender is responsible for sending trackpoint events to the network.
 * It takes the next trackpoint from the store, sends it and schedules the next one.
 * A trackpoint is removed from the store whether sending succeeded or failed.
 */
public class TrackPointSender extends ReoccuringService
        implements WebTrackPointSender.SendCallback {
    Context context;
    WebTrackPointSender sender;
    TrackPointStore store;
    /**
     * Null until onStart() creates it; onStop() clears it again.
     */
    ReferrerGate controller;
    ReferrerDelayController dispatcher;
    AdvertisingIdTask advertisingTask;

    /**
     * Public constructor
     * @param context parent/app context
     * @param store storage with all trackpoint information saved.
     * @param handler handler thread which will manage tasks in selected thread
     * @param webView instance of web view which will send trackpoints.
     */
    public TrackPointSender(Context context, TrackPointStore store, Handler handler, TrackingWebView webView) {
        InstallStore.initialize(context);
        this.context = context;
        this.store = store;
        sender = new WebTrackPointSender(context, this, handler, webView);
        // The gate is still null here; onStart() creates it and passes it to the dispatcher
        // through setListener2.
        dispatcher = new ReferrerDelayController(controller);
    }

    @Override
    public void onSent(TrackPoint trackPoint, ArrayList<? extends FbEventSource> events) {
       dispatchTrackPoint(trackPoint, events);
    }

    @Override
    public void onFailed(TrackPoint trackPoint, ArrayList<FBEvent> events) {
        dispatchTrackPoint(trackPoint, events);
    }

    ReferrerGate.TrackingControllerListener controllerListener = new ReferrerGate.TrackingControllerListener() {
        @Override
        public void onReady() {
            onControllerReady();
        }
    };

   @Override
    protected void onStart() {
        // A new gate for each start. Its onReady callback triggers the first send through
        // onControllerReady().
        controller = new ReferrerGate(controllerListener);
        dispatcher.setListener2(controller);
        try {
            // The task reports to the gate, so it must be created after the gate above.
            advertisingTask = createAdvertisingIdTask();
            advertisingTask.execute();
        } catch (IllegalArgumentException ex) {
            // A null context is rejected by the task's constructor; the failure is only logged and
            // the service still resumes.
            Logger.errorWithThrowable("Error getting advertisingId.", ex);
        }
        dispatcher.resume();
    }

    @Override
    protected void onStop() {
        if (advertisingTask != null) {
            advertisingTask.cancel(true);
        }
        dispatcher.pause();
        // With the gate cleared, a late onReady sends nothing, since onControllerReady checks it.
        controller = null;
    }

    AdvertisingIdTask createAdvertisingIdTask() {
        return new AdvertisingIdTask(context, controller);
    }


    /**
     * Runs after both a successful and a failed send. The trackpoint and its events are removed
     * either way, so nothing is retried.
     */
    void dispatchTrackPoint(TrackPoint trackPoint, ArrayList<? extends FbEventSource> events){
        if(trackPoint != null){
            Logger.debug("Finish sending trackpoint:  " + trackPoint.getTrackPointId()
                    + ", which type: " + trackPoint.getType());
        }

        // Without a store nothing is removed and no next send is scheduled, so the chain ends
        // here.
        if(store == null){
            return;
        }
        store.remove(trackPoint);

        store.markSent(events);

        // Each finished send schedules the next, so sends run one at a time about a second apart.
        scheduleTask(sendTask, 1000L);
    }

   void onControllerReady(){
        Logger.debug("Send service is ready");
        // Sending begins only after the gate is ready, one second later, with the gate's referrer
        // set as the sender's app key.
        if(controller != null) {
            sender.setAppKey(controller.getReferrer());
            scheduleTask(sendTask, 1000L);
        }
    }

    Runnable sendTask = new Runnable() {
        @Override
        public void run() {
            sendNextTrackPoint();
        }
    };

    //region Setters
    public void setLogging(boolean value) {
       sender.setEnabledHttps2(value);
    }

    public void setDebugging(boolean value) {
        sender.setDebugMode(value);
    }

    public void setCollecting(boolean value) {
        sender.setReferrerEnabled(value);
    }

    //endregion

    //region Trackpoint storage implementation
    /**
     * Method store provided TrackPoint into storage and starts the service.
     * @param trackPoint new TrackPoint which should be saved.
     */
    public void addTrackPoint(TrackPoint trackPoint){
        // Saving also starts the service. When it is already running, start() only logs a warning.
        if(trackPoint != null && store != null){
            Logger.debug("Adding trackpoint: " + trackPoint.toString());
            store.save(trackPoint);
            start();
        }
    }

    /**
     * Peek next TrackPoint information and try to send it to WebService.
     * The Next TrackPoint is given by store implementation and is replaceable.
     * START and REGULAR TrackPoints are sent together with the stored FB events.
     * If no network is available nothing is sent; if the store is empty the service stops.
     */
    void sendNextTrackPoint(){
        if(store == null){
            return;
        }
        // Connectivity is checked only when ACCESS_NETWORK_STATE is granted; without it the send
        // is attempted anyway.
        if(ContextCompat.checkSelfPermission(context, permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED){
            if(!NetworkConnectionUtils.isNetworkAvailable(context)){
                Logger.warn("No network connection is available.");
                // The trackpoint stays in the store; the service stops so the next addTrackPoint
                // starts it again.
                stop();
                return;
            }
        }
        // The trackpoint is not removed here; dispatchTrackPoint removes it after the send
        // callback.
        TrackPoint trackPoint = this.store.nextTrackPoint();
        if(trackPoint != null){
            // Only START and REGULAR trackpoints carry the stored FB events. Other types send
            // null, and markSent then gets null.
            ArrayList<FBEvent> events = ((trackPoint.getType() == TrackType.START) || (trackPoint.getType() == TrackType.REGULAR)) ?
                    store.loadFbEvents(): null;
            Logger.debug("Started loading trackpoint: " + trackPoint.getTrackPointId()
                    + ", which type: " + trackPoint.getType());
            sender.send(trackPoint, events);
        } else {
            Logger.debug("No more trackPoints in database. Stopping service.");
            // Stopping cancels pending tasks; the next addTrackPoint starts the service again.
            stop();
        }
    }

    /**
     * TrackPoint storage interface for TrackPoint sender
     * Implementation should be placed into adapters,
     * so internal service is not able to get what implementation it is.
     */
    public interface TrackPointStore {
       void save(TrackPoint trackPoint);
       TrackPoint nextTrackPoint();
       void remove(TrackPoint trackPoint);
       ArrayList<FBEvent> loadFbEvents();
       void markSent(ArrayList<? extends FbEventSource> events);
   }

   //endregion
}
