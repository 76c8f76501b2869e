package com.tm.observer

/** Told of the data connection state (TelephonyManager.DATA_*) and its network type. */
interface CellSignalListener {
    fun onDataConnectionState(state: Int, networkType: Int, subscriptionId: Int)
}
