package com.tm.apis

import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.text.format.DateUtils
import com.tm.monitoring.Monitor
import com.lanberio.runtime.SdkCore
import kotlin.math.abs

/**
 * Utility methods for location fetching, location providers and GeoCoder
 *
 */
object LocationUtil {

    /**
     * @return relevant Location object - null if non available
     */
    @JvmStatic
    fun getLocation(): Location? {
        val permissionState = Monitor.getNetworkSettings()
        val hasPermission = permissionState.isFineLocationGranted || permissionState
                .isCoarseLocationGranted || permissionState.isBackgroundLocationGranted
        if (!hasPermission) {
            return null
        }

        var lastKnownLocation: Location? = null
        val monitor = Monitor.getInstance()
        val gClient = monitor.connectionInfo
        if (gClient != null) {
            lastKnownLocation = gClient.lastLocation
        }

        val legacyLocation = findLastKnownLocation()

        // Ties and unclear comparisons go to the provider-based location. If both are null, the
        // result is null.
        return if (isBetterLocation(lastKnownLocation, legacyLocation)) {
            lastKnownLocation
        } else {
            legacyLocation
        }
    }

    private fun findLastKnownLocation(): Location? {
        val enabledProviders = SdkCore.processesCompanion.allProviders
            .filter { isProviderEnabled(it) }

        val lastKnownLocations = mutableListOf<Location>()
        enabledProviders.forEach { provider ->
            val location = SdkCore.processesCompanion.getLastKnownLocation(provider)
            location?.let {
                lastKnownLocations.add(it)
            }
        }

        var bestLocation: Location? = null

        val iterator = lastKnownLocations.iterator()
        if (iterator.hasNext()) {
            bestLocation = iterator.next()
            var bestTime = bestLocation.time

            while (iterator.hasNext()) {
                val nextLoc = iterator.next()
                val nextLocTime = nextLoc.time
                // A strict comparison keeps the earlier provider when times are equal. With no
                // enabled provider returning a fix, the result is null.
                if (bestTime < nextLocTime) {
                    bestLocation = nextLoc
                    bestTime = nextLocTime
                }
            }
        }

        return bestLocation
    }

    @JvmStatic
    fun getProviderCode(location: Location): Byte {
        // A null provider maps to 1 and an unrecognised name maps to 0.
        return when (location.provider) {
            LocationManager.NETWORK_PROVIDER -> 2.toByte()
            LocationManager.GPS_PROVIDER -> 3.toByte()
            LocationManager.PASSIVE_PROVIDER -> 4.toByte()
            "fused" -> 5.toByte()
            null -> 1.toByte()
            else -> 0.toByte()
        }
    }

    @JvmStatic
    fun isProviderEnabled(provider: String?): Boolean {
        val permissionState = Monitor.getNetworkSettings()
        val canUseFineLoc = permissionState.isFineLocationGranted
        val canUseCoarseLoc = permissionState.isCoarseLocationGranted

        // Providers not listed here, including "fused", count as enabled without any permission
        // check. Null and passive need fine or coarse permission.
        return when (provider) {
            "passive", null -> (canUseFineLoc || canUseCoarseLoc)
            LocationManager.GPS_PROVIDER -> (canUseFineLoc)
            LocationManager.NETWORK_PROVIDER -> (canUseCoarseLoc)
            else -> true
        }
    }

    @JvmStatic
    fun getCountryCode(): String? =
        (getLocation()?.run {
            try {
                Geocoder(Monitor.getContext()).getFromLocation(this.latitude, this.longitude, 1)
                    ?.firstOrNull()
                    ?.countryCode
            } catch (e: Exception) {
                null // OK to catch and ignore errors
            }
        } ?: SdkCore.telephonyPrimary.getNetworkCountryIso())

    @JvmStatic
    fun isBetterLocation(location: Location?, currentBestLocation: Location?): Boolean {
        if (location == null && currentBestLocation == null) {
            return false
        } else if (location != null && currentBestLocation == null) {
            return true
        } else if (location == null && currentBestLocation != null) {
            return false
        }

        try {
            checkNotNull(location)
            checkNotNull(currentBestLocation)

            // Check whether the new location fix is newer or older
            val timeDelta = location.time - currentBestLocation.time
            // The window is 120000 ms either way. Inside it, accuracy decides, and a fix with no
            // positive accuracy loses to one that has it.
            if (timeDelta > MINUTES_TWO_MILLIS) {
                // If it's been more than two minutes since the current location, use the new location
                return true
            } else if (timeDelta < -MINUTES_TWO_MILLIS) {
                // If the new location is more than two minutes older, it must be worse
                return false
            }

            // Check whether the new location fix is more or less accurate
            val currentBestAccuracy = currentBestLocation.accuracy
            val locAccuracy = location.accuracy
            val hasCurrentBestAccuracy = currentBestLocation.hasAccuracy() && currentBestAccuracy > 0.0f

            val hasLocAccuracy = location.hasAccuracy() && locAccuracy > 0.0f

            if (!hasCurrentBestAccuracy && !hasLocAccuracy) {
                return (timeDelta > 0)
            } else if (hasLocAccuracy && !hasCurrentBestAccuracy) {
                return true
            } else if (!hasLocAccuracy && hasCurrentBestAccuracy) {
                return false
            }
            // toInt truncates toward zero. Example: 20 m against 40 m gives -20, so the new fix
            // wins. 40.5 m against 40 m gives 0.5, truncated to 0, so recency decides.
            val accuracyDelta = (locAccuracy - currentBestAccuracy).toInt()
            if (accuracyDelta < 0) {
                // If the new location is more accurate, use the new location
                return true
            } else if (accuracyDelta == 0) {
                // If the new location is equally accurate, use the new location when it's newer
                return timeDelta > 0
            }
            return false
        } catch (e: Exception) {
            Monitor.logException(e)
            return false
        }
    }

    private const val MINUTES_TWO_MILLIS = (/* Minutes */2 * /* Seconds */60 * /*milliseconds*/ 1000)

    @JvmStatic
    fun getLocationAgeSeconds(location: Location?): Long {
        return location?.let {
            // abs makes timestamps in the future count as positive age. Integer division
            // truncates, so 1999 ms gives 1. A null location gives 0.
            return abs(Clock.now() - it.time) / DateUtils.SECOND_IN_MILLIS
        } ?: 0
    }
}
