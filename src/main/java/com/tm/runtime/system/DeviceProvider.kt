/*
 * Declares location access: listing providers, checking whether one is enabled, and reading its
 * last fix. It also declares subscribing or unsubscribing a LocationListener with time and
 * distance thresholds.
 */
package com.tm.runtime.system

import android.location.Location
import android.location.LocationListener

/**
 * DeviceProvider - Location provider operations
 */
internal interface DeviceProvider {
    val allProviders: List<String>
    fun getLastKnownLocation(provider: String): Location?
    fun removeLocationUpdates(listener: LocationListener)
    fun requestLocationUpdates(provider: String, minTime: Long, minDistance: Float, listener: LocationListener)
    fun isProviderEnabled(provider: String): Boolean
}
