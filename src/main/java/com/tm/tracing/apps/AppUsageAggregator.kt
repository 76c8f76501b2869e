package com.tm.tracing.apps

import com.tm.util.TimeUtil

/**
 * Sums the traffic of usage buckets per day, split into non-roaming and
 * roaming totals.
 */
object AppUsageAggregator {

    /**
     * Groups [usageBuckets] by the day of their start timestamp and adds up
     * their received and transmitted bytes.
     *
     * Buckets whose roaming state is 2 count as roaming traffic, all others as
     * non-roaming traffic.
     *
     * @param usageBuckets buckets to aggregate.
     * @return one [UsageAggregate] per day, in the order the days first occur.
     */
    @JvmStatic
    fun aggregateByDay(usageBuckets: List<DataUsageTracker.TrafficBucket>): Map<Long, UsageAggregate> =
        usageBuckets
            .groupByTo(LinkedHashMap<Long, MutableList<DataUsageTracker.TrafficBucket>>()) { bucket ->
                TimeUtil.startOfDay(bucket.startTimestamp)
            }
            .mapValues { (_, buckets) -> buckets.fold(UsageAggregate()) { aggregate, bucket ->
                aggregate.add(bucket)
            } }

    /**
     * Per-day accumulator emitted by [aggregateByDay].
     *
     * @property nonRoamingRx bytes received on the non-roaming leg
     * @property nonRoamingTx bytes transmitted on the non-roaming leg
     * @property roamingRx bytes received on the roaming leg
     * @property roamingTx bytes transmitted on the roaming leg
     */
    data class UsageAggregate(
        var nonRoamingRx: Long = 0,
        var nonRoamingTx: Long = 0,
        var roamingRx: Long = 0,
        var roamingTx: Long = 0
    ) {
        /**
         * Each day folds into a fresh aggregate. Example: (rx 100, tx 10, roaming 1) and (rx 40,
         * tx 5, roaming 2) on one day give non-roaming 100/10 and roaming 40/5. A bucket counts
         * toward the day of its start timestamp only. Empty input gives an empty map.
         */
        fun add(bucket: DataUsageTracker.TrafficBucket)= apply {
            // Only roaming state 2 counts as roaming. Every other value, including unexpected
            // ones, adds to the non-roaming totals.
            if (bucket.roaming == 2) {
                roamingRx += bucket.rxBytes
                roamingTx += bucket.txBytes
            } else {
                nonRoamingRx += bucket.rxBytes
                nonRoamingTx += bucket.txBytes
            }
        }
    }
}
