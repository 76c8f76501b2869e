/*
 * Wraps an optional TelephonyManager behind SignalProvider, so callers can read radio, SIM, cell
 * and identity data without handling API levels or permission checks themselves. Most getters pick
 * a code path by Build.VERSION.SDK_INT and by phone-state, location or carrier-privilege checks,
 * and fall back to an empty string, an empty list or a neutral constant. Hidden or old
 * TelephonyManager methods are reached through reflection, and every caught failure goes to
 * Monitor. Per-subscription views come from forSubscription, which returns a new instance bound to
 * one subscription id. The only mutable state is a per-instance flag that stops carrier-privilege
 * service-state reads after one of them throws.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.telephony.data.NetworkSlicingConfig
import com.tm.runtime.system.SignalProvider
import com.tm.apis.Clock
import com.tm.apis.DeviceApis
import com.tm.android.network.NetworkType
import com.tm.cell.NPCellInfo
import com.tm.device.OperatorInfo
import com.tm.monitoring.Monitor
import com.tm.qos.QosEvent
import com.tm.scheduling.SafeExecutor
import com.tm.scheduling.SchedulerRegistry
import com.tm.util.ReflectionHelper
import com.tm.util.getIfMinSdk
import com.tm.util.runIfMinSdk
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission", "SystemServiceDetected")
internal class TelephonyInfoImpl private constructor(private val telephonyManager: TelephonyManager?, private val subscriptionId: Int) : SignalProvider {

    /**
     * Set once a carrier-privilege getServiceState call throws; it is never reset, and each
     * instance from forSubscription starts with its own false value.
     */
    private var serviceStateFailed: Boolean = false

    /**
     * The public entry point binds to the default subscription (-1); per-subscription instances
     * can only be made through forSubscription, which uses the private constructor.
     */
    constructor(context: Context) : this(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager, -1)

    /**
     * Returns null when the manager is missing or the reflection setup fails;
     * ClassNotFoundException is swallowed silently, while any other exception is logged.
     */
    private fun createTelephonyReflector(): ReflectionHelper? {
        if (telephonyManager != null) {
            try {
                val telephonyClass = Class.forName(TelephonyManager::class.java.name)
                return ReflectionHelper(telephonyManager, telephonyClass)
            } catch (_: ClassNotFoundException) {
            } catch (e: Exception) {
                Monitor.logException(e)
            }
        }
        return null
    }

    /**
     * A null subscriptionId looks up and calls a no-argument method, and a non-null one looks up a
     * method taking a single Int; a null or empty name, a missing method, or any exception all
     * give "".
     */
    private fun invokeReflectiveString(methodName: String?, subscriptionId: Int?): String {
        try {
            if (methodName != null && methodName.isNotEmpty()) {
                val reflector = createTelephonyReflector()
                if (reflector != null) {
                    val method = if (subscriptionId == null)
                        reflector.findMethod(methodName)
                    else
                        reflector.findMethod(methodName, Int::class.java)

                    if (method != null) {
                        return if (subscriptionId == null)
                            method.invoke(reflector.target) as String
                        else
                            method.invoke(reflector.target, subscriptionId) as String
                    }
                }
            }
        } catch (e: Exception) {
            Monitor.logException(e)
        }
        return ""
    }

    private fun getCallStateForSubscriptionOrNull(): Int? {
        // Both branches allow the call, so either the phone-state permission or carrier privileges
        // is enough; without either, getCallState sees null and reports idle.
        if (Monitor.getPermissionChecker().hasPhoneStatePermission() || hasCarrierPrivileges()) {
            return telephonyManager?.getCallStateForSubscription()
        }
        return null
    }

    /**
     * Uses registered cells only and prefers the one whose MCC/MNC match the SIM operator; with no
     * registered cells the selection is null, and that null goes on to
     * NPCellInfo.buildFromCellInfo.
     */
    private fun buildCellFromSimCellInfo(): NPCellInfo {
        val registeredList = getRegisteredCellInfo()
        val operator = DeviceApis.getSimOperatorInfo(this)
        val selected = selectCellInfo(registeredList, operator)
        return NPCellInfo.buildFromCellInfo(selected)
    }

    private fun getNetworkOperatorForSim(slotIndex: Int): String {
        // Only multi-SIM devices below O use the reflective getNetworkOperator(Int) with the
        // stored id; the reflective path yields "" when the method is missing.
        if (isMultiSim() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return invokeReflectiveString("getNetworkOperator", slotIndex)
        }
        return telephonyManager?.getNetworkOperator() ?: ""
    }

    override fun listenPhoneState(listener: PhoneStateListener, events: Int) {
        telephonyManager?.listen(listener, events)
    }

    /**
     * Example: with [WCDMA cell of another operator, LTE cell matching mcc/mnc] the LTE cell is
     * returned; with no match the first cell is returned, so a non-empty list never yields null.
     */
    private fun selectCellInfo(all: List<CellInfo>, netOperator: OperatorInfo): CellInfo? {
        if (all.isEmpty()) {
            return null
        }
        if (all.size == 1) {
            return all[0]
        }

        val mcc = netOperator.mcc
        val mnc = netOperator.mnc

        for (cellInfo in all) {
            if (matchesOperator(mcc, mnc, cellInfo)) {
                return cellInfo
            }
        }
        return all[0]
    }

    /**
     * Only GSM, WCDMA and LTE identities are compared; any other CellInfo subtype, or a null
     * identity, never matches, so selectCellInfo falls back to the first cell.
     */
    private fun matchesOperator(mcc: Int, mnc: Int, cellInfo: CellInfo?): Boolean {
        if (cellInfo == null) return false
        return when (cellInfo) {
            is CellInfoGsm -> cellInfo.cellIdentity?.let {
                it.mcc == mcc && it.mnc == mnc
            } ?: false
            is CellInfoWcdma -> cellInfo.cellIdentity?.let {
                it.mcc == mcc && it.mnc == mnc
            } ?: false
            is CellInfoLte -> cellInfo.cellIdentity?.let {
                it.mcc == mcc && it.mnc == mnc
            } ?: false
            else -> false
        }
    }

    @Suppress("DEPRECATION")
    private fun getSubscriberIdForSlot(slot: Int): String {
        // The slot value is passed on as a subscription id; below N forSubscription returns this,
        // so the default subscription is read instead.
        return if (telephonyManager != null && Monitor.getPermissionChecker().hasPhoneStatePermission()) {
            forSubscription(slot).getSubscriberId()
        } else ""
    }

    private fun getMeidOrImei(slot: Int?): String {
        // The network type decides the identifier: when getNetworkType reports the CDMA value the
        // MEID is read, otherwise the IMEI; a null slot reads the default slot, and a null result
        // becomes "".
        val id = if (getNetworkType() == NetworkType.CDMA.value) {
            if (slot != null) telephonyManager?.getMeid(slot) else telephonyManager?.getMeid()
        } else {
            if (slot != null) telephonyManager?.getImei(slot) else telephonyManager?.getImei()
        }
        return id ?: ""
    }

    override fun getDeviceIdentifierForSlot(slot: Int): String {
        val api = Build.VERSION.SDK_INT
        return when {
            // API 29 and up asks the platform for the type allocation code; 23 to 28 cut the
            // slot's device id down to eight characters; below 23 the slot is ignored and the
            // default device id is used.
            api >= 29 -> getTypeAllocationCodeSafe(slot)
            api >= 23 -> extractEightCharPrefix(getDeviceId(slot))
            else -> extractEightCharPrefix(getDeviceId())
        }
    }

    @TargetApi(26)
    private fun getMeidIfEnabled(slot: Int?): String {
        // Gated on the phone-state permission, so below O without that permission getDeviceId ends
        // here with "" and never reaches the MEID/IMEI calls.
        return if (Monitor.getPermissionChecker().hasPhoneStatePermission()) getMeidOrImei(slot) else ""
    }

    @TargetApi(26)
    private fun getMeidIfPhoneStateAllowed(slot: Int?): String {
        // Gated on carrier privileges alone; getDeviceId uses this gate from Q onward.
        return if (hasCarrierPrivileges()) getMeidOrImei(slot) else ""
    }

    private fun extractEightCharPrefix(raw: String?): String {
        // Trims whitespace and control characters (every char up to ' ') first. Example: "
        // 1234567890 " gives "12345678", while a seven-character value, null or blank gives "".
        if (raw != null && raw.trim { it <= ' ' }.length >= 8) {
            return raw.trim { it <= ' ' }.substring(0, 8)
        }
        return ""
    }

    @TargetApi(24)
    private fun getDataNetworkTypeSafe(): Int {
        // Needs the phone-state permission or carrier privileges, and also needs the telephony
        // workaround flag to be off; otherwise the UNKNOWN network type is returned.
        if ((Monitor.getPermissionChecker().hasPhoneStatePermission() || hasCarrierPrivileges()) && !WorkaroundsHolder.isTelephonyWorkaroundEnabled) {
            return telephonyManager?.getDataNetworkType() ?: NetworkType.UNKNOWN.value
        }
        return NetworkType.UNKNOWN.value
    }

    override fun getDeviceIdentifier(): String {
        return getDeviceIdentifierForSlot(0)
    }

    override fun getDataState(): Int {
        // With no manager the device is reported as having mobile data disconnected.
        return if (telephonyManager != null) telephonyManager.getDataState() else TelephonyManager.DATA_DISCONNECTED
    }

    override fun isNetworkRoaming(): Boolean {
        return telephonyManager?.isNetworkRoaming() ?: false
    }

    override fun isDataEnabled(): Boolean {
        // Reads isDataEnabled only from O onward; below that, or without a manager, the false
        // default passed here applies.
        return telephonyManager.getIfMinSdk(Build.VERSION_CODES.O, false) { isDataEnabled }
    }

    override fun getNetworkCountryIso(): String {
        return telephonyManager?.getNetworkCountryIso() ?: ""
    }

    override fun dialNumber(number: String) {
        // Runs only up to O and with the phone-state permission; it reflectively calls the hidden
        // call(String, String) with the device model as the first argument, and failures are only
        // logged.
        if (Monitor.getPermissionChecker().hasPhoneStatePermission() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            val paramTypes = arrayOf<Class<*>>(String::class.java, String::class.java)
            try {
                val method = TelephonyManager::class.java.getDeclaredMethod("call", *paramTypes)
                method.setAccessible(true)
                method.invoke(telephonyManager, Monitor.getDeviceModel(), number)
            } catch (e: Exception) {
                Monitor.logException(e)
            }
        }
    }

    override fun endCall() {
        // Same gate as dialNumber; it invokes the hidden no-argument endCall, and any reflection
        // failure is logged and otherwise ignored.
        if (Monitor.getPermissionChecker().hasPhoneStatePermission() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            try {
                val method = TelephonyManager::class.java.getDeclaredMethod("endCall")
                method.setAccessible(true)
                method.invoke(telephonyManager)
            } catch (e: Exception) {
                Monitor.logException(e)
            }
        }
    }

    override fun getSimOperatorName(): String {
        return telephonyManager?.getSimOperatorName() ?: ""
    }

    override fun getCellInfo(): NPCellInfo {
        // From O onward the result comes from registered CellInfo; below O it needs location
        // permission and builds from the legacy CellLocation plus the network operator's code,
        // name and country.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return buildCellFromSimCellInfo()
        } else if (Monitor.getPermissionChecker().hasLocationPermission() && telephonyManager != null) {
            val locationOnly = telephonyManager.getCellLocation()
            val netOperator = OperatorInfo(OperatorInfo.OperatorType.NETWORK).apply {
                setOperator(telephonyManager.getNetworkOperator())
                setOperatorName(telephonyManager.getNetworkOperatorName())
                setCountryCode(telephonyManager.getNetworkCountryIso())
            }
            // buildFromCellLocation may yield null, in which case an empty NPCellInfo is returned.
            return NPCellInfo.buildFromCellLocation(locationOnly, netOperator) ?: NPCellInfo()
        }
        return NPCellInfo()
    }

    override fun getNetworkOperator(): String {
        // Only a per-subscription instance (id above -1) takes the slot-aware path; the default
        // instance reads the manager directly.
        return if (subscriptionId > -1) getNetworkOperatorForSim(subscriptionId) else telephonyManager?.getNetworkOperator() ?: ""
    }

    @TargetApi(31)
    override fun isSlicingSupported(): Boolean {
        // Queried only from S onward with the slicing capability name; older devices report false.
        return telephonyManager.getIfMinSdk(Build.VERSION_CODES.S, false) {
            isRadioInterfaceCapabilitySupported("CAPABILITY_SLICING_CONFIG_SUPPORTED")
        }
    }

    @TargetApi(31)
    override fun getNetworkSlicingConfig(): NetworkSlicingConfig? {
        // Returns null at once without carrier privileges, and also returns null when no answer
        // arrives before the one-second wait below ends.
        if (!hasCarrierPrivileges()) return null

        var config: NetworkSlicingConfig? = null
        val latch = CountDownLatch(1)

        telephonyManager.runIfMinSdk(Build.VERSION_CODES.S) {
            // The callback runs on the main scheduler and counts down the latch after storing the
            // result, so the await below returns as soon as the config arrives.
            getNetworkSlicingConfiguration(SchedulerRegistry.mainScheduler) { slicingConfig ->
                config = slicingConfig
                latch.countDown()
            }
        }

        // Waits at most one second for the asynchronous result
        try {
            latch.await(1L, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so callers can still see the interruption; config may
            // still be null at this point.
            Thread.currentThread().interrupt()
        }

        return config
    }

    override fun forSubscription(subscriptionId: Int): TelephonyInfoImpl {
        // Negative ids or API levels below N return this instance unchanged; otherwise the new
        // instance wraps the subscription-specific manager and keeps the id for
        // getNetworkOperator.
        return if (subscriptionId > -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TelephonyInfoImpl(telephonyManager?.createForSubscriptionId(subscriptionId), subscriptionId)
        } else this
    }

    override fun getPhoneType(): Int {
        return if (telephonyManager != null) telephonyManager.getPhoneType() else TelephonyManager.PHONE_TYPE_NONE
    }

    override fun getDeviceSoftwareVersion(): String? {
        // Without the permission "" is returned, but with it the manager's result is passed
        // through, so the value can be null.
        return if (Monitor.getPermissionChecker().hasPhoneStatePermission()) telephonyManager?.getDeviceSoftwareVersion() else ""
    }

    override fun getDataActivity(): Int {
        return telephonyManager?.getDataActivity() ?: TelephonyManager.DATA_ACTIVITY_NONE
    }

    override fun getSimCountryIso(): String {
        return telephonyManager?.getSimCountryIso() ?: ""
    }

    override fun getMultiSimConfiguration(): String {
        // Only API levels up to O try the hidden getMultiSimConfiguration; any reflection failure
        // is logged and gives "".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            return ""
        }

        try {
            val method = Class.forName(TelephonyManager::class.java.name).getDeclaredMethod("getMultiSimConfiguration")
            method.setAccessible(true)
            return method.invoke(telephonyManager) as String
        } catch (e: Exception) {
            Monitor.logException(e)
        }
        return ""
    }

    override fun getAllCellInfo(): List<CellInfo> {
        // Below Q every reported cell is returned; from Q onward only cells updated within the
        // last ten seconds are kept.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getAllCellInfoLegacy()
        } else {
            getAllCellInfoRecent()
        }
    }

    @TargetApi(31)
    override fun registerCallback(callback: TelephonyCallback) {
        telephonyManager.runIfMinSdk(Build.VERSION_CODES.S) {
            // Callbacks are delivered on the event scheduler; from S onward unregisterCallback
            // must get the same callback object to stop them.
            registerTelephonyCallback(SchedulerRegistry.eventScheduler, callback)
        }
    }

    @TargetApi(31)
    override fun unregisterCallback(callback: TelephonyCallback) {
        telephonyManager.runIfMinSdk(Build.VERSION_CODES.S) {
            unregisterTelephonyCallback(callback)
        }
    }

    override fun getSimState(): Int {
        return telephonyManager?.getSimState() ?: TelephonyManager.SIM_STATE_UNKNOWN
    }

    fun requestCellInfoUpdate(executor: Executor, cellInfoCallback: SignalProvider.CellInfoCallback) {
        // Requires Q or later and location permission; otherwise nothing is requested and
        // cellInfoCallback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Monitor.getPermissionChecker().hasLocationPermission()) {
            try {
                telephonyManager?.requestCellInfoUpdate(executor, object : TelephonyManager.CellInfoCallback() {
                    override fun onCellInfo(cellInfo: List<CellInfo>) {
                        cellInfoCallback.onCellInfo(cellInfo)
                    }

                    override fun onError(errorCode: Int, detail: Throwable?) {
                        // Errors are logged and then passed to the default handler;
                        // cellInfoCallback gets no signal for a failed update.
                        Monitor.logThrowable(detail)
                        super.onError(errorCode, detail)
                    }
                })
            } catch (e: Exception) {
                Monitor.logException(e)
            }
        }
    }

    override fun getSimOperator(): String {
        return telephonyManager?.getSimOperator() ?: ""
    }

    override fun requestLocationUpdate() {
        if (telephonyManager != null) {
            // From S the refresh goes through requestCellInfoUpdate with a no-op callback; earlier
            // levels use the static CellLocation request.
            if (SdkCore.supportsApi(Build.VERSION_CODES.S)) {
                refreshCellInfo()
            } else {
                CellLocation.requestLocationUpdate()
            }
        }
    }

    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String? {
        val api = Build.VERSION.SDK_INT
        return when {
            // Below O without the permission this branch is skipped and the next one applies,
            // where getMeidIfEnabled gives "" because the same permission check fails again.
            api < Build.VERSION_CODES.O && Monitor.getPermissionChecker().hasPhoneStatePermission() -> {
                @Suppress("DEPRECATION")
                telephonyManager?.getDeviceId()
            }
            api < Build.VERSION_CODES.Q -> getMeidIfEnabled(null)
            api >= Build.VERSION_CODES.Q -> getMeidIfPhoneStateAllowed(null)
            else -> ""
        }
    }

    @SuppressLint("HardwareIds")
    @TargetApi(23)
    override fun getDeviceId(subId: Int): String? {
        val api = Build.VERSION.SDK_INT
        return when {
            // A missing manager or API below M gives ""; the remaining branches mirror
            // getDeviceId() but pass subId on to the slot-specific calls.
            telephonyManager == null || api < Build.VERSION_CODES.M -> ""
            api < Build.VERSION_CODES.O && Monitor.getPermissionChecker().hasPhoneStatePermission() -> {
                @Suppress("DEPRECATION")
                telephonyManager?.getDeviceId(subId)
            }
            api < Build.VERSION_CODES.Q -> getMeidIfEnabled(subId)
            api >= Build.VERSION_CODES.Q -> getMeidIfPhoneStateAllowed(subId)
            else -> ""
        }
    }

    override fun getServiceStateInfo(): QosEvent {
        val api = Build.VERSION.SDK_INT
        // From Q, carrier privileges allow the read until one call has thrown; from O, the
        // phone-state permission allows it regardless of that flag.
        val byApiCheck = api >= Build.VERSION_CODES.Q && hasCarrierPrivileges() && !serviceStateFailed
        val byPermission = api >= Build.VERSION_CODES.O && Monitor.getPermissionChecker().hasPhoneStatePermission()

        if ((byApiCheck || byPermission) && !WorkaroundsHolder.isTelephonyWorkaroundEnabled) {
            try {
                val serviceState = telephonyManager?.getServiceState()
                if (serviceState != null) {
                    return QosEvent(serviceState)
                }
            } catch (e: Exception) {
                Monitor.logException(e)
                // After this, only the phone-state permission can enable the read for this
                // instance.
                serviceStateFailed = true
            }
        }
        // Reached when the read is not allowed, the workaround flag is set, the state is null, or
        // the call threw.
        return QosEvent.defaultServiceState()
    }

    override fun getNetworkType(): Int {
        // From N the data network type is used, gated as in getDataNetworkTypeSafe; older levels
        // use the manager's network type without any permission check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getDataNetworkTypeSafe()
        } else {
            telephonyManager?.getNetworkType() ?: NetworkType.UNKNOWN.value
        }
    }

    override fun getRegisteredCellInfo(): List<CellInfo> {
        if (Monitor.getPermissionChecker().hasLocationPermission()) {
            val all = telephonyManager?.getAllCellInfo()
            // Keeps only cells the device is registered to; no location permission or a null list
            // from the platform both give an empty list.
            val filtered = all?.toList()?.filter { it.isRegistered }
            return filtered ?: emptyList()
        }
        return emptyList()
    }

    override fun getDataRoamingState(): DeviceApis.RoamingState {
        // Three-valued: UNKNOWN without a manager or without the phone-state permission, otherwise
        // ENABLED or DISABLED from the data-roaming setting.
        if (Monitor.getPermissionChecker().hasPhoneStatePermission() && telephonyManager != null) {
            return if (telephonyManager.isDataRoamingEnabled) {
                DeviceApis.RoamingState.ENABLED
            } else DeviceApis.RoamingState.DISABLED
        }
        return DeviceApis.RoamingState.UNKNOWN
    }

    override fun hasIccCard(): Boolean {
        return telephonyManager?.hasIccCard() ?: false
    }

    override fun getNetworkOperatorName(): String {
        return telephonyManager?.getNetworkOperatorName() ?: ""
    }

    override fun getSubscriptionId(): Int {
        return subscriptionId
    }

    override fun getCallState(): Int {
        // From S the call state needs the permission or carrier privileges; below S it is read
        // directly, and any null result is reported as idle.
        val callState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getCallStateForSubscriptionOrNull()
        } else {
            telephonyManager?.getCallState()
        }
        return callState ?: TelephonyManager.CALL_STATE_IDLE
    }

    override fun getSimCarrierIdName(): CharSequence {
        // Before P, or when the carrier id name is null, "" is returned.
        return telephonyManager.getIfMinSdk(Build.VERSION_CODES.P, "") { simCarrierIdName ?: "" }
    }

    @TargetApi(29)
    private fun getTypeAllocationCodeSafe(subId: Int): String {
        return telephonyManager?.getTypeAllocationCode(subId) ?: ""
    }

    override fun isMultiSim(): Boolean {
        // From M the modem count decides it; below M the answer comes from Monitor's device
        // status, and false when that status is null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getModemCount() > 1
        } else {
            val stats = Monitor.getInstance().deviceStatus
            stats?.isMultiSim ?: false
        }
    }

    @SuppressLint("HardwareIds")
    override fun getSubscriberId(): String {
        if (telephonyManager == null) return ""

        val api = Build.VERSION.SDK_INT
        // Below Q the phone-state permission is enough; from Q only carrier privileges allow the
        // read, and a null subscriber id becomes "".
        if (api < Build.VERSION_CODES.Q && Monitor.getPermissionChecker().hasPhoneStatePermission()) {
            return telephonyManager.getSubscriberId() ?: ""
        }
        if (api >= Build.VERSION_CODES.Q && hasCarrierPrivileges()) {
            return telephonyManager.getSubscriberId() ?: ""
        }
        return ""
    }

    private fun getSubscriberIdForSlotLegacy(slot: Int): String {
        // Used from Q onward; the slot is passed to forSubscription as a subscription id, and that
        // instance then applies the carrier-privilege check again inside getSubscriberId.
        return if (telephonyManager != null && hasCarrierPrivileges()) {
            forSubscription(slot).getSubscriberId()
        } else ""
    }

    private fun getSubscriberIdReflect(slot: Int): String {
        // Used only on M; it calls getSubscriberId(Int) by reflection, and any failure is logged
        // and gives "".
        if (telephonyManager != null && Monitor.getPermissionChecker().hasPhoneStatePermission()) {
            try {
                val method = Class.forName(TelephonyManager::class.java.name).getDeclaredMethod("getSubscriberId", Int::class.java)
                method.setAccessible(true)
                return method.invoke(telephonyManager, slot) as String
            } catch (e: Exception) {
                Monitor.logException(e)
            }
        }
        return ""
    }

    override fun getSubscriberIdBySlot(slot: Int): String {
        val api = Build.VERSION.SDK_INT
        // The Q check comes before the N check, so Q and later take the carrier-privilege path
        // while N to P take the permission path; levels below M give "".
        return when {
            api == Build.VERSION_CODES.M -> getSubscriberIdReflect(slot)
            api >= Build.VERSION_CODES.Q -> getSubscriberIdForSlotLegacy(slot)
            api >= Build.VERSION_CODES.N -> getSubscriberIdForSlot(slot)
            else -> ""
        }
    }

    override fun hasCarrierPrivileges(): Boolean {
        // Before LOLLIPOP_MR1 the false default passed here applies; from that level on the
        // manager's own answer is used.
        return telephonyManager.getIfMinSdk(Build.VERSION_CODES.LOLLIPOP_MR1, false) { hasCarrierPrivileges() }
    }

    fun getModemCount(): Int {
        // Defaults to one modem when there is no manager or the level is below M; R and later
        // count only active modems.
        var count = 1
        if (telephonyManager != null) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> count = telephonyManager.getActiveModemCount()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> count = telephonyManager.getPhoneCount()
            }
        }
        return count
    }

    companion object {

        /**
         * The reference defaults to the current elapsed-realtime clock; a null or empty list
         * returns a new empty list.
         */
        fun filterRecentCells(cells: List<CellInfo>?, reference: Long = Clock.elapsedRealtime()): List<CellInfo> {
            if (cells == null || cells.isEmpty()) {
                return emptyList()
            }

            // From S the millisecond timestamp is used; earlier levels convert the nanosecond
            // timeStamp to milliseconds by dividing by 1,000,000.
            val timestampProvider = if (SdkCore.apiLevel >= Build.VERSION_CODES.S) {
                { cell: CellInfo -> cell.timestampMillis }
            } else {
                { cell: CellInfo -> cell.timeStamp / 1000000L }
            }

            // Keeps only cells reported within the last 10 seconds
            return cells.filter { timestampProvider(it) > reference - 10000L }
        }
    }

    private fun getAllCellInfoLegacy(): List<CellInfo> {
        return if (Monitor.getPermissionChecker().hasLocationPermission()) {
            // The platform list is copied, and a null list or missing location permission gives an
            // empty list.
            telephonyManager?.getAllCellInfo()?.toList() ?: emptyList()
        } else emptyList()
    }

    @TargetApi(29)
    private fun getAllCellInfoRecent(): List<CellInfo> {
        return if (Monitor.getPermissionChecker().hasLocationPermission()) {
            val allCells = telephonyManager?.getAllCellInfo()?.toList()
            // A null list from the platform is passed through, and filterRecentCells turns it into
            // an empty list.
            filterRecentCells(allCells)
        } else emptyList()
    }

    private fun refreshCellInfo() {
        // Uses a fresh SafeExecutor for each request; the updated cells are read later through
        // getAllCellInfo or getRegisteredCellInfo.
        requestCellInfoUpdate(SafeExecutor(), object : SignalProvider.CellInfoCallback {
            override fun onCellInfo(cellInfo: List<CellInfo>) {
                // Only triggers a refresh; the result is not used here
            }
        })
    }
}
