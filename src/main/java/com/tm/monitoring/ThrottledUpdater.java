/*
 * Forwards update requests to the listener registry at most once per 30000 of elapsed time, and
 * forwards every flush.
 */
package com.tm.monitoring;

import com.tm.apis.Clock;

class ThrottledUpdater {

    private long lastUpdate = 0;

    synchronized void refreshIfStale() {
        final long now = Clock.elapsedTime();

        // Taking the absolute value also treats a clock reading below lastUpdate as stale.
        if (Math.abs(now - lastUpdate) > 30000) {
            lastUpdate = now;
            Monitor.getListenerRegistry().update();
        }

    }

    synchronized void flush() {
        Monitor.getListenerRegistry().flush();
    }

}
