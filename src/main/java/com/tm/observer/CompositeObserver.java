/*
 * Keeps one child observer per active subscription and presents them all as a single
 * ListenerGroup. The factory builds each child from a SignalProvider for that subscription's id.
 * Adding, removing or clearing a listener applies to every child, and getListeners merges the
 * children's lists. When the hub signals a refresh, the children are rebuilt for the current
 * subscriptions and the listeners they held are added back.
 */
package com.tm.observer;

import com.tm.device.subscription.DeviceInfo;
import com.lanberio.runtime.SdkCore;
import com.tm.runtime.system.SignalProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Restart sim observers
 */
public class CompositeObserver<Observer extends ListenerGroup<Listener>, Listener>
        implements ListenerGroup<Listener>, RefreshListener {

    private final ObserverFactory<Observer> factory;
    /**
     * Guarded by this object's lock. With no active subscriptions it is empty, and addListener
     * then reaches no child.
     */
    private final List<Observer> observers = new ArrayList<>();

    CompositeObserver(ObserverFactory<Observer> factory, ObserverHub groupHub) {
        this.factory = factory;

        init();
        groupHub.addRefreshListener(this);
    }

    synchronized private void createObservers(ObserverFactory<Observer> factory, List<DeviceInfo> subscriptionInfo) {
        for (DeviceInfo subscription : subscriptionInfo) {
            Observer observer = factory.create(SdkCore.getTelephonyStatic().forSubscription(subscription.getId()));
            observers.add(observer);
        }
    }

    synchronized private void init() {
        createObservers(factory, SdkCore.getLocationStatic().getActiveSubscriptions());
    }

    @Override
    public void refresh() {

        synchronized (this) {
            // The snapshot is taken before clearing, because afterwards the old children hold no
            // listeners. All steps stay inside one lock, so no add or remove can slip in between
            // the rebuild and the re-add.
            List<Listener> listeners = getListeners();

            clear();
            observers.clear();

            createObservers(factory, SdkCore.getLocationStatic().getActiveSubscriptions());

            for (Listener listener : listeners) {
                addListener(listener);
            }
        }
    }

    @Override
    synchronized public List<Listener> getListeners() {
        // The HashSet keeps a listener that several children hold only once; the order of the
        // returned list is not defined.
        Set<Listener> listeners = new HashSet<>();

        for (Observer observer : observers) {
            listeners.addAll(observer.getListeners());
        }
        return new ArrayList<>(listeners);
    }

    @Override
    synchronized public void removeListener(Listener listener) {
        for (Observer observer : observers) {
            observer.removeListener(listener);
        }
    }

    @Override
    synchronized public void clear() {
        for (Observer observer : observers) {
            observer.clear();
        }
    }

    @Override
    synchronized public void addListener(Listener listener) {
        for (Observer observer : observers) {
            observer.addListener(listener);
        }
    }

    interface ObserverFactory<O> {
        O create(SignalProvider provider);
    }
}
