/*
 * Reports roaming state changes to RoamingListeners. onStart stores the roaming monitor's current
 * state and subscribes this object on the hub for cell, connectivity and screen events; onStop
 * unsubscribes it. A cell location change, any connectivity intent or screen on causes a fresh
 * read of the state. Listeners are called only when that state differs from the stored one.
 */
package com.tm.observer;

import android.content.Intent;

import com.tm.cell.NPCellInfo;
import com.tm.monitoring.Monitor;
import com.tm.roaming.Roaming;
import com.tm.signal.rosignal.SignalInfo;

import java.util.List;

/**
 * Listener of roaming status changes
 */
public class RoamingObserver extends ListenerRegistry<RoamingListener> implements SignalAndCellListener, ConnectivityListener, ScreenListener {
    /**
     * Last state seen. It is UNKNOWN until onStart sets it, so after start, changes are compared
     * against the real state.
     */
    private Roaming.RoamingState roamingType = Roaming.RoamingState.UNKNOWN;

    RoamingObserver() {
        super();
    }

    private void updateRoaming() {
        try {
            // A failure is logged. If a listener throws, the new state is already stored and is
            // not reported again.
            Roaming.RoamingState roaming = Monitor.getMonitor().getRoamingMonitor().getState();
            if (roamingType != roaming) {
                roamingType = roaming;
                notifyRoaming(roaming);
            }
        } catch (Exception e) {
            Monitor.logException(e);
        }
    }

    @Override
    public void onIntent(Intent intent) {
        updateRoaming();
    }

    @Override
    public void onCellLocationChanged(NPCellInfo cellLocation, int cellid) {
        updateRoaming();
    }

    @Override
    public void onStart() {
        roamingType = Monitor.getMonitor().getRoamingMonitor().getState();

        ObserverHub hub = Monitor.getMonitor().getObserverHub();
        // Without a hub, start still stores the state, but no events arrive, so no change is
        // reported.
        if (hub != null) {
            hub.addSignalAndCellListener(this);
            hub.addConnectivityListener(this);
            hub.addScreenListener(this);
        }
    }

    @Override
    public void onStop() {
        ObserverHub hub = Monitor.getMonitor().getObserverHub();
        if (hub != null) {
            hub.removeSignalAndCellListener(this);
            hub.removeConnectivityListener(this);
            hub.removeScreenListener(this);
        }
    }

    @Override
    public void onSignalStrengthChanged(SignalInfo signalInfo, int signalLevel) {
        // no impl
    }

    @Override
    public void onScreenOn(ScreenObserver.ScreenState state) {
        updateRoaming();
    }

    @Override
    public void onScreenOff(ScreenObserver.ScreenState state) {
        // no impl
    }

    protected void notifyRoaming(Roaming.RoamingState roamingType) {
        List<RoamingListener> listeners = getListeners();
        for (RoamingListener listener : listeners) {
            listener.onRoamingChanged(roamingType);
        }
    }
}
