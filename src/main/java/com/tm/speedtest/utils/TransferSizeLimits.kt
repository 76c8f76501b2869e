/*
 * Computes the download and upload byte limits from the configuration for the current network.
 * Wi-Fi values apply when Wi-Fi is connected, and otherwise values are picked by cellular
 * connection class.
 */
package com.tm.speedtest.utils

import com.tm.android.network.ConnectionClass
import com.tm.apis.DeviceApis
import com.tm.speedtest.SpeedTestConfiguration

class TransferSizeLimits(private val stConfiguration: SpeedTestConfiguration) {
    /**
     * Lazy, so the network state at the first read fixes this limit for the object's lifetime. 2G
     * shares the 3G limit, and 4G, 5G, unknown or null classes use the 4G limit. Megabytes become
     * bytes: for example, 20 gives 20 × 1024 × 1024 = 20,971,520.
     */
    val downloadSizeLimit: Long by lazy {
        val maxSizeInMB = if (DeviceApis.isWifiConnected()) {
            stConfiguration.maxDownloadSizeWiFi
        } else {
            val connectionClass: ConnectionClass? = DeviceApis.getNetworkInfo().getConnectionClass()

            when (connectionClass) {
                ConnectionClass.CLASS_2G -> stConfiguration.maxDownloadSize3G
                ConnectionClass.CLASS_3G -> stConfiguration.maxDownloadSize3G
                ConnectionClass.CLASS_4G -> stConfiguration.maxDownloadSize4G
                ConnectionClass.CLASS_5G -> stConfiguration.maxDownloadSize4G
                else -> stConfiguration.maxDownloadSize4G
            }
        }

        (maxSizeInMB * 1024L * 1024L)
    }

    /**
     * Uses the same selection and conversion as the download limit but reads the upload settings,
     * and is likewise fixed at its first read.
     */
    val uploadSizeLimit: Long by lazy {
        val maxSizeInMB = if (DeviceApis.isWifiConnected()) {
            stConfiguration.maxUploadSizeWiFi
        } else {
            val connectionClass: ConnectionClass? = DeviceApis.getNetworkInfo().getConnectionClass()

            when (connectionClass) {
                ConnectionClass.CLASS_2G -> stConfiguration.maxUploadSize3G
                ConnectionClass.CLASS_3G -> stConfiguration.maxUploadSize3G
                ConnectionClass.CLASS_4G -> stConfiguration.maxUploadSize4G
                ConnectionClass.CLASS_5G -> stConfiguration.maxUploadSize4G
                else -> stConfiguration.maxUploadSize4G
            }
        }

        (maxSizeInMB * 1024L * 1024L)
    }
}
