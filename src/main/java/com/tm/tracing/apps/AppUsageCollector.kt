/*
 * Contract for collecting per-uid app traffic from a start time, with start, stop, an enable
 * switch, a listener, bucket queries and dump output.
 */
package com.tm.tracing.apps

import com.tm.tracing.UsageBuckets
import com.tm.util.DataHelper
import com.tm.util.Dumpable
import java.util.Calendar

interface AppUsageCollector : Dumpable {
    fun start()
    fun stop()
    fun collectUsage(uids: List<Int>, startTime: Long, force: Boolean)
    fun getBuckets(earliestTime: Calendar): UsageBuckets
    fun setEnabled(collectData: Boolean)
    fun setListener(listener: DataHelper)
    override fun appendDump(output: StringBuilder)
}
