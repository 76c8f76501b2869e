/*
 * Answers Wi-Fi questions through the system Wi-Fi manager, which is resolved lazily from the
 * application context. Connection info, scan results and configured networks are read only when
 * the shared permission checker reports location permission. Band and security capability checks
 * go through ApiLevelUtil.getIfMinSdk, which is given the manager, a minimum API level, a fallback
 * value and the property to read. The access point query uses reflection and is guarded by a flag
 * in the companion object that all instances share.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import com.tm.monitoring.Monitor
import com.tm.runtime.system.CellProvider
import com.tm.util.ApiLevelUtil
import com.tm.wifi.WifiConnectionInfo

@SuppressLint("MissingPermission", "SystemServiceDetected")
class WifiProvider(context: android.content.Context) : CellProvider {

    private val appContext = context

    private val wifiManager: WifiManager? by lazy {
        appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun getWifiInfo(): WifiConnectionInfo? {
        // Without location permission the manager is never queried and null is returned.
        if (Monitor.getPermissionChecker().hasLocationPermission()) {
            val connectionInfo = wifiManager?.connectionInfo
            if (connectionInfo != null) {
                return WifiConnectionInfo.from(connectionInfo)
            }
        }
        return null
    }

    override fun is5GHzSupported(): Boolean {
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.M, false, { is5GHzBandSupported })
    }

    override fun is60GHzSupported(): Boolean {
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.S, false, { is60GHzBandSupported })
    }

    override fun isWpa3SaeSupported(): Boolean {
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.Q, false, { isWpa3SaeSupported })
    }

    override fun is24GHzSupported(): Boolean {
        // Unlike the other capability checks, the fallback passed here is true rather than false.
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.S, true, { is24GHzBandSupported })
    }

    override fun getWifiState(): Int {
        return wifiManager?.wifiState ?: WifiManager.WIFI_STATE_UNKNOWN
    }

    override fun isWifiApEnabled(): Boolean {
        // Reflection is tried only on API level O or lower, and only while the shared flag is
        // still set.
        if (wifiApReflectionEnabled && SdkCore.apiLevel <= Build.VERSION_CODES.O) {
            try {
                val method = WifiManager::class.java.getDeclaredMethod("isWifiApEnabled")
                method.isAccessible = true
                return method.invoke(wifiManager) as Boolean
            } catch (e: Exception) {
                // Any failure, including a null or non-Boolean result from the invoke call, clears
                // the flag for every instance, and this and later calls return false.
                wifiApReflectionEnabled = false
            }
        }
        return false
    }

    override fun getScanResults(): List<ScanResult> {
        var scanResults: List<ScanResult>? = null
        // Without location permission the result is an empty list. With permission, a null result
        // from the manager is also turned into an empty list.
        if (Monitor.getPermissionChecker().hasLocationPermission()) {
            scanResults = wifiManager?.scanResults
            if (scanResults == null) {
                scanResults = emptyList()
            }
        }
        return scanResults ?: emptyList()
    }

    override fun isWifiEnabled(): Boolean {
        return wifiManager?.isWifiEnabled ?: false
    }

    override fun getConfiguredNetworks(): List<WifiConfiguration>? {
        // Unlike the scan results, this can return null when the manager or its result is null,
        // while missing location permission gives an empty list.
        if (Monitor.getPermissionChecker().hasLocationPermission()) {
            return wifiManager?.configuredNetworks
        }
        return emptyList<WifiConfiguration>()
    }

    override fun isWpa3SaePublicKeySupported(): Boolean {
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.S, false, { isWpa3SaePublicKeySupported })
    }

    override fun isWpa3SaeH2eSupported(): Boolean {
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.S, false, { isWpa3SaeH2eSupported })
    }

    override fun getDhcpInfo(): DhcpInfo? {
        return wifiManager?.dhcpInfo
    }

    override fun setCarrierNetworkOffloadEnabled(subscriptionId: Int, merged: Boolean): Boolean {
        if(!Monitor.getPermissionChecker().hasCarrierPermission()) {
            return false
        }
        // Reads isCarrierNetworkOffloadEnabled for the given subscription and merged flag, but
        // only on API level S or higher. Without carrier permission the method returns false
        // before reaching this call.
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.S, false, { isCarrierNetworkOffloadEnabled(subscriptionId, merged) })
    }

    override fun is6GHzSupported(): Boolean {
        return ApiLevelUtil.getIfMinSdk(wifiManager, Build.VERSION_CODES.R, false, { is6GHzBandSupported })
    }

    companion object {
        // Cleared once the reflective lookup fails, so it is not tried again.
        private var wifiApReflectionEnabled = true

    }
}
