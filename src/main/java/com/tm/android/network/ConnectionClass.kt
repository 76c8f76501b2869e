/*
 * Groups TelephonyManager network types into mobile generations. NetworkTypeInfo.networkClass
 * exposes the result as the constant's ordinal, with -1 when of returns null.
 */
package com.tm.android.network

import android.telephony.TelephonyManager

/** Generation of a mobile network, from its TelephonyManager network type. */
enum class ConnectionClass {
    /**
     * The ordinal is used as a value, so reordering or inserting constants changes networkClass:
     * 2G is 0, 3G 1, 4G 2 and 5G 3.
     */
    CLASS_2G, CLASS_3G, CLASS_4G, CLASS_5G;

    companion object {
        /** Null for an unknown or non-mobile type. */
        @JvmStatic
        fun of(networkType: Int): ConnectionClass? = when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> CLASS_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> CLASS_3G
            // IWLAN counts as 4G here, while NetworkTypes gives it its own name, IWLAN.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> CLASS_4G
            TelephonyManager.NETWORK_TYPE_NR -> CLASS_5G
            else -> null
        }
    }
}
