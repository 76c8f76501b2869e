/*
 * Chooses LegacyUsageCollector when sdkInt is below 24, otherwise UsageStatsCollector with the
 * monitor's file manager.
 */
package com.tm.tracing.apps

import com.tm.monitoring.Monitor
import com.lanberio.runtime.SdkCore

object AppUsageCollectorFactory {
    @JvmStatic
    fun create(): AppUsageCollector = if (
        SdkCore.locator.sdkInt < 24
    ) {
        LegacyUsageCollector()
    } else {
        UsageStatsCollector(Monitor.getFileManager())
    }
}
