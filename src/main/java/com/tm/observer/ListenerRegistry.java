package com.tm.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of an observer. The observer starts watching its source when the first
 * listener arrives (onFirstListener, by default onStart) and stops when the last one leaves.
 */
public abstract class ListenerRegistry<L> implements ListenerGroup<L> {

    /** Prefix of the log tag; subclasses append their name. */
    protected String tag = "RO.";

    private final List<L> listeners = new ArrayList<>();

    @Override
    public synchronized List<L> getListeners() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void addListener(L listener) {
        boolean first;
        synchronized (this) {
            if (listener == null || listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            first = listeners.size() == 1;
        }
        if (first) {
            onFirstListener();
        }
    }

    @Override
    public void removeListener(L listener) {
        boolean last;
        synchronized (this) {
            last = listeners.remove(listener) && listeners.isEmpty();
        }
        if (last) {
            onLastListener();
        }
    }

    @Override
    public void clear() {
        boolean hadListeners;
        synchronized (this) {
            hadListeners = !listeners.isEmpty();
            listeners.clear();
        }
        if (hadListeners) {
            onLastListener();
        }
    }

    /** The first listener starts the observer through onStart and register. */
    public void onFirstListener() {
        onStart();
        register();
    }

    public void onLastListener() {
        onStop();
        unregister();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /** Starts watching the source; by default through registerListeners(). */
    public void register() {
        registerListeners();
    }

    public void unregister() {
        unregisterListeners();
    }

    public void registerListeners() {
    }

    public void unregisterListeners() {
    }

    public List<L> listeners() {
        return getListeners();
    }

    public List<L> getObservers() {
        return getListeners();
    }
}
