/*
 * Screen on and off callbacks, each given the display state read when the broadcast arrived.
 */
package com.tm.observer;

public interface ScreenListener {
    void onScreenOn(ScreenObserver.ScreenState state);

    void onScreenOff(ScreenObserver.ScreenState state);
}
