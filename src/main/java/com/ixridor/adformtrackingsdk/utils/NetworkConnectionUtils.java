/*
 * Classifies the active connection from ConnectivityManager into NetworkStatus. isNetworkAvailable
 * only asks whether that status is UNAVAILABLE, so mobile, Wi-Fi and any other connected type all
 * count as available. TrackPointSender uses it to stop sending while offline.
 */
package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Provides util methods to use for checking network connectivity.
 */
public class NetworkConnectionUtils {

    /**
     * Check if any network is available.
     *
     * @param context the context.
     * @return true is any network is available, false otherwise.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context short-circuits to false before getSystemService would be called on it.
        return context != null && NetworkConnectionUtils.getNetworkStatus(context) != NetworkStatus.UNAVAILABLE;
    }

    private static NetworkStatus getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A connection still being set up already counts, and no active network at all means
        // UNAVAILABLE.
        if (network != null && network.isConnectedOrConnecting()) {
            // All five mobile types collapse into DATA_NETWORK; a connected type that is neither
            // mobile nor Wi-Fi, such as Ethernet, falls to OTHER.
            if (network.getType()== ConnectivityManager.TYPE_MOBILE_DUN ||
                network.getType()== ConnectivityManager.TYPE_MOBILE_SUPL ||
                network.getType()== ConnectivityManager.TYPE_MOBILE ||
                network.getType()== ConnectivityManager.TYPE_MOBILE_MMS ||
                network.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                return NetworkStatus.DATA_NETWORK;
            } else if (network.getType() == ConnectivityManager.TYPE_WIFI){
                return NetworkStatus.WIFI;
            } else {
                return NetworkStatus.OTHER;
            }
        } else {
            return NetworkStatus.UNAVAILABLE;
        }
    }

    public enum NetworkStatus {
        UNAVAILABLE(0),
        DATA_NETWORK(1),
        WIFI(2),
        OTHER(3);

        int value;

        NetworkStatus(int value){
            this.value = value;
        }

        public int getValue() { return value;}

        /**
         * Inverse of getValue; unknown inputs such as 7 or -1 map to UNAVAILABLE.
         */
        public static NetworkStatus parseInt(int value){
            switch (value) {
                case 3: return OTHER;
                case 2: return WIFI;
                case 1: return DATA_NETWORK;
                case 0:
                default: return UNAVAILABLE;
            }
        }
    };
}
