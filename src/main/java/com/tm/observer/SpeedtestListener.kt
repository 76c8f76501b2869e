package com.tm.observer

/** Told when the first speedometer becomes active and when the last one goes. */
interface SpeedtestListener {
    fun onFirstAdded()
    fun onLastRemoved()
}
