package com.tm.apis

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lanberio.runtime.SdkCore
import com.tm.android.network.ConnectionClass
import com.tm.device.OperatorInfo
import com.tm.runtime.system.SignalProvider

/** Reads of the telephony state that several components share. */
internal object DeviceApis {

    enum class RoamingState { ENABLED, DISABLED, UNKNOWN }

    @JvmStatic
    fun getSimOperatorInfo(telephony: SignalProvider): OperatorInfo = OperatorInfo(OperatorInfo.OperatorType.SIM).apply {
        setOperator(telephony.getSimOperator())
        setOperatorName(telephony.getSimOperatorName())
        setCountryCode(telephony.getSimCountryIso())
    }

    /** The data network type, read once, and its class. */
    class NetworkTypeInfo(val networkType: Int) {
        val networkClass: Int
            get() = getConnectionClass()?.ordinal ?: -1

        fun getConnectionClass(): ConnectionClass? = ConnectionClass.of(networkType)
    }

    private fun activeNetwork(): NetworkInfo? = SdkCore.networkCompanion.getActiveNetworkInfo()

    @JvmStatic
    fun isNetworkConnected(): Boolean = activeNetwork()?.isConnected == true

    @JvmStatic
    fun isWifiConnected(): Boolean = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    @JvmStatic
    fun isMobileConnected(): Boolean = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true

    @JvmStatic
    fun isRoaming(): Boolean = activeNetwork()?.isRoaming == true

    @JvmStatic
    fun getNetworkTypeRO(): NetworkTypeInfo = NetworkTypeInfo(SdkCore.telephonyPrimary.getNetworkType())

    @JvmStatic
    fun getNetworkInfo(): NetworkTypeInfo = getNetworkTypeRO()
}
