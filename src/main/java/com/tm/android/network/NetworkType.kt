package com.tm.android.network

import android.telephony.TelephonyManager

/** Radio network types the SDK tells apart by their TelephonyManager value. */
enum class NetworkType(val value: Int) {
    UNKNOWN(TelephonyManager.NETWORK_TYPE_UNKNOWN),
    CDMA(TelephonyManager.NETWORK_TYPE_CDMA)
}
