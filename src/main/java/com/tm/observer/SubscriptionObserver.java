/*
 * Forwards the platform's subscription-changed callback to SubscriptionListeners. On API 22 and
 * above the constructor creates the callback object; onStart adds it to the SubscriptionHelper
 * from SdkCore and onStop removes it. Below API 22 nothing is created or registered.
 */
package com.tm.observer;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.SubscriptionManager;

import com.lanberio.runtime.SdkCore;
import com.tm.runtime.system.SubscriptionHelper;

import java.util.List;

/**
 * Notifies about subscription changes
 */
public class SubscriptionObserver extends ListenerRegistry<SubscriptionListener> {

    /**
     * Null below API 22. The same instance is passed to add and to remove, so removal can match
     * it.
     */
    private SubscriptionManager.OnSubscriptionsChangedListener listener;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    SubscriptionObserver() {
        super();
        if (SdkCore.getApiLevel() < 22) {
            return;
        }

        listener = new SubscriptionManager.OnSubscriptionsChangedListener() {
            @Override
            public void onSubscriptionsChanged() {
                notifySubscriptionsChanged();
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void registerListener() {
        // Greater than 21 is the same gate as the constructor's 22, so listener is non-null
        // whenever it is passed on.
        if (SdkCore.getApiLevel() > 21) {
            SubscriptionHelper helper = SdkCore.getLocationStatic();
            if (helper != null) {
                helper.addSubscriptionsChangedListener(listener);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void unregisterListener() {
        if (SdkCore.getApiLevel() > 21) {
            SubscriptionHelper helper = SdkCore.getLocationStatic();
            if (helper != null) {
                helper.removeSubscriptionsChangedListener(listener);
            }
        }
    }

    @Override
    public void onStart() {
        registerListener();
    }

    @Override
    public void onStop() {
        unregisterListener();
    }

    /**
     * Called from the platform callback; each registered listener gets onSubscriptionsChanged.
     */
    @SuppressWarnings("WeakerAccess")
    protected void notifySubscriptionsChanged() {
        List<SubscriptionListener> listeners = getListeners();
        for (SubscriptionListener listener : listeners) {
            listener.onSubscriptionsChanged();
        }
    }
}
