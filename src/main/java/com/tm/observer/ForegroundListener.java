/*
 * Callbacks for the app moving to the foreground or background; ForegroundObserver also calls one
 * at registration.
 */
package com.tm.observer;

public interface ForegroundListener {
    void onForeground();

    void onBackground();
}
