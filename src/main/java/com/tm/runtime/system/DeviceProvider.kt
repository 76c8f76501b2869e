package com.tm.runtime.system

import android.location.Location
import android.location.LocationListener

/**
 * DeviceProvider - Location provider operations
 */
internal interface DeviceProvider {
    fun getProviders(): List<String>
    /**
     * minTime is in milliseconds and minDistance in meters, and removeUpdates must get the same
     * listener.
     */
    fun requestUpdates(provider: String, minTime: Long, minDistance: Float, listener: LocationListener)
    fun isProviderEnabled(provider: String): Boolean
    fun getLastKnownLocation(provider: String): Location?
    fun removeUpdates(listener: LocationListener)
}
