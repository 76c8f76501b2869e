/*
 * Declares connectivity queries: active and all networks with their info, link properties and
 * capabilities, metering, data saver status, tethered interfaces and mobile data state. It also
 * declares network callback registration.
 */
package com.tm.runtime.system

import com.lanberio.runtime.ConnectivityInfo

/**
 * WifiProvider - Network connectivity operations
 */
internal interface WifiProvider {
    fun getActiveNetwork(): android.net.Network?
    fun getNetworkInfo(network: android.net.Network?): android.net.NetworkInfo?
    fun getAllNetworks(): Array<android.net.Network>
    /**
     * Takes a nullable network. getInterfaceNames below calls it for each network from
     * getAllNetworks and drops those whose link properties or interface name are null.
     */
    fun getLinkProperties(network: android.net.Network?): android.net.LinkProperties?
    fun getNetworkCapabilities(network: android.net.Network?): android.net.NetworkCapabilities?
    fun isActiveNetworkMetered(): Boolean
    fun getDataSaverStatus(): ConnectivityInfo.DataSaverStatus
    fun registerCallback(callback: android.net.ConnectivityManager.NetworkCallback)
    fun getActiveNetworkInfo(): android.net.NetworkInfo?
    fun getTetheredInterfaces(): Array<String>
    fun getMobileDataState(): Int
    fun unregisterCallback(callback: android.net.ConnectivityManager.NetworkCallback)

    /** The interface names of the device's networks, e.g. "wlan0", "rmnet0". */
    fun getInterfaceNames(): List<String> = getAllNetworks().mapNotNull { getLinkProperties(it)?.interfaceName }
}
