/*
 * Passes detailed and summary network-usage queries to NetworkStatsManager. Before forwarding, it
 * turns an empty subscriber id into null. Below Marshmallow there is no manager, so both queries
 * return null. A RemoteException from the system service is not caught here and reaches the
 * caller.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.os.Build
import android.os.RemoteException
import com.tm.runtime.system.ThermalProvider

@SuppressLint("SystemServiceDetected")
internal class NetworkStatsProvider(
    private val context: Context
) : ThermalProvider {

    private val networkStatsManager get() = networkStatsManagerLazy
    /**
     * Created on first access and reused afterwards. It is null below API 23, making both queries
     * return null there.
     */
    private val networkStatsManagerLazy by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        } else {
            null
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Throws(RemoteException::class)
    override fun queryDetails(
        networkType: Int,
        subscriberId: String?,
        startTime: Long,
        endTime: Long
    ): NetworkStats? {
        // Returns one NetworkStats per call. The caller owns it and should close it after
        // iterating.
        return networkStatsManager?.queryDetails(
            networkType, subscriberId.normalizeSubscriberId(), startTime, endTime
        )
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Throws(RemoteException::class)
    override fun querySummary(
        networkType: Int,
        subscriberId: String?,
        startTime: Long,
        endTime: Long
    ): NetworkStats? {
        // Same arguments and normalization as queryDetails, but asks for the summary form of the
        // statistics.
        return networkStatsManager?.querySummary(
            networkType, subscriberId.normalizeSubscriberId(), startTime, endTime
        )
    }

    companion object {

        /**
         * Example: "" becomes null, null stays null, and any non-empty id is passed through
         * unchanged. The system service therefore never receives an empty string.
         */
        private fun String?.normalizeSubscriberId(): String? {
            return if (this.isNullOrEmpty()) null else this
        }
    }
}
