/*
 * Gathers the traffic buckets that subclasses read into one list that is guarded by the object's
 * monitor. start/stop and setEnabled decide whether collectUsage reads anything, and force skips
 * both checks. getBuckets and appendDump read the same list under the same lock.
 */
package com.tm.tracing.apps

import com.tm.tracing.UsageBuckets
import com.tm.util.DataHelper
import java.util.Calendar

/** Keeps the buckets a collector gathered while enabled and started; subclasses read the traffic. */
abstract class BaseUsageCollector : AppUsageCollector {

    /**
     * Buckets are only ever appended here, so calls over overlapping time spans store overlapping
     * buckets side by side.
     */
    private val collected = ArrayList<DataUsageTracker.TrafficBucket>()
    private var started = false
    /**
     * True by default, so a started collector gathers data until setEnabled(false) is called.
     */
    private var enabled = true
    protected var listener: DataHelper? = null
        private set

    /** The traffic of uids from startTime until now. */
    protected abstract fun readUsage(uids: List<Int>, startTime: Long): List<DataUsageTracker.TrafficBucket>

    override fun start() {
        started = true
    }

    override fun stop() {
        started = false
    }

    /** Collects only while started and enabled, unless forced. */
    @Synchronized
    override fun collectUsage(uids: List<Int>, startTime: Long, force: Boolean) {
        // With force, usage is read even before start() or after setEnabled(false).
        if (force || (started && enabled)) {
            collected.addAll(readUsage(uids, startTime))
        }
    }

    /**
     * A bucket is kept only if it began at or after earliestTime, so one that started just before
     * and ran past it is dropped. The result is a new list.
     */
    @Synchronized
    override fun getBuckets(earliestTime: Calendar): UsageBuckets =
        UsageBuckets(collected.filter { it.startTimestamp >= earliestTime.timeInMillis })

    override fun setEnabled(collectData: Boolean) {
        enabled = collectData
    }

    override fun setListener(listener: DataHelper) {
        this.listener = listener
    }

    @Synchronized
    override fun appendDump(output: StringBuilder) {
        // Writes a line such as "LegacyUsageCollector: started=true enabled=false buckets=3".
        output.append(javaClass.simpleName).append(": started=").append(started).append(" enabled=").append(enabled)
            .append(" buckets=").append(collected.size).append('\n')
    }
}
