/*
 * Answers SIM subscription questions through SubscriptionManager, which is fetched only on API 22
 * and above. Default voice and data subscription ids come from the static API 24 methods, or on
 * API 23 from hidden SubscriptionManager methods called through a ReflectionHelper; any failure is
 * reported through Monitor and becomes -1. Active subscriptions and listener changes need
 * phone-state permission or the configuration's subscription access. Without either, listener
 * calls do nothing and active subscriptions fall back to the default ids on API 24 and above.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import com.tm.device.subscription.DeviceInfo
import com.tm.monitoring.Monitor
import com.tm.runtime.system.SubscriptionHelper
import com.tm.util.ReflectionHelper
import com.tm.util.isMinSdk

@SuppressLint("SystemServiceDetected")
class SubscriptionProvider(private val context: Context) : SubscriptionHelper {

    private val subscriptionManagerLazy by lazy {
        if (Build.VERSION.SDK_INT >= 22) {
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                as SubscriptionManager
        } else {
            null
        }
    }

    // Reflection access used below API 24 for the default subscription ids
    private val loggerLazy by lazy {
        // Built only from API 23; on API 22 it stays null, so the reflective id lookups fall
        // through to -1.
        if (isMinSdk(23)) {
            try {
                ReflectionHelper(Any(), SubscriptionManager::class.java)
            } catch (th: Throwable) {
                Monitor.reportError(th)
                null
            }
        } else {
            null
        }
    }

    private fun getSubscriptionManager(): SubscriptionManager? = subscriptionManagerLazy

    private fun getReflectionHelper(): ReflectionHelper? = loggerLazy

    @TargetApi(24)
    override fun getDefaultDataSubscriptionId(): Int {
        return try {
            // The SdkCore.apiLevel check selects the static API 24 call. Below that level, the
            // hidden getDefaultDataSubId is invoked on the manager, and a missing helper or a null
            // result gives -1, while a non-Int result throws and is caught below.
            if (SdkCore.apiLevel >= 24) {
                SubscriptionManager.getDefaultDataSubscriptionId()
            } else {
                (getReflectionHelper()?.invokeMethod("getDefaultDataSubId", getSubscriptionManager())
                    ?: -1) as Int
            }
        } catch (e: Exception) {
            Monitor.reportException(e)
            -1
        }
    }

    @TargetApi(24)
    override fun getDefaultVoiceSubscriptionId(): Int {
        return try {
            if (SdkCore.apiLevel >= 24) {
                SubscriptionManager.getDefaultVoiceSubscriptionId()
            } else {
                (getReflectionHelper()?.invokeMethod("getDefaultVoiceSubId", getSubscriptionManager())
                    ?: -1) as Int
            }
        } catch (e: Exception) {
            Monitor.reportException(e)
            -1
        }
    }

    @SuppressLint("MissingPermission")
    @TargetApi(22)
    override fun getActiveSubscriptions(): List<DeviceInfo> {
        try {
            if (Monitor.getPermissionChecker().canReadPhoneState() ||
                Monitor.getConfiguration().allowsSubscriptionAccess()) {
                // A null list from the manager falls through to the empty list at the end; it does
                // not switch to the default-id fallback, which applies only when access is
                // refused.
                getSubscriptionManager()?.activeSubscriptionInfoList ?.let { list ->
                    return list.map(DeviceInfo::fromSubscriptionInfo)
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                return subscriptionIds
            }
        } catch (e: Exception) {
            Monitor.reportException(e)
        }
        return emptyList()
    }

    /**
     * Collecting into a set removes a duplicate when voice and data share an id, so ids 1 and 1
     * give one DeviceInfo while 1 and 2 give two. Slot indexes are looked up only above API 29;
     * otherwise each entry gets slot -1.
     */
    private val subscriptionIds: List<DeviceInfo>
        get() = setOf(
            SubscriptionManager.getDefaultVoiceSubscriptionId(),
            SubscriptionManager.getDefaultDataSubscriptionId()
        ).map { value: Int ->
            DeviceInfo.of(
                if (Build.VERSION.SDK_INT > 29) SubscriptionManager.getSlotIndex(
                    value
                ) else -1, value
            )
        }

    @TargetApi(22)
    override fun removeSubscriptionsChangedListener(
        listener: SubscriptionManager.OnSubscriptionsChangedListener?,
    ) {
        try {
            if (Monitor.getPermissionChecker().canReadPhoneState() ||
                Monitor.getConfiguration().allowsSubscriptionAccess()) {
                // Without phone-state permission or subscription access nothing is removed, just
                // as addSubscriptionsChangedListener registers nothing in that case.
                getSubscriptionManager()?.removeOnSubscriptionsChangedListener(listener)
            }
        } catch (e: Exception) {
            Monitor.reportException(e)
        }
    }

    @TargetApi(22)
    override fun addSubscriptionsChangedListener(
        listener: SubscriptionManager.OnSubscriptionsChangedListener?,
    ) {
        try {
            if (Monitor.getPermissionChecker().canReadPhoneState() ||
                Monitor.getConfiguration().allowsSubscriptionAccess()) {
                getSubscriptionManager()?.addOnSubscriptionsChangedListener(listener)
            }
        } catch (e: Exception) {
            Monitor.reportException(e)
        }
    }

    @TargetApi(22)
    fun getActiveSubscriptionCountMax(): Int {
        return getSubscriptionManager()?.activeSubscriptionInfoCountMax ?: 0
    }

    @TargetApi(22)
    override fun getSimMode(): String {
        // A maximum of 1, 2 or 3 active subscriptions maps to its mode string; 0, which is also
        // the value when no manager exists, and any larger count give UNKNOWN.
        return when (getActiveSubscriptionCountMax()) {
            1 -> "DSS"
            2 -> "DSDSA"
            3 -> "TSTS"
            else -> "UNKNOWN"
        }
    }
}
