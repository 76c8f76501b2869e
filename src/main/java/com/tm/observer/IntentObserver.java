/*
 * Watches for packages being added or removed while it has listeners. Broadcasts about this app's
 * own package go to onIntentFiltered, and all others go to onIntent.
 */
package com.tm.observer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Forwards package added/removed broadcasts; those about this app itself are passed as filtered.
 */
public class IntentObserver extends ReceiverObserver<IntentListener> {

    IntentObserver(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI. Without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        registerReceiver(filter);
    }

    @Override
    public void onStop() {
        unregisterReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The scheme-specific part of package:name is the package name. An intent with no data is
        // treated as being about another app.
        final boolean own = intent.getData() != null && context.getPackageName().equals(intent.getData().getSchemeSpecificPart());
        for (IntentListener listener : getListeners()) {
            // Each listener gets exactly one of the two callbacks for each broadcast.
            if (own) {
                listener.onIntentFiltered(intent);
            } else {
                listener.onIntent(intent);
            }
        }
    }
}
