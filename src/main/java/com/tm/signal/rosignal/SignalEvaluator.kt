package com.tm.signal.rosignal

import android.telephony.CellInfo

/**
 * Picks the signal to report: the reading given, unless its level is unknown and a registered
 * cell reports its own signal strength.
 */
class SignalEvaluator {

    private var signalStrength: SignalInfo = SignalInfo.defaultSignalStrength()
    private var cellInfos: List<CellInfo> = emptyList()

    fun setSignalStrength(signal: SignalInfo) {
        signalStrength = signal
    }

    fun setCellInfos(infos: List<CellInfo>) {
        cellInfos = infos
    }

    val roSignalStrengthEvaluated: SignalInfo
        get() {
            if (signalStrength.signalLevel >= 0) return signalStrength
            val registered = cellInfos.firstOrNull { it.isRegistered } ?: return signalStrength
            return SignalInfo(null, registered.cellSignalStrength.toString(), registered.cellSignalStrength.level)
        }
}
