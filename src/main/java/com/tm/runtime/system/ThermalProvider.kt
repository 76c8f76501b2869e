package com.tm.runtime.system

import android.os.RemoteException

/**
 * ThermalProvider - Network usage statistics queries
 */
internal interface ThermalProvider {
    /**
     * Both queries may throw RemoteException, and startTime and endTime bound the queried
     * interval.
     */
    @Throws(RemoteException::class)
    fun querySummary(
        networkType: Int,
        subscriberId: String?,
        startTime: Long,
        endTime: Long
    ): android.app.usage.NetworkStats

    @Throws(RemoteException::class)
    fun queryDetails(
        networkType: Int,
        subscriberId: String?,
        startTime: Long,
        endTime: Long
    ): android.app.usage.NetworkStats
}
