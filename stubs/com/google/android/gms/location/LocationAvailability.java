/*
 * Stand-in for play-services-location (Google Play services' fused location, a hosted service these
 * machines lack): whether fixes can come, handed to a LocationCallback when the provider is turned
 * on or off.
 */
package com.google.android.gms.location;

public final class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
