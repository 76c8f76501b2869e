/*
 * Registers for the system time tick while it has listeners and calls onTimeout on each listener
 * for every tick.
 */
package com.tm.observer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells its listeners when the system's minute tick passes, the SDK's data timeout. */
public class DataObserver extends ReceiverObserver<TimeoutListener> {

    DataObserver(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        // ACTION_TIME_TICK is sent once a minute, so listeners time out about once a minute.
        registerReceiver(new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        unregisterReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (TimeoutListener listener : getListeners()) {
            listener.onTimeout();
        }
    }
}
