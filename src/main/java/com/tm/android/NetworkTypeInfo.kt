package com.tm.android

/** The radio network type (TelephonyManager.NETWORK_TYPE_*) a reading was taken on. */
open class NetworkTypeInfo(val networkType: Int)
