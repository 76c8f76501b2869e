package com.tm.runtime.system

import android.annotation.TargetApi
import android.telephony.SubscriptionManager
import com.tm.device.subscription.DeviceInfo

/**
 * SubscriptionHelper - Subscription management
 */
internal interface SubscriptionHelper {
    fun getActiveSubscriptionCount(): Int
    fun getDefaultSubscriptionId(): Int
    fun getActiveSubscriptions(): List<DeviceInfo>

    /**
     * Listeners added here must be removed with the same instance through
     * removeSubscriptionsChangedListener.
     */
    fun addSubscriptionsChangedListener(listener: SubscriptionManager.OnSubscriptionsChangedListener)

    fun removeSubscriptionsChangedListener(listener: SubscriptionManager.OnSubscriptionsChangedListener)

    /**
     * Annotated for API 22, so guard the call on older devices.
     */
    @TargetApi(22)
    fun getDisplayName(): String
}
