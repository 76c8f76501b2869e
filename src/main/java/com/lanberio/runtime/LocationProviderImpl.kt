/*
 * Passes location queries and update subscriptions to the system LocationManager. Every call
 * except allProviders is first gated on Monitor.hasRequiredAccess(). When that check fails, reads
 * return null or false, and subscribe or unsubscribe calls are skipped silently.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.tm.monitoring.Monitor
import com.tm.runtime.system.DeviceProvider

@SuppressLint("MissingPermission", "SystemServiceDetected")
internal class LocationProviderImpl(private val context: Context) : DeviceProvider {

    private val locationManager
        get() = locationManagerLazy

    /**
     * The service is looked up once, on first access, and the same LocationManager is reused by
     * every method.
     */
    private val locationManagerLazy by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * This is the only member not gated on hasRequiredAccess. It returns an empty list rather than
     * null when there is no manager.
     */
    override val allProviders: List<String> get() = locationManager?.allProviders ?: emptyList()

    override fun getLastKnownLocation(provider: String): Location? {
        // Returns null when access is not granted, the same result as for a provider with no known
        // fix.
        return if (Monitor.hasRequiredAccess()) {
            locationManager?.getLastKnownLocation(provider)
        } else {
            null
        }
    }

    override fun removeLocationUpdates(listener: LocationListener) {
        // When access is denied, the listener is not removed, so an update requested earlier stays
        // active.
        if (Monitor.hasRequiredAccess()) {
            locationManager?.removeUpdates(listener)
        }
    }

    override fun requestLocationUpdates(
        provider: String,
        minTime: Long,
        minDistance: Float,
        listener: LocationListener
    ) {
        if (Monitor.hasRequiredAccess()) {
            locationManager?.requestLocationUpdates(provider, minTime, minDistance, listener)
        }
    }

    override fun isProviderEnabled(provider: String): Boolean {
        return if (Monitor.hasRequiredAccess()) {
            // Reports false both when access is denied and when the provider is disabled. Callers
            // cannot tell the two apart.
            locationManager?.isProviderEnabled(provider) ?: false
        } else {
            false
        }
    }
}
