/*
 * Builds the download test address from a base URL plus a file path chosen by network type. The
 * base is the configured custom URL when enabled, otherwise the target's base URL.
 */
package com.tm.speedtest.utils.urls

import com.tm.android.network.ConnectionClass
import com.tm.apis.DeviceApis
import com.tm.speedtest.SpeedTestConfiguration

internal class DownlinkTargetUrls : SpeedTestTarget {
    private val configuration: SpeedTestConfiguration

    internal constructor() : this(
        SpeedTestConfiguration(),
        SpeedTestTarget()
    ) {
    }

    constructor(stConfiguration: SpeedTestConfiguration, target: SpeedTestTarget) : super(
        target.getTargetId(),
        target.getTargetName(),
        target.getTargetBaseUrl(),
        target.getTargetType()
    ) {
        this.configuration = stConfiguration
    }

    override fun getUrl(): String {
        return if (configuration.isCustomDownlinkUrl) configuration.customDownlinkUrl else targetBaseUrl
    }

    /**
     * Recomputed on every read, so both the base and the file path reflect the configuration and
     * network state at that moment.
     */
    val downlinkFullUrl: String
        get() = url + getDownlinkFilePath()

    fun getDownlinkFilePath(): String {
        // Wi-Fi takes precedence over any cellular class. 2G falls back to the 3G file, and 5G,
        // unknown or null classes fall back to the 4G file.
        return if (DeviceApis.isWifiConnected()) configuration.downlinkFileWiFi else when (
            DeviceApis.getNetworkInfo().getConnectionClass()
        ) {
            ConnectionClass.CLASS_2G -> configuration.downlinkFile3G
            ConnectionClass.CLASS_3G -> configuration.downlinkFile3G
            ConnectionClass.CLASS_4G -> configuration.downlinkFile4G
            ConnectionClass.CLASS_5G -> configuration.downlinkFile4G
            else -> configuration.downlinkFile4G
        }
    }
}
