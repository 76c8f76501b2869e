/*
 * Reads app usage statistics and usage events from the system usage stats service, which is
 * resolved lazily and only on API level 21 or higher. Each raw usage event is converted into a
 * FaceTimeEvent.
 */
package com.lanberio.runtime

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import com.tm.runtime.system.TelephonyProvider
import com.tm.tracing.facetime.FaceTimeEvent

@SuppressLint("SystemServiceDetected")
class UsageStatsProvider(context: android.content.Context) : TelephonyProvider {

    private val appContext = context

    private val usageStatsManager: UsageStatsManager? by lazy {
        if (Build.VERSION.SDK_INT >= 21) {
            appContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        } else null
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun queryUsageStats(intervalType: Int, beginTime: Long, endTime: Long): List<UsageStats> {
        // Returns an empty list when the service is unavailable, so callers never receive null.
        return usageStatsManager?.queryUsageStats(intervalType, beginTime, endTime) ?: emptyList()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun queryEvents(beginTime: Long, endTime: Long): List<FaceTimeEvent> {
        val fromUsageStatsManager = usageStatsManager?.queryEvents(beginTime, endTime)
        val events = ArrayList<FaceTimeEvent>()

        // When the service is missing, the event stream is null and the comparison is false, so
        // the loop is skipped and an empty list is returned.
        while (fromUsageStatsManager?.hasNextEvent() == true) {
            // A new Event is created on each pass because getNextEvent fills the object it is
            // given in place.
            val nextEvent = UsageEvents.Event()
            if (fromUsageStatsManager.getNextEvent(nextEvent)) {
                events.add(FaceTimeEvent.create(nextEvent))
            }
        }

        return events
    }
}
