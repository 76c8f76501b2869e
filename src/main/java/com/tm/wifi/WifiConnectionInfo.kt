/*
 * Copies the current Wi-Fi link's fields into a value object; a null SSID or BSSID becomes an
 * empty string.
 */
package com.tm.wifi

import android.net.wifi.WifiInfo

/** The current Wi-Fi connection. */
data class WifiConnectionInfo(val ssid: String, val bssid: String, val rssi: Int, val linkSpeedMbps: Int, val frequencyMhz: Int) {
    companion object {
        @JvmStatic
        fun from(info: WifiInfo): WifiConnectionInfo =
            WifiConnectionInfo(info.ssid ?: "", info.bssid ?: "", info.rssi, info.linkSpeed, info.frequency)
    }
}
