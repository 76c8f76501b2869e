/*
 * Stand-in for play-services-location (Google Play services' fused location, a hosted service these
 * machines lack): the answer of a settings check that passed.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
