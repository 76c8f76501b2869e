/*
 * Reads IMS MmTel settings for one subscription and registers or unregisters IMS callbacks through
 * a lazily created ImsMmTelManager. Each public method fetches the cached manager and passes it to
 * an ApiLevelUtil helper, together with a condition (API level and canAccessIms) and one of the
 * small query or action objects from this package. Queries also pass a default value. The manager
 * is created on first use and then reused. forSubscription gives each subscription its own
 * provider and its own cache.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.ims.ImsManager
import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.RegistrationManager
import com.tm.monitoring.Monitor
import com.tm.runtime.system.ProcessProvider
import com.tm.util.ApiLevelUtil
import java.util.concurrent.Executor

/**
 * With the default INVALID_SUBSCRIPTION_ID, no manager is ever created, so every call hands a null
 * manager to the ApiLevelUtil helpers.
 */
@SuppressLint("MissingPermission")
internal class ImsCapabilityProvider(
    private val context: Context,
    private val subscriptionId: Int = SubscriptionManager.INVALID_SUBSCRIPTION_ID
) : ProcessProvider {

    /**
     * Cached manager. It stays null below R, for an invalid subscription, or after a failed
     * creation; a failed creation is retried on the next call because the field is still null.
     */
    private var imsMmTelManager: ImsMmTelManager? = null

    private fun getImsMmTelManager(): ImsMmTelManager? {
        // ImsManager and TELEPHONY_IMS_SERVICE exist only from API 30, so older devices return
        // before touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null
        }

        // Example: with subscriptionId -1 (the invalid id), isValidSubscriptionId is false,
        // nothing is created, and the method returns null each time.
        if (imsMmTelManager == null && SubscriptionManager.isValidSubscriptionId(subscriptionId)) {
            imsMmTelManager = createImsMmTelManager(subscriptionId)
        }
        return imsMmTelManager
    }

    @SuppressLint("SystemServiceDetected")
    private fun createImsMmTelManager(subscriptionId: Int) = try {
        (context.getSystemService(Context.TELEPHONY_IMS_SERVICE) as ImsManager).getImsMmTelManager(
            subscriptionId
        )
    } catch (e: Exception) {
        // A failure to obtain the service or manager is reported and turned into null instead of
        // propagating to the query methods.
        Monitor.reportException(e)
        null
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun isVoWiFiRoamingEnabled(): Boolean {
        // Passes the possibly null manager, an API R plus IMS-access condition, the default false
        // and the query object to getSafe.
        return ApiLevelUtil.getSafe(getImsMmTelManager(), ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(), false, VoWiFiRoamingQuery)
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun isAdvancedCallingEnabled(): Boolean {
        return ApiLevelUtil.getSafe(getImsMmTelManager(), ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(), false, AdvancedCallingQuery)
    }

    @TargetApi(Build.VERSION_CODES.S)
    override fun isCrossSimCallingEnabled(): Boolean {
        // This is the only query gated on S, because isCrossSimCallingEnabled on ImsMmTelManager
        // exists only from API 31.
        return ApiLevelUtil.getSafe(getImsMmTelManager(), ApiLevelUtil.ge(Build.VERSION_CODES.S) && ApiLevelUtil.canAccessIms(), false, CrossSimCallingQuery)
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun isVoWiFiEnabled(): Boolean {
        return ApiLevelUtil.getSafe(getImsMmTelManager(), ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(), false, VoWiFiSettingQuery)
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun isTtyOverVolteEnabled(): Boolean {
        return ApiLevelUtil.getSafe(getImsMmTelManager(), ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(), false, TtyOverVolteQuery)
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun getVoWiFiMode(): Int {
        // The default is -1 rather than false, because the mode query returns an Int.
        return ApiLevelUtil.getSafe(getImsMmTelManager(), ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(), -1, VoWiFiModeQuery)
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun isVtEnabled(): Boolean {
        return ApiLevelUtil.getSafe(getImsMmTelManager(), ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(), false, VtSettingQuery)
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun registerImsRegistrationCallback(executor: Executor, callback: RegistrationManager.RegistrationCallback) {
        // A new action object is built on each call. Registration pairing relies only on the
        // callback instance carried inside it.
        ApiLevelUtil.runSafe(
            getImsMmTelManager(),
            ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(),
            RegistrationCallbackRegistration(executor, callback)
        )
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun unregisterImsRegistrationCallback(callback: RegistrationManager.RegistrationCallback) {
        ApiLevelUtil.runSafe(
            getImsMmTelManager(),
            ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(),
            RegistrationCallbackUnregistration(callback)
        )
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun registerMmTelCapabilityCallback(executor: Executor, callback: ImsMmTelManager.CapabilityCallback) {
        ApiLevelUtil.runSafe(
            getImsMmTelManager(),
            ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(),
            CapabilityCallbackRegistration(executor, callback)
        )
    }

    @TargetApi(Build.VERSION_CODES.R)
    override fun unregisterMmTelCapabilityCallback(callback: ImsMmTelManager.CapabilityCallback) {
        ApiLevelUtil.runSafe(
            getImsMmTelManager(),
            ApiLevelUtil.ge(Build.VERSION_CODES.R) && ApiLevelUtil.canAccessIms(),
            CapabilityCallbackUnregistration(callback)
        )
    }

    /**
     * The context parameter shadows the field. The new provider starts with an empty manager cache
     * and shares nothing with this one.
     */
    override fun forSubscription(context: Context, subscriptionId: Int): ImsCapabilityProvider {
        return ImsCapabilityProvider(context, subscriptionId)
    }
}
