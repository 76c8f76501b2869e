/*
 * Drives a repeating one-second tick from pause and resume calls: setState keeps the last state,
 * starts a java.util.Timer on entering RESUME and cancels it on any other state, and each timer
 * run forwards to the current TickListener.
 */
package com.ixridor.adformtrackingsdk.controller;

import java.util.Timer;
import java.util.TimerTask;

public class EventRepeatController {

    public interface TickListener {
        void onTick();
    }

    WorldState state = WorldState.UNDEFINED;
    TickListener listener;
    Timer timer;

    public void pause() {
        setState(WorldState.PAUSE);
    }

    public void resume() {
        setState(WorldState.RESUME);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    void setState(WorldState state) {
        // Repeating the same state does nothing, so a second resume() does not start a second
        // timer.
        if (this.state == state){
            return;
        }
        this.state = state;
        if (this.state == WorldState.RESUME) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    // Ticks the listener once a second until stopped
    void startTimer() {
        timer = new Timer();
        // Delay 0 makes the first tick fire at once, then every 1000 ms on the timer's background
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips a run that starts after stopTimer has cleared the field.
                if (timer == null) {
                    return;
                }
                if (listener != null) {
                    listener.onTick();
                }
            }
        }, 0, 1000);
    }

    synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    enum WorldState {
        UNDEFINED,
        RESUME,
        PAUSE,
    }
}
