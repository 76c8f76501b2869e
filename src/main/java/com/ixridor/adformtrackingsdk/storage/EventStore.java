package com.ixridor.adformtrackingsdk.storage;

import android.content.Context;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.interfaces.FbEventSource;
import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.PackageInfoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds in-memory queues of track points and facebook events. Every call that reads or changes a
 * list more than once locks on that list object, and its adds, removes and clears use the same
 * lock.
 */
public class EventStore {

    final List<TrackPoint> trackPoints;
    final List<FBEvent> fbEvents;

    /**
     * Provides the app label attached to facebook events
     */
    private final PackageInfoProvider database;

    /**
     * Constructor
     * @param context - Android application context
     */
    public EventStore(Context context) {
        database = new PackageInfoProvider(context);
        // A synchronized wrapper guards single calls only. Steps such as size-then-get or
        // save-then-clear need an explicit synchronized block on the same list.
        trackPoints = Collections.synchronizedList(new ArrayList<TrackPoint>());
        fbEvents = Collections.synchronizedList(new ArrayList<FBEvent>());
    }

    /**
     * Removes the given events from the facebook event queue [Thread safe]
     * @param events a given list of events to remove
     */
    public void removeFbEvents(ArrayList<? extends FbEventSource> events) {
        if (events == null) {
            return;
        }

        synchronized (fbEvents) {
            // Removes every queued entry equal to any given event, so duplicates are removed too.
            fbEvents.removeAll(events);
        }
    }

    public void removeTrackPoint(TrackPoint trackPoint) {
        if (trackPoint == null) {
            return;
        }
        synchronized (trackPoints) {
            // Removes only the first equal entry.
            trackPoints.remove(trackPoint);
        }
    }

    public ArrayList<FBEvent> getFbEvents() {
        // The copy is a snapshot. Changing the returned list does not change the queue.
        return new ArrayList<FBEvent>(fbEvents);
    }

    public TrackPoint peekTrackPoint() {
        if (trackPoints == null) {
            return null;
        }
        synchronized (trackPoints) {
            Logger.debug(trackPoints.size() + " track points left.");
            if (trackPoints.size() > 0) {
                // Returns the oldest entry without removing it. It stays at the head until
                // removeTrackPoint is called for it.
                return trackPoints.get(0);
            }
            return null;
        }
    }

    /**
     * Restore the track points and facebook events from static storage [Thread safe]
     * @param context Context
     */
    public void restore(Context context) {
        if (!TrackPoint.isStorageDirty()) {
            synchronized (trackPoints) {
                // Restored entries are added under the list lock, so concurrent adds are not lost.
                TrackPoint.restoreTrackPoints(context, trackPoints);
                Logger.debug("Database storage: after restore, trackpoints size: " + trackPoints.size());
            }
        }

        if (!FBEvent.isLoaded()) {
            synchronized (fbEvents) {
                FBEvent.load(context, fbEvents);
                Logger.debug("Database storage: after restore, facebook events size: " + fbEvents.size());
            }
        }
    }

    /**
     * Save the data to static storage [Thread safe]
     * @param context Context
     */
    public void save(Context context) {
        synchronized (trackPoints) {
            TrackPoint.saveTrackPoints(context, trackPoints);
            // Cleared inside the same lock as the save, so no point can be added between the two
            // steps and then dropped.
            trackPoints.clear();
        }

        synchronized (fbEvents) {
            FBEvent.save(context, fbEvents);
            fbEvents.clear();
        }


        Logger.debug("Database storage: saved");
    }

    /**
     * Adds regular track point to the queue [Thread safe]
     * @param trackPoint - Track point to add to the queue
     */
    public void addTrackPoint(TrackPoint trackPoint) {
        if (trackPoint == null) {
            return;
        }
        synchronized (trackPoints) {
            trackPoints.add(trackPoint);
        }
    }

    /**
     * Adds a facebook event to the queue [Thread safe]
     * @param name (String) Event name
     * @param value (Double) Event value
     * @param params (HashMap<String, Object>) Non-compulsory additional parameters
     */
    public void addFbEvent(String name, Double value, HashMap<String, Object> params) {
        synchronized (fbEvents) {
            // The timestamp is in whole seconds, e.g. 12345678 ms becomes 12345.
            fbEvents.add(new FBEvent(name, value, System.currentTimeMillis() / 1000, database.getAppLabel(), params));
            FBEvent.setPendingWrite(true);
        }
    }

}
