package com.tm.observer;

/** Told when the device's SIM subscriptions change. */
public interface SubscriptionListener {

    void onSubscriptionsChanged();
}
