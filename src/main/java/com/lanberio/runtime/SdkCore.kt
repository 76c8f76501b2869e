/*
 * Builds one process-wide SdkCore from a RuntimeComponents builder and serves its providers
 * through static getters on the ServiceLocator companion. Construction null-checks every builder
 * value it reads, so a missing one stops creation with IllegalStateException. create must run
 * before any getter that calls requireInstance. apiLevel, osVersionName, sdkInt and supportsApi
 * need only Build data and work without it. The voice and data getters resolve a subscription id
 * on each read and ask the telephony or process provider for a per-subscription view.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import com.tm.runtime.system.AccessProvider
import com.tm.runtime.system.AccountProvider
import com.tm.runtime.system.AppInfoProvider
import com.tm.runtime.system.BatteryProvider
import com.tm.runtime.system.CellProvider
import com.tm.runtime.system.ConnectivityProvider
import com.tm.runtime.system.DeviceInfoProvider
import com.tm.runtime.system.DeviceProvider
import com.tm.runtime.system.DisplayProvider
import com.tm.runtime.system.LocationProvider
import com.tm.runtime.system.PackageProvider
import com.tm.runtime.system.PowerProvider
import com.tm.runtime.system.ProcessProvider
import com.tm.runtime.system.SensorHelper
import com.tm.runtime.system.SensorProvider
import com.tm.runtime.system.SignalProvider
import com.tm.runtime.system.StorageProvider
import com.tm.runtime.system.SubscriptionHelper
import com.tm.runtime.system.TelephonyProvider
import com.tm.runtime.system.ThermalProvider
import com.tm.runtime.system.WifiProvider

/**
 * The constructor is private, so instances come only from ServiceLocator.create.
 */
internal class SdkCore private constructor(builder: RuntimeComponents) {
    /**
     * Property initializers and the init block run in declaration order, so a null here fails
     * before the later checks run.
     */
    private val context = checkNotNull(builder.getContext())
    private val cellProvider = checkNotNull(builder.getWifiInfoProvider())
    private val signalProvider = checkNotNull(builder.getTelephonyProvider())

    init {
        // Only checks that a telecom provider exists; the value is not kept.
        checkNotNull(builder.getTelecomInfoProvider())
    }

    private val subscriptionProvider = checkNotNull(builder.getSubscriptionProvider())
    private val locationProvider = checkNotNull(builder.getAudioProvider())
    private val wifiProvider = checkNotNull(builder.getConnectivityProvider())
    private val batteryProvider = checkNotNull(builder.getAlarmProvider())
    private val powerProvider = checkNotNull(builder.getPowerProvider())
    private val appInfoProvider = checkNotNull(builder.getJobProvider())
    private val telephonyProvider = checkNotNull(builder.getUsageProvider())
    private val accessProvider = checkNotNull(builder.getAccessProvider())
    private val displayProvider = checkNotNull(builder.getDisplayProvider())
    /**
     * The only field not taken from the builder: it is built here from context.
     */
    private val sensorHelper: SensorHelper = DisplayProvider(context)
    private val sensorProvider = checkNotNull(builder.getSensorProvider())
    private val thermalProvider = checkNotNull(builder.getNetworkProvider())
    private val connectivityProvider = checkNotNull(builder.getAppOpsProvider())
    private val deviceProvider = checkNotNull(builder.getLocationProvider())
    private val storageProvider = checkNotNull(builder.getStorageProvider())
    private val packageProvider = checkNotNull(builder.getPackageProvider())
    private val processProvider = checkNotNull(builder.getImsProvider())
    private val accountProvider = checkNotNull(builder.getDeviceProvider())

