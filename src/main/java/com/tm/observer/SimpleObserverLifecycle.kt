/*
 * Maps SpeedtestListener's first-added and last-removed events onto onStart and onStop.
 */
package com.tm.observer

interface SimpleObserverLifecycle : SpeedtestListener {

    override fun onFirstAdded() = onStart()

    override fun onLastRemoved() = onStop()


    fun onStart()

    fun onStop() {

    }
}
