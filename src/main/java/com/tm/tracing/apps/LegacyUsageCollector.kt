package com.tm.tracing.apps

import android.net.TrafficStats

/** Before Android 7: reads each uid's byte counters since boot from TrafficStats. */
class LegacyUsageCollector : BaseUsageCollector() {

    override fun readUsage(uids: List<Int>, startTime: Long): List<DataUsageTracker.TrafficBucket> {
        val now = System.currentTimeMillis()
        return uids.map {
            DataUsageTracker.TrafficBucket(it, startTime, now, TrafficStats.getUidRxBytes(it), TrafficStats.getUidTxBytes(it))
        }
    }
}
