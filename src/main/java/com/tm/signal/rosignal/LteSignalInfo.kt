/*
 * Wraps one LTE signal reading as a SignalInfo carrying dbm, timing advance and CQI table index,
 * and writes them into a JsonMessage. The private constructor stores the network type and raw
 * text; the public constructors then fill fields from either a per-cell CellSignalStrengthLte or a
 * whole SignalStrength.
 */
package com.tm.signal.rosignal

import android.os.Build
import android.telephony.CellSignalStrengthLte
import android.telephony.SignalStrength
import com.tm.android.NetworkTypeInfo
import com.tm.apis.DeviceApis
import com.tm.util.getIfMinSdk
import telephony.channel.SignalStrengthMapper
import message.format.json.JsonMessage

class LteSignalInfo private constructor(
    networkTypeInfo: NetworkTypeInfo,
    rawData: String
) : SignalInfo(networkTypeInfo, rawData) {

    /**
     * 99 indicates this data is not available.
     */
    override var dbm: Int = 99
        private set
    var timingAdvance: Int
        private set
    var cqiTableIndex: Int
        private set

    /**
     * Runs inside the primary constructor, so both secondary constructors start from -1 before
     * overwriting anything.
     */
    init {
        timingAdvance = -1
        cqiTableIndex = -1
    }

    constructor(lte: CellSignalStrengthLte?) : this(DeviceApis.getNetworkTypeRO(), lte?.toString() ?: "") {
        lte?.let {
            dbm = SignalStrengthMapper.fromLte(it)
            timingAdvance = it.timingAdvance
            cqiTableIndex = getIfMinSdk(Build.VERSION_CODES.S, -1) {
                it.cqiTableIndex
            }
        }
    }

    /**
     * Only dbm is filled here, so timingAdvance and cqiTableIndex stay -1 and toMessage leaves
     * their keys out.
     */
    constructor(strength: SignalStrength?, networkTypeRO: NetworkTypeInfo) : this(networkTypeRO, strength?.toString() ?: "") {
        strength?.let {
            dbm = SignalStrengthMapper.fromSignalStrength(it)
        }
    }

    /**
     * A null input to either constructor leaves the 99 default, so this returns true.
     */
    override fun isUnavailable(): Boolean = dbm == 99

    override fun toMessage(): JsonMessage = super.toMessage().also {
        it.putString(SignalInfo.RadioAccessType.LTE.tag, toString())
        if (timingAdvance > -1)
            it.putInt(TimingAdvanceKey, timingAdvance)

        if (cqiTableIndex > -1)
            it.putInt(CqiTableIdx, cqiTableIndex)
    }

    companion object {
        const val TimingAdvanceKey = "ta"
        const val CqiTableIdx = "cqiTableIdx"
    }
}
