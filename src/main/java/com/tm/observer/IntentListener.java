package com.tm.observer;

import android.content.Intent;

/**
 * Registered on the hub's IntentObserver through addIntentListener and removed through
 * removeIntentListener.
 */
public interface IntentListener {
    void onIntent(Intent intent);

    void onIntentFiltered(Intent intent);
}
