/*
 * Declares subscription queries: default data and voice subscription ids, active subscriptions as
 * DeviceInfo and a SIM mode string. It also declares adding or removing subscription change
 * listeners.
 */
package com.tm.runtime.system

import android.annotation.TargetApi
import android.telephony.SubscriptionManager
import com.tm.device.subscription.DeviceInfo

/**
 * SubscriptionHelper - Subscription management
 */
internal interface SubscriptionHelper {
    fun getDefaultDataSubscriptionId(): Int
    fun getDefaultVoiceSubscriptionId(): Int
    fun getActiveSubscriptions(): List<DeviceInfo>
    fun removeSubscriptionsChangedListener(listener: SubscriptionManager.OnSubscriptionsChangedListener?)
    fun addSubscriptionsChangedListener(listener: SubscriptionManager.OnSubscriptionsChangedListener?)
    fun getSimMode(): String
}
