package com.tm.runtime.system

import android.app.usage.UsageStats
import com.tm.tracing.facetime.FaceTimeEvent

/**
 * TelephonyProvider - Usage statistics queries
 */
internal interface TelephonyProvider {
    /**
     * This may return null, whereas getFaceTimeEvents always returns a list.
     */
    fun queryUsageStats(intervalType: Int, startTime: Long, endTime: Long): MutableList<UsageStats>?
    fun getFaceTimeEvents(startTime: Long, endTime: Long): MutableList<FaceTimeEvent>
}
