package com.tm.runtime.system

internal interface LocationProvider {
    fun getStatus(): Int
    /**
     * timestamp is an Int here, unlike the Long times used by the other interfaces.
     */
    fun updateStatus(provider: Int, status: Int, timestamp: Int)
}
