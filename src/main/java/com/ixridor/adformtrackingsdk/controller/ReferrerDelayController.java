/*
 * Waits up to a fixed timeout after the last click for a referrer to appear. resume loads the
 * stored click time and starts the one-second ticks. Each tick checks expiry and then the
 * InstallStore referrer URL, and either outcome fires onExpired before the timer stops. pause
 * stores the click time back.
 */
package com.ixridor.adformtrackingsdk.controller;

import com.ixridor.adformtrackingsdk.referrer.InstallStore;
import com.ixridor.adformtrackingsdk.utils.Logger;

public class ReferrerDelayController extends EventRepeatController {

    public interface ExpiryListener {
        void onExpired();
    }

    long lastClickTime;

    ExpiryListener listener2;

    public ReferrerDelayController(ExpiryListener listener) {
        this.listener2 = listener;
    }

    /**
     * Routes ticks from the base timer into onTimerTick; resume installs it as the tick listener.
     */
    transient TickListener tickListener = new TickListener() {
        @Override
        public void onTick() {
            onTimerTick();
        }
    };

    @Override
    public void pause() {
        super.pause();
        saveLastClickTime();
    }

    @Override
    public void resume() {
        // The click time must be loaded before the timer starts, because the first tick runs at
        // once and reads it.
        loadLastClickTime();
        setListener(tickListener);
        super.resume();
    }

    long currentTime() {
        return System.currentTimeMillis();
    }

    InstallStore getReferrerQuery() {
        try {
            return InstallStore.getInstance();
        } catch (IllegalArgumentException e) {
            Logger.errorWithThrowable("Error getting old ReferrerQuery instance", e);
            return null;
        }
    }

    boolean isExpired() {
        // For example, with lastClickTime 10000 and the 60000 ms timeout, ticks report expiry once
        // the current time reaches 70000.
        return currentTime() >= (lastClickTime + getTimeout());
    }

    public boolean hasReferrer() {
        // A null store from getReferrerQuery raises a NullPointerException here, which the catch
        // turns into false.
        try {
            if (getReferrerQuery().getReferrerUrl() != null) {
                return true;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("Error getting old ReferrerQuery instance", e);
        }
        return false;
    }

    void loadLastClickTime() {
        if (getReferrerQuery() != null) {
            lastClickTime = getReferrerQuery().getLastClickTime();
        }
        // With no stored time, the timeout counts from now.
        if (lastClickTime <= 0) {
            lastClickTime = currentTime();
        }
    }

    void saveLastClickTime() {
        if (getReferrerQuery() == null) {
            return;
        }
        getReferrerQuery().setLastClickTime(lastClickTime);
    }

    public void setListener2(ExpiryListener listener2) {
        this.listener2 = listener2;
    }

    // Stops waiting once the timeout passed or a referrer is known
    void onTimerTick() {
        if (isExpired()) {
            if (listener2 != null) {
                listener2.onExpired();
            }
            // stopTimer leaves the state at RESUME, so a later resume() without a pause() first
            // does not restart ticking.
            stopTimer();
            return;
        }
        if (hasReferrer()) {
            if (listener2 != null) {
                listener2.onExpired();
            }
            stopTimer();
        }
    }

    long getTimeout() {
        return 60000;
    }
}
