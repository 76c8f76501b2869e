package com.tm.runtime.system

import android.annotation.TargetApi
import android.telephony.CellInfo
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.data.NetworkSlicingConfig
import com.tm.apis.DeviceApis
import com.tm.cell.CellInfo2
import com.tm.qos.QosEvent

/**
 * SignalProvider - Cellular signal and telephony management
 */
internal interface SignalProvider {
    fun getDataState(): Int
    fun getDataStateName(state: Int): String
    fun getNetworkType(): Int
    fun getNetworkTypeName(networkType: Int): String
    fun getPhoneType(): Int
    fun getSignalLevel(): Int
    /**
     * This member, isDataEnabled and both telephony callback methods are annotated for API 31.
     */
    @TargetApi(31)
    fun getNetworkSlicingConfig(): NetworkSlicingConfig

    fun getCellInfo(): CellInfo2
    fun hasCarrierPrivileges(): Boolean
    @TargetApi(31)
    fun isDataEnabled(): Boolean
    fun isEmergencyOnly(): Boolean
    fun isRadioOn(): Boolean
    fun isSimReady(): Boolean
    fun isVoiceCapable(): Boolean
    /**
     * Annotated for API 24, unlike the other members without an annotation.
     */
    @TargetApi(24)
    fun createForSubscription(subscriptionId: Int): SignalProvider

    fun getCellId(): Int
    fun getLocationAreaCode(): String

    /**
     * Register and unregister with the same callback instance, or updates keep arriving.
     */
    @TargetApi(31)
    fun registerTelephonyCallback(callback: TelephonyCallback)

    @TargetApi(31)
    fun unregisterTelephonyCallback(callback: TelephonyCallback)
    /**
     * eventFlags selects the PhoneStateListener events; stopListening ends them.
     */
    fun listen(listener: PhoneStateListener, eventFlags: Int)
    fun requestCellInfoUpdate()
    fun stopListening()

    fun getCarrierNameFor(subId: Int): String?
    fun getCarrierNameText(): CharSequence?

    fun getImei(): String?
    fun getSubscriberId(): String?
    fun getDeviceId(): String?
    fun getMcc(): Int
    /**
     * Unlike the Int getMcc, the MNC is a nullable String, which can keep leading zeros.
     */
    fun getMnc(): String?
    fun getNetworkCountryIso(): String
    fun getNetworkOperator(): String
    fun getNetworkName(): String
    fun getOperatorName(): String
    fun getRoamingState(): DeviceApis.RoamingState

    fun getSimOperator(): String?
    fun setSimOperator(operator: String?)

    fun getSimSerialNumber(): String?
    fun getSimState(): Int
    fun getRegisteredCellInfo(): List<CellInfo>
    /**
     * This may return null, while getRegisteredCellInfo always returns a list.
     */
    fun getAllCellInfo(): List<CellInfo>?
    fun getQosEvent(): QosEvent
    /**
     * Declared as a fun interface so that a Kotlin lambda can be passed as the callback.
     */
    fun interface CellInfoCallback {
        fun onCellInfo(cellInfoList: List<CellInfo>)
    }
}
