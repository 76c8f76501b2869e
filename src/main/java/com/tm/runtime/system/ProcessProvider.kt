package com.tm.runtime.system

import android.annotation.TargetApi
import android.content.Context
import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.RegistrationManager

import java.util.concurrent.Executor

/**
 * ProcessProvider - IMS registration and capability operations
 */
internal interface ProcessProvider {
    /**
     * Every member needs API 30 except isCrossSimCallingEnabled, which needs 31, so guard each
     * call by SDK level.
     */
    @TargetApi(30)
    fun createForSubscription(context: Context, subscriptionId: Int): ProcessProvider

    @TargetApi(30)
    fun getImsRegistrationTech(): Int

    @TargetApi(30)
    fun isImsAvailable(): Boolean

    @TargetApi(30)
    fun isVoWifiRegistered(): Boolean

    @TargetApi(30)
    fun isVolteRegistered(): Boolean

    @TargetApi(30)
    fun isVtAvailable(): Boolean

    @TargetApi(31)
    fun isCrossSimCallingEnabled(): Boolean

    @TargetApi(30)
    fun isVideoTelephonyAvailable(): Boolean

    /**
     * Each callback registered here must be unregistered with the same instance through its
     * matching method.
     */
    @TargetApi(30)
    fun registerCapabilityCallback(
        executor: Executor,
        callback: ImsMmTelManager.CapabilityCallback
    )

    @TargetApi(30)
    fun unregisterCapabilityCallback(callback: ImsMmTelManager.CapabilityCallback)

    @TargetApi(30)
    fun registerRegistrationCallback(
        executor: Executor,
        callback: RegistrationManager.RegistrationCallback
    )

    @TargetApi(30)
    fun unregisterRegistrationCallback(callback: RegistrationManager.RegistrationCallback)
}
