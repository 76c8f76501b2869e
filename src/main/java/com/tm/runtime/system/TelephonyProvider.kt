/*
 * Declares usage queries over a time range: per-interval UsageStats, and events returned as
 * FaceTimeEvent.
 */
package com.tm.runtime.system

import android.app.usage.UsageStats
import com.tm.tracing.facetime.FaceTimeEvent

/**
 * TelephonyProvider - Usage statistics queries
 */
internal interface TelephonyProvider {
    fun queryUsageStats(intervalType: Int, beginTime: Long, endTime: Long): List<UsageStats>
    fun queryEvents(beginTime: Long, endTime: Long): List<FaceTimeEvent>
}
