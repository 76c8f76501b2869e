/*
 * Single callback with no arguments; the hub registers these on its data observer.
 */
package com.tm.observer;

public interface TimeoutListener {
    void onTimeout();
}
