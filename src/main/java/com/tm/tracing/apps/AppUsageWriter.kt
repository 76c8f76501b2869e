/*
 * Builds the version 2 AppUsage JSON report from one mobile and one wifi traffic window. Callers
 * set the windows with the chaining withMobileUsage and withWifiUsage, then call toJson. A window
 * that was never set is written with zero times and no buckets. Each window becomes a query whose
 * buckets are grouped by uid and paired with names from the monitor's package details, plus three
 * fixed special uids.
 */
package com.tm.tracing.apps

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import com.tm.monitoring.Monitor
import com.lanberio.runtime.SdkCore
import com.tm.tracing.packages.PackageInfoModel
import com.tm.util.LogUtil
import message.format.json.JsonMessage

@SuppressLint("UseSparseArrays")
class AppUsageWriter {
    /**
     * These times stay zero until the matching with call, and toJson writes them unchanged.
     */
    private var wifiStart = 0L
    private var wifiEnd = 0L
    private var mobileStart = 0L
    private var mobileEnd = 0L
    /**
     * Stays null until withMobileUsage runs; it is then written as the mobile query's
     * subscriptionId.
     */
    private var subscriberId: String? = null
    private var wifiUsageDetails: List<DataUsageTracker.TrafficBucket> = emptyList()
    private var mobileUsageDetails: List<DataUsageTracker.TrafficBucket> = emptyList()

    private fun toAppJson(entry: AppEntry, buckets: List<DataUsageTracker.TrafficBucket>?): JsonMessage {
        val vlow = JsonMessage()
        vlow.putInt("uid", entry.uid)
        vlow.putString("name", entry.appName)
        vlow.putString("package", entry.packageName)
        // Buckets are null for a listed uid with no traffic in this window, which can happen for
        // the special entries.
        vlow.putList("buckets", "bucket", buckets)
        return vlow
    }

    private fun bucketsByApp(list: List<DataUsageTracker.TrafficBucket>): JsonMessage {
        val trafficBucketList = JsonMessage()
        // The keys of this map decide which installed packages get looked up.
        val trafficBucketMap = list.groupByTo(LinkedHashMap()) { it.uid }
        val installedApps = getInstalledApps(trafficBucketMap.keys)
        val secondaryApps = createSpecialApps()
        // Map plus keeps installed apps first, in packageDetails order. Where a uid is in both
        // maps, the special entry's value wins.
        val allApps = installedApps + secondaryApps
        // Uids 1, -4 and -5 are always emitted, even without buckets. Buckets whose uid matches
        // neither an installed package nor a special uid are not written.
        for (e in allApps) {
            val entry = e.value
            val buckets = trafficBucketMap[e.key]
            trafficBucketList.putMessage("app", toAppJson(entry, buckets))
        }
        return trafficBucketList
    }

    /**
     * Uid 1 gets fixed text. For -4 and -5, both name and package come from the package provider's
     * name for that uid.
     */
    private fun createSpecialApps(): Map<Int, AppEntry> {
        val packageProvider = SdkCore.locator.packageProvider
        return mapOf(
            Pair(
                1,
                AppEntry(1, "Total Traffic", "Total Traffic")
            ),
            Pair(
                -4,
                AppEntry(-4, packageProvider.getNameForUid(-4), packageProvider.getNameForUid(-4))
            ),
            Pair(
                -5,
                AppEntry(
                    -5,
                    packageProvider.getNameForUid(-5),
                    packageProvider.getNameForUid(-5)
                )
            )
        )
    }

    /**
     * Keeps only packages whose uid has buckets. If several packages share a uid, associateBy
     * keeps the last one.
     */
    private fun getInstalledApps(uids: Set<Int>) =
        Monitor.getInstance().packageDetails.filter { uids.contains(it.uid) }.map { AppEntry.create(it) }.associateBy { it.uid }

    private fun mobileQueryJson(
        startTime: Long,
        endTime: Long,
        subscriberId: String?,
        buckets: List<DataUsageTracker.TrafficBucket>
    ): JsonMessage {
        val query = JsonMessage()
        // Type 0 marks the mobile query and type 1 the wifi query.
        query.putInt("type", 0)
        query.putString("subscriptionId", subscriberId)
        query.putTimestamp("startTs", startTime)
        query.putTimestamp("endTs", endTime)
        query.putMessage("apps", bucketsByApp(buckets))
        return query
    }

    private fun wifiQueryJson(
        startTime: Long,
        endTime: Long,
        buckets: List<DataUsageTracker.TrafficBucket>
    ): JsonMessage {
        val query = JsonMessage()
        query.putInt("type", 1)
        query.putTimestamp("startTs", startTime)
        query.putTimestamp("endTs", endTime)
        query.putMessage("apps", bucketsByApp(buckets))
        return query
    }

    fun withMobileUsage(
        startTime: Long,
        endTime: Long,
        subscriberId: String,
        mobileUsageDetails: List<DataUsageTracker.TrafficBucket>
    ): AppUsageWriter {
        this.mobileStart = startTime
        this.mobileEnd = endTime
        this.subscriberId = subscriberId
        this.mobileUsageDetails = mobileUsageDetails
        return this
    }

    fun withWifiUsage(
        startTime: Long,
        endTime: Long,
        wifiUsageDetails: List<DataUsageTracker.TrafficBucket>
    ): AppUsageWriter {
        this.wifiStart = startTime
        this.wifiEnd = endTime
        this.wifiUsageDetails = wifiUsageDetails
        return this
    }

    fun toJson(): JsonMessage {
        val result = JsonMessage()
        val queries = JsonMessage()
        // Both queries go under the same "query" key, mobile first.
        queries.putMessage("query", mobileQueryJson(mobileStart, mobileEnd, subscriberId, mobileUsageDetails))
        queries.putMessage("query", wifiQueryJson(wifiStart, wifiEnd, wifiUsageDetails))
        val appUsage = JsonMessage()
        appUsage.putInt("version", 2)
        appUsage.putMessage("queries", queries)
        result.putMessage("AppUsage", appUsage)
        return result
    }

    private class AppEntry(val uid: Int, val appName: String, val packageName: String) {
        companion object AppEntryFactory {
            fun create(packageInfo: PackageInfoModel) =
                AppEntry(
                    packageInfo.uid,
                    lookupLabel(packageInfo),
                    packageInfo.packageName
                )
        }
    }

    companion object AppNameResolver {
        /**
         * Returns an empty string for null info, or when the label lookup throws, after logging
         * under the "AppDataWriter" tag.
         */
        private fun lookupLabel(packageInfo: PackageInfoModel?): String {
            if (packageInfo == null) {
                return ""
            } else {
                try {
                    return SdkCore.locator.packageProvider.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA).getLabel()
                } catch (e: Exception) {
                    LogUtil.logException("AppDataWriter", e)
                }
                return ""
            }
        }
    }
}
