/*
 * Holds one 5G NR signal reading as a SignalInfo (ASU, dbm, CSI and SS RSRP/RSRQ/SINR, level, CSI
 * CQI table index) and writes it into a JsonMessage. The private constructor stores the network
 * type and raw text. The CellSignalStrengthNr constructor copies every metric, while the
 * SignalStrength constructor sets only dbm.
 */
package com.tm.signal.rosignal

import android.annotation.TargetApi
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellSignalStrengthNr
import android.telephony.SignalStrength
import com.tm.android.NetworkTypeInfo
import com.tm.apis.DeviceApis
import com.tm.util.getIfMinSdk
import message.format.json.JsonMessage

/**
 * This class represents information about 5G (NR) network.
 */
@TargetApi(Build.VERSION_CODES.Q)
class NrSignalInfo private constructor(
    networkTypeInfo: NetworkTypeInfo,
    rawData: String
) : SignalInfo(networkTypeInfo, rawData) {

    var asu: Int = 99
        private set
    override var dbm: Int = 99
        private set
    var csiRsrp: Int
        private set
    var csiRsrq: Int
        private set
    var csiSinr: Int
        private set
    var ssRsrp: Int
        private set
    var ssRsrq: Int
        private set
    var ssSinr: Int
        private set
    var level: Int
        private set
    var csiCqiTableIdx: Int
        private set

    /**
     * The metrics default to 0 rather than a sentinel, and toMessage writes them unconditionally,
     * so a missing reading is sent as 0. Only csiCqiTableIdx uses -1 so that it can be left out.
     */
    init {
        csiRsrp = 0
        csiRsrq = 0
        csiSinr = 0
        ssRsrp = 0
        ssRsrq = 0
        ssSinr = 0
        level = 0
        csiCqiTableIdx = -1
    }

    /**
     * A null nr keeps every default, so dbm stays 99 and isUnavailable returns true.
     */
    constructor(nr: CellSignalStrengthNr?) : this(DeviceApis.getNetworkTypeRO(), nr?.toString() ?: "") {
        nr?.let {
            asu = it.asuLevel
            dbm = it.dbm
            csiRsrp = it.csiRsrp
            csiRsrq = it.csiRsrq
            csiSinr = it.csiSinr
            ssRsrp = it.ssRsrp
            ssRsrq = it.ssRsrq
            ssSinr = it.ssSinr
            level = it.level
            csiCqiTableIdx = getIfMinSdk(Build.VERSION_CODES.S, -1) {
                it.csiCqiTableIndex
            }
        }
    }

    /**
     * Only dbm is set, from the first NR cell signal strength; every other field keeps its init
     * default. A null strength or one without an NR entry leaves 99, so isUnavailable() returns true.
     */
    constructor(strength: SignalStrength?, networkTypeRO: NetworkTypeInfo) : this(
        networkTypeRO, strength?.toString() ?: "") {
        this.dbm = strength?.getCellSignalStrengths(CellSignalStrengthNr::class.java)?.firstOrNull()?.dbm ?: 99
    }

    /**
     * Two markers count as unavailable: the class's own 99 default, and CellInfo.UNAVAILABLE
     * (Integer.MAX_VALUE), which the platform puts in a CellSignalStrengthNr that has no dbm
     * value.
     */
    override fun isUnavailable(): Boolean = dbm == 99 || dbm == CellInfo.UNAVAILABLE

    /**
     * Unlike LteSignalInfo, every metric is always written; only csiCqiTableIdx is skipped while
     * it is -1.
     */
    override fun toMessage(): JsonMessage =
        super.toMessage().also {
            it.putString(SignalInfo.RadioAccessType.NR.tag, toString())
            it.putInt(CELL_ASU, asu)
            it.putInt(CELL_DBM, dbm)
            it.putInt(CSI_RSRP, csiRsrp)
            it.putInt(CSI_RSRQ, csiRsrq)
            it.putInt(CSI_SINR, csiSinr)
            it.putInt(SS_RSRP, ssRsrp)
            it.putInt(SS_RSRQ, ssRsrq)
            it.putInt(SS_SINR, ssSinr)
            it.putInt(LEVEL, level)
            if (csiCqiTableIdx > -1)
                it.putInt(CSI_CQE_TABLE_IDX, csiCqiTableIdx)
        }

    companion object {
        const val CELL_ASU = "asu"
        const val CELL_DBM = "dbm"
        const val CSI_RSRP = "csiRsrp"
        const val CSI_RSRQ = "csiRsrq"
        const val CSI_SINR = "csiSinr"
        const val SS_RSRP = "ssRsrp"
        const val SS_RSRQ = "ssRsrq"
        const val SS_SINR = "ssSinr"
        const val LEVEL = "level"
        const val CSI_CQE_TABLE_IDX = "csiCqiTableIdx"
    }
}
