/*
 * Receives each newly polled value from SignalPoller, only when it changes.
 */
package com.tm.observer;

public interface SignalPollListener {
    void onSignalChanged(int signal);
}
