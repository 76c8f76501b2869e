package com.tm.android

import com.tm.android.network.ConnectionClass

/** The radio network type (TelephonyManager.NETWORK_TYPE_*) a reading was taken on. */
open class NetworkTypeInfo(val networkType: Int) {
    val networkClass: Int
        get() = getConnectionClass()?.ordinal ?: -1

    fun getConnectionClass(): ConnectionClass? = ConnectionClass.of(networkType)
}
