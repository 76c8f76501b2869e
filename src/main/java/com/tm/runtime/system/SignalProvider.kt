/*
 * Declares telephony access: SIM, operator and device identity; data, call and roaming state; cell
 * info; network slicing; and listener or callback registration. forSubscription returns a view
 * bound to one subscription. The default methods at the end only forward to the declared ones
 * under other names, so implementations supply the core calls and observers may use either naming.
 */
package com.tm.runtime.system

import android.annotation.TargetApi
import android.telephony.CellInfo
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.data.NetworkSlicingConfig
import com.tm.apis.DeviceApis
import com.tm.cell.NPCellInfo
import com.tm.qos.QosEvent

/**
 * SignalProvider - Cellular signal and telephony management
 */
interface SignalProvider {
    fun listenPhoneState(listener: PhoneStateListener, events: Int)
    fun getDeviceIdentifierForSlot(slot: Int): String
    fun getDeviceIdentifier(): String
    fun getDataState(): Int
    fun isNetworkRoaming(): Boolean
    fun isDataEnabled(): Boolean
    fun getNetworkCountryIso(): String
    fun dialNumber(number: String)
    fun endCall()
    fun getSimOperatorName(): String
    fun getCellInfo(): NPCellInfo
    fun getNetworkOperator(): String
    fun isSlicingSupported(): Boolean
    /**
     * Marked for API 31, and the result is nullable, so callers must handle null.
     */
    @TargetApi(31)
    fun getNetworkSlicingConfig(): NetworkSlicingConfig?
    fun forSubscription(subscriptionId: Int): SignalProvider
    fun getPhoneType(): Int
    fun getDeviceSoftwareVersion(): String?
    fun getDataActivity(): Int
    fun getSimCountryIso(): String
    fun getMultiSimConfiguration(): String
    fun getAllCellInfo(): List<CellInfo>
    @TargetApi(31)
    fun registerCallback(callback: TelephonyCallback)
    @TargetApi(31)
    fun unregisterCallback(callback: TelephonyCallback)
    fun getSimState(): Int
    fun getSimOperator(): String
    fun requestLocationUpdate()
    fun getDeviceId(): String?
    fun getDeviceId(subId: Int): String?
    fun getServiceStateInfo(): QosEvent
    fun getNetworkType(): Int
    fun getRegisteredCellInfo(): List<CellInfo>
    fun getDataRoamingState(): DeviceApis.RoamingState
    fun hasIccCard(): Boolean
    fun getNetworkOperatorName(): String
    fun getSubscriptionId(): Int
    fun getCallState(): Int
    fun getSimCarrierIdName(): CharSequence
    fun isMultiSim(): Boolean
    fun getSubscriberId(): String
    fun getSubscriberIdBySlot(slot: Int): String
    fun hasCarrierPrivileges(): Boolean

    // The names the telephony observers call.
    fun subscriptionId(): Int = getSubscriptionId()
    /**
     * These four aliases all reach registerCallback or unregisterCallback, so overriding that pair
     * covers every alias.
     */
    fun register(callback: TelephonyCallback) = registerCallback(callback)
    fun unregister(callback: TelephonyCallback) = unregisterCallback(callback)
    fun registerTelephonyCallback(callback: TelephonyCallback) = registerCallback(callback)
    fun unregisterTelephonyCallback(callback: TelephonyCallback) = unregisterCallback(callback)
    fun listen(listener: PhoneStateListener, events: Int) = listenPhoneState(listener, events)

    /** Carrier privileges give the SDK the telephony state that otherwise needs permissions. */
    fun isSupported(): Boolean = hasCarrierPrivileges()
    /**
     * True when the app has carrier privileges or ApiLevelUtil.canAccessIms allows IMS access;
     * either one is enough.
     */
    fun hasPreciseStateAccess(): Boolean = isSupported() || com.tm.util.ApiLevelUtil.canAccessIms()
    /**
     * Calls getAllCellInfo on every check rather than caching, so an empty list reads as
     * unavailable.
     */
    fun isCellInfoAvailable(): Boolean = getAllCellInfo().isNotEmpty()
    fun getServiceState(): QosEvent = getServiceStateInfo()
    /**
     * Read from SdkCore on each access; implementations don't supply it.
     */
    val apiLevel: Int get() = com.lanberio.runtime.SdkCore.apiLevel

    /**
     * A single-method interface, so a lambda taking the CellInfo list can be passed where it is
     * expected.
     */
    fun interface CellInfoCallback {
        fun onCellInfo(cellInfoList: List<CellInfo>)
    }
}
