package com.tm.runtime.system

import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import com.tm.wifi.WifiInfoModel

/**
 * CellProvider - WiFi operations
 */
internal interface CellProvider {
    fun getWifiInfo(): WifiInfoModel
    fun isWifiEnabled(): Boolean
    fun isHotspotEnabled(): Boolean
    fun isConnected(): Boolean
    fun getConfiguredNetworks(): List<WifiConfiguration>
    fun getScanResults(): List<ScanResult>
    fun isScanning(): Boolean
    fun isScanAlwaysAvailable(): Boolean
    fun getDhcpInfo(): DhcpInfo
    fun isWpsAvailable(): Boolean
    /**
     * The result says whether the scan request was accepted, and results are read later through
     * getScanResults.
     */
    fun startScan(): Boolean
    /**
     * With disableOthers true, netId becomes the only enabled network.
     */
    fun enableNetwork(netId: Int, disableOthers: Boolean): Boolean
    fun getWifiState(): Int
    fun is5GHzBandSupported(): Boolean
    fun isP2pSupported(): Boolean
}
