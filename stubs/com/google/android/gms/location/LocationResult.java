/*
 * Stand-in for play-services-location (Google Play services' fused location, a hosted service these
 * machines lack): a fix handed to a LocationCallback.
 */
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {

    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
