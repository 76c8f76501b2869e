/*
 * Requests a single location reading from the platform LocationManager and hands it to the
 * caller's callback as a float latitude/longitude pair. requestSingleLocation checks which of the
 * network and GPS providers is enabled, chooses coarse accuracy when the network provider is on
 * and fine accuracy when only GPS is, and registers a one-shot listener on the main looper. The
 * callback therefore runs on the main thread, at most once per request, and is skipped entirely
 * when no LocationManager is available.
 */
package it.renriza.vodafonelean.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks the device for one location fix and hands it to the callback. The caller checks the
 * location permission first; without an enabled provider nothing is asked and the callback is
 * not called.
 */
public final class SingleShotLocationProvider {

    private SingleShotLocationProvider() {
    }

    public interface LocationCallback {
        void onLocationResult(GeoPoint location);
    }

    /**
     * Declares nothing beyond LocationCallback, so a LocationCallback2 is accepted wherever a
     * LocationCallback is.
     */
    public interface LocationCallback2 extends LocationCallback {
    }

    public static final class GeoPoint {
        public final float latitude;
        public final float longitude;

        public GeoPoint(float latitude, float longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @SuppressLint("MissingPermission")
    public static void requestSingleLocation(Context context, final LocationCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!network && !gps) {
            return;
        }
        Criteria criteria = new Criteria();
        // Example: with network and GPS both on this gives ACCURACY_COARSE; with network off and
        // GPS on it gives ACCURACY_FINE.
        criteria.setAccuracy(network ? Criteria.ACCURACY_COARSE : Criteria.ACCURACY_FINE);
        manager.requestSingleUpdate(criteria, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Narrowing the doubles to float keeps 24 bits of mantissa, which is about 0.4 m
                // of resolution at latitude 45.
                callback.onLocationResult(new GeoPoint((float) location.getLatitude(), (float) location.getLongitude()));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }
}
