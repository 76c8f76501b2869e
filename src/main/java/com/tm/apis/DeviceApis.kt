/*
 * Static helpers over the SDK's shared telephony and connectivity objects in SdkCore. Each call
 * reads the current state, and when there is no active network every connection check returns
 * false.
 */
package com.tm.apis

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lanberio.runtime.SdkCore
import com.tm.android.NetworkTypeInfo
import com.tm.device.OperatorInfo
import com.tm.runtime.system.SignalProvider

/** Reads of the telephony state that several components share. */
object DeviceApis {

    enum class RoamingState { ENABLED, DISABLED, UNKNOWN }

    /** The radio network type now in use; unknown (0) when it cannot be read. */
    @JvmStatic
    fun getNetworkTypeRO(): NetworkTypeInfo = NetworkTypeInfo(
        try {
            // Any exception from this read becomes 0, which ConnectionClass.of maps to null, so
            // networkClass is -1.
            SdkCore.telephonyPrimary.getNetworkType()
        } catch (e: Exception) {
            0
        }
    )

    @JvmStatic
    fun getNetworkOperator(telephony: SignalProvider): String = telephony.getNetworkOperator()

    @JvmStatic
    fun getSimOperatorInfo(telephony: SignalProvider): OperatorInfo = OperatorInfo(OperatorInfo.OperatorType.SIM).apply {
        setOperator(telephony.getSimOperator())
        setOperatorName(telephony.getSimOperatorName())
        setCountryCode(telephony.getSimCountryIso())
    }

    private fun activeNetwork(): NetworkInfo? = SdkCore.networkCompanion.getActiveNetworkInfo()

    @JvmStatic
    fun isNetworkConnected(): Boolean = activeNetwork()?.isConnected == true

    @JvmStatic
    fun isWifiConnected(): Boolean = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    @JvmStatic
    fun isMobileConnected(): Boolean = activeNetwork()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true

    /**
     * Unlike the connection checks, this does not require the network to be connected.
     */
    @JvmStatic
    fun isRoaming(): Boolean = activeNetwork()?.isRoaming == true

    /**
     * Gives the same reading as getNetworkTypeRO.
     */
    @JvmStatic
    fun getNetworkInfo(): NetworkTypeInfo = getNetworkTypeRO()
}
