/*
 * Declares network usage queries, detailed or summarized, by network type, optional subscriber id
 * and time range; both may return null.
 */
package com.tm.runtime.system

import android.os.RemoteException

/**
 * ThermalProvider - Network usage statistics queries
 */
internal interface ThermalProvider {
    fun queryDetails(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): android.app.usage.NetworkStats?
    fun querySummary(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): android.app.usage.NetworkStats?
}
