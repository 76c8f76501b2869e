package com.tm.apis

import com.tm.device.OperatorInfo
import com.tm.runtime.system.SignalProvider

/** Reads of the telephony state that several components share. */
object DeviceApis {

    enum class RoamingState { ENABLED, DISABLED, UNKNOWN }

    @JvmStatic
    fun getNetworkOperator(telephony: SignalProvider): String = telephony.getNetworkOperator()

    @JvmStatic
    fun getSimOperatorInfo(telephony: SignalProvider): OperatorInfo = OperatorInfo(OperatorInfo.OperatorType.SIM).apply {
        setOperator(telephony.getSimOperator())
        setOperatorName(telephony.getSimOperatorName())
        setCountryCode(telephony.getSimCountryIso())
    }
}
