package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Provides network information.
 */
public class NetworkUtils {

    /**
     * Built from the first context passed in; later contexts are ignored.
     */
    private static NetworkUtils instance;

    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;

    public NetworkUtils(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Returns instance of this class.
     *
     * @param applicationContext the application context.
     * @return instance of this class.
     */
    public static NetworkUtils getInstance(Context applicationContext) {
        if (instance == null) instance = new NetworkUtils(applicationContext);
        return instance;
    }

    /**
     * Get the current network type code
     *
     *  @return the current network type code for tracking
     */
    public static int getNetworkTypeCode(Context context) {
        // The application context keeps the cached singleton from holding an activity.
        NetworkUtils utils = NetworkUtils.getInstance(context.getApplicationContext());
        NetworkStatus status = utils.detectNetworkStatus();

        if (status == null) {
            return 0;
        }

        // The tracking codes differ from the enum's own values: Wi-Fi 2, other 3, 2G 4, 3G 5, 4G
        // 6. NotReachable falls through to 0, and 1 is never returned.
        switch (status) {
            case ReachableViaWiFiNetwork:
                return 2;
            case ReachableViaOtherConnection:
                return 3;
            case ReachableViaMobile2G:
                return 4;
            case ReachableViaMobile3G:
                return 5;
            case ReachableViaMobile4G:
                return 6;
        }
        return 0;
    }

    /**
     * The method actively detects network status. For mobile data it
     * resolves the mobile network generation.
     *
     * @return the current network status.
     */
    private NetworkStatus detectNetworkStatus() {
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        NetworkStatus status;
        // A connecting network counts as reachable.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            if (isMobileData()) {
                // The generation comes from the telephony manager, not from the active
                // NetworkInfo.
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT: //1xRTT ~ 50-100 kbps
                    case TelephonyManager.NETWORK_TYPE_CDMA: //cdmaOne ~ 14-64 kbps
                    case TelephonyManager.NETWORK_TYPE_EDGE: //EDGE ~ 50-100 kbps
                    case TelephonyManager.NETWORK_TYPE_IDEN: //iDen ~ 25 kbps
                    case TelephonyManager.NETWORK_TYPE_GPRS: //GPRS ~ 100 kbps
                        status = NetworkStatus.ReachableViaMobile2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: //EVDO rev. 0 ~ 400 kbps
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: //EVDO rev. A ~ 600 kbps - 1.4 Mbps
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: //EVDO rev. B ~ 5 Mbps
                    case TelephonyManager.NETWORK_TYPE_HSDPA: //HSDPA ~ 2-14 Mbps
                    case TelephonyManager.NETWORK_TYPE_HSPA: //HSPA ~ 700-1700 kbps
                    case TelephonyManager.NETWORK_TYPE_HSPAP: //HSPA+ ~ 10-20 Mbps
                    case TelephonyManager.NETWORK_TYPE_HSUPA: //HSUPA ~ 1-23 Mbps
                    case TelephonyManager.NETWORK_TYPE_UMTS: //UMTS ~ 400-7000 kbps
                    case TelephonyManager.NETWORK_TYPE_EHRPD: //eHRPD ~ 1-2 Mbps
                    // Unknown types are grouped with 3G, as are unlisted ones in the default
                    // branch.
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN: //Unknown
                        status = NetworkStatus.ReachableViaMobile3G;
                        break;
                    // Only LTE counts as 4G.
                    case TelephonyManager.NETWORK_TYPE_LTE: //LTE ~ 10+ Mbps
                        status = NetworkStatus.ReachableViaMobile4G;
                        break;

                    default:
                        status = NetworkStatus.ReachableViaMobile3G;
                }

            } else {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    status = NetworkStatus.ReachableViaWiFiNetwork;

                } else {
                    status = NetworkStatus.ReachableViaOtherConnection;
                }
            }
        } else {
            status = NetworkStatus.NotReachable;
        }

        Logger.debug("detected network type: " + status.name());
        return status;
    }

    /**
     * Returns true if the active network is one of the mobile data network types,
     * false otherwise.
     *
     * @return true if the active network is a mobile data network, false otherwise.
     */
    private boolean isMobileData() {
        // Reads the active network again, so it may differ from the NetworkInfo the caller checked
        // if connectivity changes in between.
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null) {
            int netInfoType = netInfo.getType();
            if (netInfoType == ConnectivityManager.TYPE_MOBILE ||
                    netInfoType == ConnectivityManager.TYPE_MOBILE_DUN ||
                    netInfoType == ConnectivityManager.TYPE_MOBILE_SUPL ||
                    netInfoType == ConnectivityManager.TYPE_MOBILE_MMS ||
                    netInfoType == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                return true;
            }
        }
        return false;
    }

    /**
     * Available network types enum definition.
     */
    public enum NetworkStatus {
        /**
         * Values 0-5 are internal; getNetworkTypeCode maps them to separate tracking codes.
         */
        NotReachable(0),
        ReachableViaWiFiNetwork(1),
        ReachableViaOtherConnection(2),
        ReachableViaMobile2G(3),
        ReachableViaMobile3G(4),
        ReachableViaMobile4G(5);

        int mValue;

        NetworkStatus(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unknown values return null, unlike parseInt in NetworkConnectionUtils, which falls back
         * to UNAVAILABLE.
         */
        public static NetworkStatus getValueFromInt(int value) {
            switch (value) {
                case 0:
                    return NotReachable;
                case 1:
                    return ReachableViaWiFiNetwork;
                case 2:
                    return ReachableViaOtherConnection;
                case 3:
                    return ReachableViaMobile2G;
                case 4:
                    return ReachableViaMobile3G;
                case 5:
                    return ReachableViaMobile4G;
            }
            return null;
        }
    }

}
