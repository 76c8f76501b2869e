/*
 * Polls an int from a provider every 100 ms on the event scheduler and notifies
 * SignalPollListeners only when the value differs from the previous poll. The value -2 is used
 * when there is no provider, and it is also the starting and reset value, so a freshly started
 * poller reports its first real reading.
 */
package com.tm.observer;

import com.lanberio.runtime.SdkCore;
import com.tm.runtime.system.LocationProvider;
import com.tm.scheduling.ScheduledTask;
import com.tm.scheduling.SchedulerRegistry;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Retrieves signal strength
 */
public class SignalPoller extends ListenerRegistry<SignalPollListener> {
    /**
     * Example: polls of 3, 3 and 5 notify 3 and then 5. A first poll of -2 notifies nothing.
     */
    private int lastValue = -2;
    private ScheduledTask pollTask;
    private LocationProvider source;

    SignalPoller() {
        super();
        source = SdkCore.getAudioStatic();
    }

    private void schedulePoll() {
        final SignalPoller observer = this;
        pollTask = SchedulerRegistry.getEventScheduler().schedulePeriodic(100, TimeUnit.MILLISECONDS, observer::poll);
    }

    private void poll() {
        int signalLevel = source == null ? -2 : source.getMode();

        if (signalLevel != lastValue) {
            notifySignal(signalLevel);
        }
        lastValue = signalLevel;
    }

    /**
     * The provider is fetched again here if the constructor got null.
     */
    @Override
    public void onStart() {
        if (source == null)
            source = SdkCore.getAudioStatic();
        schedulePoll();
    }

    @Override
    public void onStop() {
        if (pollTask != null) {
            pollTask.cancel();
        }
        // The reset makes the next start report its first value, even if it equals the last one
        // before the stop.
        lastValue = -2;
    }

    protected void notifySignal(int signal) {
        List<SignalPollListener> listeners = getListeners();
        for (SignalPollListener listener : listeners) {
            listener.onSignalChanged(signal);
        }
    }
}
