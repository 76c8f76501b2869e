package com.tm.cell

import android.telephony.CellInfo
import com.tm.signal.rosignal.SignalInfo

/** A change of the serving cell or of its signal, with when it was seen. */
class CellEvent(val timestamp: Long, private val signal: SignalInfo, private val cell: NPCellInfo, private val type: Type) {

    enum class Type { SIGNAL_STRENGTH, CELL_LOCATION }

    /** Signal and cell both come from the platform's CellInfo. */
    constructor(timestamp: Long, cellInfo: CellInfo, type: Type) : this(
        timestamp,
        SignalInfo(null, cellInfo.cellSignalStrength.toString(), cellInfo.cellSignalStrength.level),
        NPCellInfo.buildFromCellInfo(cellInfo),
        type
    )

    fun has(type: Type): Boolean = this.type == type

    fun signalInfo(): SignalInfo = signal

    fun cellLocation(): NPCellInfo = cell
}
