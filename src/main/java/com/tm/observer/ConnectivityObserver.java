/*
 * Registers for connectivity change broadcasts while it has listeners and passes each received
 * intent to all of them unchanged.
 */
package com.tm.observer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** Forwards connectivity change broadcasts. */
public class ConnectivityObserver extends ReceiverObserver<ConnectivityListener> {

    ConnectivityObserver(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        // Registering again while already registered does nothing, because of the guard in
        // registerReceiver.
        registerReceiver(new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        unregisterReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (ConnectivityListener listener : getListeners()) {
            listener.onIntent(intent);
        }
    }
}
