/*
 * Callback receiving an Intent; the hub registers these on its connectivity observer.
 */
package com.tm.observer;

import android.content.Intent;

public interface ConnectivityListener {
    void onIntent(Intent intent);
}
