/*
 * Builds and holds one platform-facing provider per system area, each created from the same
 * Context, and passes itself to SdkCore.ServiceLocator.create so other code can reach the
 * providers through its getters. Every field starts null and is filled only by init, so each
 * getter returns null until init has run and returns the latest instances after that. A second
 * init call replaces every provider with new instances instead of reusing the old ones. Each field
 * is declared by its provider interface, so the concrete class chosen in init can change without
 * touching the getters.
 */
package com.lanberio.runtime

import android.content.Context
import com.tm.runtime.system.AccessProvider
import com.tm.runtime.system.AlarmProvider
import com.tm.runtime.system.AppOpsProvider
import com.tm.runtime.system.AudioProvider
import com.tm.runtime.system.ClockProvider
import com.tm.runtime.system.AccountProvider
import com.tm.runtime.system.DeviceProvider
import com.tm.runtime.system.DisplayProvider
import com.tm.runtime.system.ImsProvider
import com.tm.runtime.system.JobProvider
import com.tm.runtime.system.SignalProvider
import com.tm.runtime.system.ThermalProvider
import com.tm.runtime.system.WifiProvider as ConnectionProvider
import com.tm.runtime.system.PackageProvider
import com.tm.runtime.system.PowerProvider
import com.tm.runtime.system.SensorProvider
import com.tm.runtime.system.StorageProvider
import com.tm.runtime.system.SubscriptionHelper
import com.tm.runtime.system.TelecomInfoProvider
import com.tm.runtime.system.UsageProvider
import com.tm.runtime.system.WifiInfoProvider

internal class RuntimeComponents {

    /**
     * Kept only so that getContext can return it; the providers receive the context directly in
     * init.
     */
    private var context: Context? = null

    private var clockProvider: ClockProvider? = null

    private var wifiInfoProvider: WifiInfoProvider? = null

    private var telephonyProvider: SignalProvider? = null

    private var telecomInfoProvider: TelecomInfoProvider? = null

    private var subscriptionProvider: SubscriptionHelper? = null

    private var audioProvider: AudioProvider? = null

    /**
     * ConnectionProvider is the import alias for the library's WifiProvider interface, so this
     * field and wifiInfoProvider hold different provider types.
     */
    private var connectivityProvider: ConnectionProvider? = null

    private var alarmProvider: AlarmProvider? = null

    private var powerProvider: PowerProvider? = null

    private var locationProvider: DeviceProvider? = null

    private var usageProvider: UsageProvider? = null

    private var accessProvider: AccessProvider? = null

    private var displayProvider: DisplayProvider? = null

    private var networkProvider: ThermalProvider? = null

    private var sensorProvider: SensorProvider? = null

    private var deviceProvider: AccountProvider? = null

    private var appOpsProvider: AppOpsProvider? = null

    private var jobProvider: JobProvider? = null

    private var storageProvider: StorageProvider? = null

    private var packageProvider: PackageProvider? = null

    private var imsProvider: ImsProvider? = null

    /**
     * Must run before any getter is relied on; it assigns every provider field and then returns
     * whatever SdkCore.ServiceLocator.create builds from this instance.
     */
    fun init(context: Context) : SdkCore {
        this.context = context

        // This is the only provider built without the context.
        this.clockProvider = ClockSource()
        // Because the import renames the library's WifiProvider to ConnectionProvider, this
        // unqualified WifiProvider resolves to a class in this package, not to that interface.
        this.wifiInfoProvider = WifiProvider(context)
        this.telephonyProvider = TelephonyInfoImpl(context)
        this.telecomInfoProvider = TelecomProvider(context)
        this.subscriptionProvider = SubscriptionProvider(context)
        this.audioProvider = AudioController(context)
        this.connectivityProvider = ConnectivityInfo(context)
        this.alarmProvider = AlarmScheduler(context)
        this.powerProvider = PowerStateReader(context)
        this.locationProvider = LocationProviderImpl(context)
        this.usageProvider = UsageStatsProvider(context)
        this.accessProvider = ActivityManagerWrapper(context)
        this.displayProvider = DisplayInfo(context)
        this.networkProvider = NetworkStatsProvider(context)
        this.sensorProvider = SensorManagerWrapper(context)
        this.deviceProvider = DeviceStateReader(context)
        this.appOpsProvider = AppOpsChecker(context)
        this.jobProvider = JobSchedulerWrapper(context)
        this.storageProvider = StorageStatsProvider(context)
        this.packageProvider = PackageRepository(context)
        this.imsProvider = ImsCapabilityProvider(context)
        // Called last, after all provider fields are set; moving it earlier would pass create an
        // instance whose remaining getters still return null.
        return SdkCore.ServiceLocator.create(this)
    }

    fun getAccessProvider(): AccessProvider? {
        return this.accessProvider
    }

    fun getAlarmProvider(): AlarmProvider? {
        return this.alarmProvider
    }

    fun getAppOpsProvider(): AppOpsProvider? {
        return this.appOpsProvider
    }

    fun getAudioProvider(): AudioProvider? {
        return this.audioProvider
    }

    fun getConnectivityProvider(): ConnectionProvider? {
        return this.connectivityProvider
    }

    /**
     * Returns the Context passed to the most recent init call, or null before the first one.
     */
    fun getContext(): Context? {
        return context
    }

    fun getDisplayProvider(): DisplayProvider? {
        return this.displayProvider
    }

    fun getImsProvider(): ImsProvider? {
        return this.imsProvider
    }

    fun getJobProvider(): JobProvider? {
        return this.jobProvider
    }

    fun getLocationProvider(): DeviceProvider? {
        return this.locationProvider
    }

    fun getNetworkProvider(): ThermalProvider? {
        return this.networkProvider
    }

    fun getPackageProvider(): PackageProvider? {
        return this.packageProvider
    }

    fun getPowerProvider(): PowerProvider? {
        return this.powerProvider
    }

    fun getSensorProvider(): SensorProvider? {
        return this.sensorProvider
    }

    fun getStorageProvider(): StorageProvider? {
        return this.storageProvider
    }

    fun getSubscriptionProvider(): SubscriptionHelper? {
        return this.subscriptionProvider
    }

    fun getClockProvider(): ClockProvider? {
        return this.clockProvider
    }

    fun getTelecomInfoProvider(): TelecomInfoProvider? {
        return this.telecomInfoProvider
    }

    fun getTelephonyProvider(): SignalProvider? {
        return this.telephonyProvider
    }

    fun getUsageProvider(): UsageProvider? {
        return this.usageProvider
    }

    fun getWifiInfoProvider(): WifiInfoProvider? {
        return this.wifiInfoProvider
    }

    fun getDeviceProvider(): AccountProvider? {
        return this.deviceProvider
    }
}
