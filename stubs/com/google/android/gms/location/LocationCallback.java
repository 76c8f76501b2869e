/*
 * Stand-in for play-services-location (Google Play services' fused location, a hosted service these
 * machines lack): what the app overrides to receive fixes and changes of availability.
 */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
