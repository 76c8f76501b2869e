/*
 * Declares Wi-Fi queries: the current connection, scan results, configured networks, DHCP data,
 * radio and hotspot state, and band and WPA3 feature support. It also declares toggling carrier
 * network offload for a subscription.
 */
package com.tm.runtime.system

import android.net.DhcpInfo
import com.tm.wifi.WifiConnectionInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration

/**
 * CellProvider - WiFi operations
 */
internal interface CellProvider {
    fun getWifiInfo(): WifiConnectionInfo?
    fun is5GHzSupported(): Boolean
    fun is60GHzSupported(): Boolean
    fun isWpa3SaeSupported(): Boolean
    fun is24GHzSupported(): Boolean
    fun getWifiState(): Int
    fun isWifiApEnabled(): Boolean
    fun getScanResults(): List<ScanResult>
    fun isWifiEnabled(): Boolean
    fun getConfiguredNetworks(): List<WifiConfiguration>?
    fun isWpa3SaePublicKeySupported(): Boolean
    fun isWpa3SaeH2eSupported(): Boolean
    fun getDhcpInfo(): DhcpInfo?
    fun setCarrierNetworkOffloadEnabled(subscriptionId: Int, merged: Boolean): Boolean
    fun is6GHzSupported(): Boolean

    // What the interface tracker asks of the current connection.
    fun isConnected(): Boolean = com.tm.apis.DeviceApis.isWifiConnected()
    /**
     * Like isConnected above, this default ignores the implementing class and asks DeviceApis
     * directly, so implementations report DeviceApis's answer unless they override it.
     */
    fun isRoaming(): Boolean = com.tm.apis.DeviceApis.isRoaming()
}
