/*
 * Gives each session a notifier whose listeners are called once, shortly after the first listener
 * arrives. current returns the session's notifier, or null when there is no session. The static
 * initializer creates a NotifierTask. Its onFirstListener hook schedules one run 150 ms later on
 * the main scheduler, and its onLastListener hook cancels that run.
 */
package com.tm.monitoring;

import com.tm.observer.ListenerRegistry;
import com.tm.scheduling.ScheduledTask;
import com.tm.scheduling.SchedulerRegistry;

import java.util.concurrent.TimeUnit;

public class PeriodicNotifier {

    static {
        new NotifierTask();
    }

    PeriodicNotifier() {
    }

    public interface Listener {

        void onUpdate(PeriodicNotifier notifier);
    }

    public static PeriodicNotifier current() {
        return Monitor.getSession() != null ? Monitor.getSession().getPeriodicNotifier() : null;
    }

    private static class NotifierTask extends ListenerRegistry<Listener> {

        /**
         * Static, so it holds the run scheduled by the most recent onFirstListener.
         */
        private static ScheduledTask task;

        private synchronized void notifyListeners(final PeriodicNotifier notifier) {
            for (final Listener listener : getListeners()) {
                listener.onUpdate(notifier);
            }
        }

        /**
         * When there is no current notifier, the run does nothing and the listeners stay
         * registered. Otherwise each listener is called with the notifier and the registry is then
         * cleared under the same lock.
         */
        private void runNotification() {
            final PeriodicNotifier notifier = current();

            if (notifier != null) {
                synchronized (this) {
                    notifyListeners(notifier);
                    clear();
                }
            }
        }

        @Override
        public void onFirstListener() {
            task = SchedulerRegistry.getMainScheduler().scheduleDelayed(150L, TimeUnit.MILLISECONDS, this::runNotification);
        }

        @Override
        public void onLastListener() {
            task.cancel();
        }

    }

}
