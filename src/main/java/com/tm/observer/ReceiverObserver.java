/*
 * Base for observers fed by a broadcast receiver. Subclasses register a filter in onStart and
 * unregister in onStop. Each broadcast goes to the subclass's onReceive. A flag makes registering
 * and unregistering happen at most once each.
 */
package com.tm.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tm.monitoring.Monitor;

/** An observer fed by a broadcast receiver that it registers while it has listeners. */
public abstract class ReceiverObserver<L> extends ListenerRegistry<L> {

    private final Context context;
    /**
     * Read and written only in the synchronized methods, so a second register or unregister call
     * is skipped.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver only delegates, so subclasses never deal with the BroadcastReceiver
            // object itself.
            ReceiverObserver.this.onReceive(context, intent);
        }
    };

    protected ReceiverObserver(Context context) {
        // The application context is stored, so registering and unregistering both go through the
        // same context.
        this.context = context.getApplicationContext();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * While already registered, a call with a different filter is ignored; the first filter stays
     * in use.
     */
    protected synchronized void registerReceiver(IntentFilter filter) {
        if (!registered) {
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    protected synchronized void unregisterReceiver() {
        if (registered) {
            try {
                // If the receiver is not registered, the IllegalArgumentException is logged. The
                // flag is cleared either way.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Monitor.logException(e);
            }
            registered = false;
        }
    }

    public abstract void onReceive(Context context, Intent intent);
}