    companion object ServiceLocator {
        @SuppressLint("StaticFieldLeak")
        private var instance: SdkCore? = null
        private var deviceInfo: DeviceInfoProvider? = null

        // Throws IllegalStateException when create has not run yet.
        private fun requireInstance(): SdkCore = checkNotNull(instance)

        fun create(builder: RuntimeComponents): SdkCore {
            // The first builder wins; later calls return the existing instance and ignore their
            // argument.
            if (instance == null) {
                instance = SdkCore(builder)
            }
            return checkNotNull(instance)
        }

        private fun getTelephonyFor(type: ServiceType): SignalProvider {
            // Below level 22 the shared provider is returned without any subscription lookup.
            return if (apiLevel < 22) {
                requireInstance().signalProvider
            } else {
                // Holds the id from getSlotIndex, which is -1 for NONE.
                val slotIndex = getSlotIndex(type)
                requireInstance().signalProvider.forSubscription(slotIndex)
            }
        }

        private fun getSimFor(type: ServiceType): ProcessProvider {
            // Unlike getTelephonyFor, there is no API-level branch here.
            val slotId = getSlotIndex(type)
            return requireInstance().processProvider.forSubscription(requireInstance().context, slotId)
        }

        private fun getSlotIndex(type: ServiceType): Int {
            return when (type) {
                ServiceType.VOICE -> locationStatic.getDefaultVoiceSubscriptionId()
                ServiceType.DATA -> locationStatic.getDefaultDataSubscriptionId()
                else -> -1
            }
        }

        val osVersionName: String
            get() {
                // Creates DeviceInfo on first read and shares it with apiLevel.
                if (deviceInfo == null) {
                    deviceInfo = DeviceInfo()
                }
                // Returns the manufacturer string from DeviceInfo.
                return deviceInfo!!.manufacturer
            }

        @JvmStatic
        val apiLevel: Int
            get() {
                // Works before create because it never touches instance; on a level 26 device it
                // returns 26.
                if (deviceInfo == null) {
                    deviceInfo = DeviceInfo()
                }
                return deviceInfo!!.sdkInt
            }

        // True when the device level is at least the argument. For example, supportsApi(23) is
        // true on level 26 and false on level 22.
        // The names the tracing classes read through SdkCore.locator.
        val locator: ServiceLocator
            get() = this
        // Alias of apiLevel, so it also works before create.
        val sdkInt: Int
            get() = apiLevel
        // Same provider as cellInfoCompanion, so it requires create.
        val packageProvider: PackageProvider
            get() = cellInfoCompanion

        // Same object as wifiCompanion, the value taken from the builder's getNetworkProvider.
        fun getThermalProvider(): ThermalProvider = wifiCompanion

        @JvmStatic
        fun supportsApi(apiLevel: Int): Boolean {
            // The parameter shadows the property, so the qualified ServiceLocator.apiLevel is
            // needed to read the device level.
            return apiLevel <= ServiceLocator.apiLevel
        }

        // Resolved on every read from the current default voice subscription and not cached.
        @JvmStatic
        val telephonyVoice: SignalProvider
            get() = getTelephonyFor(ServiceType.VOICE)

        // Goes through getSimFor, which needs both instance and context from create.
        val simVoice: ProcessProvider
            get() = getSimFor(ServiceType.VOICE)

        // Same as telephonyVoice but keyed by the default data subscription.
        @JvmStatic
        val telephonyPrimary: SignalProvider
            get() = getTelephonyFor(ServiceType.DATA)

        // This getter and the ones below return the stored builder value unchanged and throw if
        // create has not run.
        @JvmStatic
        val processesCompanion: DeviceProvider
            get() = requireInstance().deviceProvider

        @JvmStatic
        val cellInfoCompanion: PackageProvider
            get() = requireInstance().packageProvider

        val wifiCompanion: ThermalProvider
            get() = requireInstance().thermalProvider

        @JvmStatic
        val sensorsCompanion: AppInfoProvider
            get() = requireInstance().appInfoProvider

        @JvmStatic
        val locationStatic: SubscriptionHelper
            get() = requireInstance().subscriptionProvider

        @JvmStatic
        val wifiStatic: PowerProvider
            get() = requireInstance().powerProvider

        @JvmStatic
        val sensorConfigSdk: SensorProvider
            get() = requireInstance().sensorProvider

        @JvmStatic
        val telephonyStatic: SignalProvider
            get() = requireInstance().signalProvider

        @JvmStatic
        val networkCompanion: WifiProvider
            get() = requireInstance().wifiProvider

        @JvmStatic
        val activityStatic: AccessProvider
            get() = requireInstance().accessProvider

        @JvmStatic
        val audioStatic: LocationProvider
            get() = requireInstance().locationProvider

        @JvmStatic
        val connectivityCompanion: SensorHelper
            get() = requireInstance().sensorHelper

        @JvmStatic
        val trackingCompanion: StorageProvider
            get() = requireInstance().storageProvider

        @JvmStatic
        val locationCompanion: ConnectivityProvider
            get() = requireInstance().connectivityProvider

        @JvmStatic
        val alarmsCompanion: BatteryProvider
            get() = requireInstance().batteryProvider

        @JvmStatic
        val jobsStatic: DisplayProvider
            get() = requireInstance().displayProvider

        @JvmStatic
        val settingsStatic: CellProvider
            get() = requireInstance().cellProvider

        @JvmStatic
        val cellsCompanion: TelephonyProvider
            get() = requireInstance().telephonyProvider

        @JvmStatic
        val storageCompanion: AccountProvider
            get() = requireInstance().accountProvider
    }

    /**
     * getSlotIndex maps VOICE and DATA to the default voice and data subscription ids and NONE to
     * -1.
     */
    private enum class ServiceType { NONE, VOICE, DATA }
}
