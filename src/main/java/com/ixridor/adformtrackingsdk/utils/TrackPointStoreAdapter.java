/*
 * Implements TrackPointSender's storage interface by forwarding each call to an EventStore.
 * TrackPointSender peeks the next point, sends it, then calls remove and markSent, so a point
 * stays stored until sending ends.
 */
package com.ixridor.adformtrackingsdk.utils;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.storage.EventStore;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.interfaces.FbEventSource;
import com.ixridor.adformtrackingsdk.services.TrackPointSender;

import java.util.ArrayList;

public class TrackPointStoreAdapter implements TrackPointSender.TrackPointStore {
    private EventStore database;

    public TrackPointStoreAdapter(EventStore database) {
        this.database = database;
    }

    @Override
    public void save(TrackPoint trackPoint) {
        database.addTrackPoint(trackPoint);
    }

    @Override
    public TrackPoint nextTrackPoint() {
        // A peek, not a removal: the same point is returned again until remove is called after
        // sending.
        return database.peekTrackPoint();
    }

    @Override
    public ArrayList<FBEvent> loadFbEvents() {
        return database.getFbEvents();
    }

    @Override
    public void markSent(ArrayList<? extends FbEventSource> events) {
        database.removeFbEvents(events);
    }

    @Override
    public void remove(TrackPoint trackPoint) {
        database.removeTrackPoint(trackPoint);
    }
}
