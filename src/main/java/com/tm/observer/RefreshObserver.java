/*
 * Turns each subscription change into a refresh call on every RefreshListener, such as a
 * CompositeObserver rebuilding its children; onStart and onStop do nothing.
 */
package com.tm.observer;

import java.util.List;

public class RefreshObserver extends ListenerRegistry<RefreshListener> implements SubscriptionListener {

    @Override
    public synchronized void onSubscriptionsChanged() {
        List<RefreshListener> listeners = getListeners();
        for (RefreshListener listener : listeners) {
            listener.refresh();
        }
    }

    @Override
    public void onStart() {
        // no impl
    }

    @Override
    public void onStop() {
        // no impl
    }
}
