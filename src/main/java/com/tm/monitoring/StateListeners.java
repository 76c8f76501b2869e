/*
 * Keeps a list of listeners and passes each update() or flush() call on to every one of them, in
 * the order they registered. The list holds each listener once.
 */
package com.tm.monitoring;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Components told to update their state or flush it. */
public class StateListeners {

    public interface Listener {

        void update();

        void flush();
    }

    /**
     * Loops run over a snapshot of this list, so a listener registered during update() or flush()
     * is first called on the next pass.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void update() {
        for (Listener listener : listeners) {
            listener.update();
        }
    }

    public void flush() {
        for (Listener listener : listeners) {
            listener.flush();
        }
    }
}
