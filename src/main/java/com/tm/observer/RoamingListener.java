/*
 * Callback receiving a new roaming state; RoamingObserver calls it only on changes.
 */
package com.tm.observer;

import com.tm.roaming.Roaming;

public interface RoamingListener {
    void onRoamingChanged(Roaming.RoamingState roaming);
}
