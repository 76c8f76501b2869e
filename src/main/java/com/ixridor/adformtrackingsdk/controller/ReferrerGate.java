/*
 * Combines two callbacks, delay expiry and the loaded advertising id, into a single onReady call
 * on the listener, whichever order they arrive in. It keeps one flag per callback plus one for
 * having notified.
 */
package com.ixridor.adformtrackingsdk.controller;

import com.ixridor.adformtrackingsdk.services.AdvertisingIdTask;

public class ReferrerGate implements ReferrerDelayController.ExpiryListener, AdvertisingIdTask.AdvertisingIdCallback {

    public interface TrackingControllerListener {
        void onReady();
    }

    TrackingControllerListener listener;

    boolean expired = false;
    String referrer = null;
    boolean referrerReceived = false;
    boolean notified = false;

    public ReferrerGate(TrackingControllerListener listener) {
        // Rejecting null here lets tryNotify call the listener without a check.
        if (listener == null) {
            throw new IllegalArgumentException("Cant function without listener");
        }
        this.listener = listener;
    }

    @Override
    public void onExpired() {
        expired = true;
        tryNotify();
    }

    @Override
    public void onAdvertisingIdLoaded(String id) {
        // The flag, not the value, records arrival, so a null id still counts as received; the id
        // is kept as the referrer returned by getReferrer.
        referrerReceived = true;
        referrer = id;
        tryNotify();
    }

    // Notifies the listener only once, after both callbacks have arrived
    void tryNotify() {
        if (notified) {
            return;
        }
        if (!expired) {
            return;
        }
        if (!referrerReceived) {
            return;
        }
        notified = true;
        listener.onReady();
    }

    public String getReferrer() {
        return referrer;
    }
}
