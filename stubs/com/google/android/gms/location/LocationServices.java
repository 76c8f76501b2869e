/*
 * Stand-in for play-services-location (Google Play services' fused location, a hosted service these
 * machines lack): the entry point that hands out the location and settings clients, both served by
 * the device's own LocationManager.
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
