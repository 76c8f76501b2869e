/*
 * Reads app traffic from a DataUsageTracker for the span from startTime until now. It keeps the
 * buckets of the requested uids, and an empty uid list keeps all of them.
 */
package com.tm.tracing.apps

import com.tm.util.DataHelper

/** From Android 7 (API 24): reads the apps' traffic from NetworkStatsManager. */
class UsageStatsCollector(fileManager: DataHelper?) : BaseUsageCollector() {

    private val tracker = DataUsageTracker()

    init {
        // With a null file manager, the listener stays unset.
        fileManager?.let { setListener(it) }
    }

    override fun readUsage(uids: List<Int>, startTime: Long): List<DataUsageTracker.TrafficBucket> =
        tracker.getBuckets(startTime, System.currentTimeMillis()).filter { uids.isEmpty() || uids.contains(it.uid) }
}
