/*
 * Declares IMS queries for one subscription: VoWiFi and its roaming and mode, cross-SIM, advanced
 * calling, TTY-over-VoLTE and video calling settings. It also declares registration and MMTel
 * capability callbacks delivered on a given executor.
 */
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
    fun isVoWiFiRoamingEnabled(): Boolean
    fun isAdvancedCallingEnabled(): Boolean
    fun isCrossSimCallingEnabled(): Boolean
    fun isVoWiFiEnabled(): Boolean
    fun isTtyOverVolteEnabled(): Boolean
    fun getVoWiFiMode(): Int
    fun isVtEnabled(): Boolean
    fun registerImsRegistrationCallback(executor: Executor, callback: RegistrationManager.RegistrationCallback)
    fun unregisterImsRegistrationCallback(callback: RegistrationManager.RegistrationCallback)
    fun registerMmTelCapabilityCallback(executor: Executor, callback: ImsMmTelManager.CapabilityCallback)
    fun unregisterMmTelCapabilityCallback(callback: ImsMmTelManager.CapabilityCallback)
    /**
     * Returns a provider bound to the given subscription id, so the settings and callbacks above
     * can be read for each subscription separately.
     */
    fun forSubscription(context: Context, subscriptionId: Int): ProcessProvider
}
