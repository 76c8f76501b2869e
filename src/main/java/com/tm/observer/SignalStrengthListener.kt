/*
 * Callback contract that receives a SignalInfo and the sim it belongs to.
 */
package com.tm.observer

import com.tm.signal.rosignal.SignalInfo

interface SignalStrengthListener {

    fun onSignalStrengthChanged(signal: SignalInfo, sim: Int)

}
