package com.tm.tracing

import com.tm.tracing.apps.DataUsageTracker

/** Traffic buckets of the apps, oldest first. */
class UsageBuckets(val buckets: List<DataUsageTracker.TrafficBucket>)
