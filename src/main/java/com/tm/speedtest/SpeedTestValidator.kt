/*
 * Decides whether a speed test must be skipped by running checks against the default target, the
 * current connectivity and SpeedTestConfiguration. It returns the SkipReason of the first check
 * that fails, and NONE only when every check passes.
 */
package com.tm.speedtest

import com.tm.apis.DeviceApis
import com.tm.monitoring.Monitor
import com.tm.speedtest.utils.urls.SpeedTestTarget
import com.ixvoza.netperform.speedtest.SpeedTestListener.SkipReason

internal object SpeedTestValidator {

    @JvmStatic
    internal fun checkSkipReason(defaultTarget: SpeedTestTarget, stConfiguration: SpeedTestConfiguration) : SkipReason {
        // The checks run in this order and stop at the first hit, so a roaming device with mobile
        // disallowed gets CANNOT_RUN_IN_MOBILE, not IN_ROAMING.
        return if (isServerUnavailable(defaultTarget))
            SkipReason.SERVER_NOT_AVAILABLE
        else if (isWifiBlocked(stConfiguration))
            SkipReason.CANNOT_RUN_IN_WIFI
        else if (isMobileBlocked(stConfiguration))
            SkipReason.CANNOT_RUN_IN_MOBILE
        else if (isRoamingBlocked(stConfiguration))
            SkipReason.IN_ROAMING
        else if (isBlockedNetworkClass(stConfiguration))
            SkipReason.CANNOT_RUN_ON_MOBILE_NETWORK_CLASS
        else if (isPermissionMissing(stConfiguration))
            SkipReason.MISSING_PERMISSIONS
        else if (isBlockedNetworkType(stConfiguration))
            SkipReason.CANNOT_RUN_ON_MOBILE_NETWORK_TYPE
        else
            SkipReason.NONE
    }

    private fun isBlockedNetworkClass(configuration: SpeedTestConfiguration): Boolean {
        // The network class is read from DeviceApis at call time, not taken from the
        // configuration.
        return configuration.blockedNetworkClasses.contains(DeviceApis.getNetworkTypeRO().networkClass)
    }

    private fun isServerUnavailable(target: SpeedTestTarget): Boolean {
        return !target.isAvailable()
    }

    private fun isBlockedNetworkType(configuration: SpeedTestConfiguration): Boolean {
        return configuration.blockedNetworkTypes.contains(DeviceApis.getNetworkTypeRO().networkType)
    }

    private fun isRoamingBlocked(configuration: SpeedTestConfiguration): Boolean {
        // Roaming can block only on a mobile connection; a roaming device on Wi-Fi passes this
        // check.
        return if (DeviceApis.isMobileConnected() && DeviceApis.isRoaming()) {
            !configuration.roamingAllowed
        } else false
    }

    private fun isMobileBlocked(configuration: SpeedTestConfiguration): Boolean {
        return if (DeviceApis.isMobileConnected()) {
            !configuration.mobileAllowed
        } else false
    }

    private fun isWifiBlocked(configuration: SpeedTestConfiguration): Boolean {
        return if (DeviceApis.isWifiConnected()) {
            !configuration.wifiAllowed
        } else false
    }

    private fun isPermissionMissing(configuration: SpeedTestConfiguration): Boolean {
        // A missing permission blocks only when the configuration requires it.
        return if (!Monitor.getPermissionChecker().isGranted()) {
            configuration.permissionRequired
        } else false
    }
}
