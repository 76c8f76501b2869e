/*
 * Callback contract for converted signal strength and current cell updates, each tagged with a sim
 * value.
 */
package com.tm.observer

import com.tm.cell.NPCellInfo
import com.tm.signal.rosignal.SignalInfo

interface SignalAndCellListener {

    fun onSignalStrengthChanged(signal: SignalInfo, sim: Int)

    fun onCellLocationChanged(cellLocation: NPCellInfo, sim: Int)

}
