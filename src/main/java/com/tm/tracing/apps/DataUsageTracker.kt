package com.tm.tracing.apps

import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.net.ConnectivityManager
import android.os.Build
import com.lanberio.runtime.SdkCore
import com.tm.util.Logger
import com.tm.util.getIfMinSdk
import com.ixvoza.netperform.NetPerformContext
import message.format.json.JsonMessage
import message.format.json.MessageWritable
import java.util.Objects

class DataUsageTracker {

  /**
   * Queries the device wide usage for the given date range.
   *
   * When the query fails for some reason, a empty list is returned.
   *
   * @param beginTime the beginning of the date range.
   * @param endTime the end of the date range.
   * @return a list of the usages for the given date range.
   */
  fun queryUsage(beginTime: Long, endTime: Long): List<TrafficBucket> {
    var usage: List<TrafficBucket> = ArrayList()
    try {
      // use closes the stats even on the early return below. A null receiver is passed through
      // without closing.
      deviceStatsReported(beginTime, endTime).use { summary ->
        if (summary == null) {
          return usage
        }
        // usage is only replaced once the whole conversion has finished. If iteration throws, the
        // empty list is returned and partial results are dropped.
        usage = toSyntheticBuckets(summary)
      }
    } catch (exception: Exception) {
      Logger.logError(TAG, exception)
    }
    return usage
  }

  /**
   * Queries the subscriber wide usage for the given date range.
   *
   * When the query fails for some reason, a empty list is returned.
   *
   * @param beginTime the beginning of the date range.
   * @param endTime the end of the date range.
   * @param subscriberId the subscriber id.
   * @return a list of the usages for the given date range.
   */
  fun queryUsageForSubscriber(
          beginTime: Long,
          endTime: Long,
          subscriberId: String
  ): List<TrafficBucket> {
    var usage: List<TrafficBucket> = ArrayList()
    try {
      subscriberStatsReported(beginTime, endTime, subscriberId).use { summary ->
        if (summary == null) {
          return usage
        }
        usage = toSyntheticBuckets(summary)
      }
    } catch (exception: Exception) {
      Logger.logError(TAG, exception)
    }
    return usage
  }

  /**
   * Queries the device wide usage for the given date range.
   *
   * When the query fails for some reason, a empty list is returned.
   *
   * The buckets for the same uid are aggregated, the connectivity and transmission state is dismissed.
   *
   * @param beginTime the beginning of the date range.
   * @param endTime the end of the date range.
   * @return a list of the usages for the given date range.
   */
  fun getAggregatedUsage(beginTime: Long, endTime: Long): List<TrafficBucket> {
    // Roaming and state come back as -1 in every returned bucket.
    return aggregate(queryUsage(beginTime, endTime))
  }

  /**
   * Queries the subscriber wide usage for the given date range.
   *
   * When the query fails for some reason, a empty list is returned.
   *
   * The buckets for the same uid are aggregated, the connectivity and transmission state is dismissed.
   *
   * @param beginTime the beginning of the date range.
   * @param endTime the end of the date range.
   * @param subscriberId the id of the subscriber.
   * @return a list of the usages for the given date range.
   */
  fun getAggregatedUsageForSubscriber(
          beginTime: Long,
          endTime: Long,
          subscriberId: String
  ): List<TrafficBucket> {
    return aggregate(queryUsageForSubscriber(beginTime, endTime, subscriberId))
  }

  /**
   * Queries the stats for the given device wide usage for the given date range.
   *
   * When the query fails for some reason, an empty list is returned.
   *
   * @param beginTime the beginning of the date range.
   * @param endTime the end of the date range.
   * @return a list of the usages for the given date range.
   */
  fun getBuckets(beginTime: Long, endTime: Long): List<TrafficBucket> {
    // Goes through queryDeviceStats, not the reported variant, and the buckets are not flagged as
    // synthetic.
    return queryDeviceStats(beginTime, endTime).use { toBuckets(it) }
  }

  /**
   * Queries the stats for the given subscriber wide usage for the given date range.
   *
   * When the query fails for some reason, an empty list is returned.
   *
   * @param beginTime the beginning of the date range.
   * @param endTime the end of the date range.
   * @param subscriberId the id of the subscriber.
   * @return a list of the usages for the given date range.
   */
  fun getBucketsForSubscriber(
          beginTime: Long,
          endTime: Long,
          subscriberId: String?
  ): List<TrafficBucket> {
    return querySubscriberStats(beginTime, endTime, subscriberId).use { toBuckets(it) }
  }

  open class TrafficBucket(
          /**
           * Returns uid of the bucket.
           *
           * @return the uid. Defaults to -1.
           * @see [NetworkStats.Bucket.getUid]
           */
          val uid: Int = -1,

          /**
           * Returns start timestamp of the bucket.
           *
           * @return the start timestamp. Defaults to -1.
           * @see [NetworkStats.Bucket.getStartTimeStamp]
           */
          val startTimestamp: Long = -1,

          /**
           * Returns end timestamp of the bucket.
           *
           * @return the end timestamp. Defaults to -1.
           * @see [NetworkStats.Bucket.getEndTimeStamp]
           */
          val endTimestamp: Long = -1,

          /**
           * Returns rx bytes of the bucket.
           *
           * @return the rx bytes. Defaults to 0.
           * @see [NetworkStats.Bucket.getRxBytes]
           */
          val rxBytes: Long = 0,

          /**
           * Returns tx bytes of the bucket.
           *
           * @return the tx bytes. Defaults to 0.
           * @see [NetworkStats.Bucket.getTxBytes]
           */
          val txBytes: Long = 0,

          /**
           * Returns the roaming mode of the bucket.
           *
           * @return the roaming mode. Defaults to 0.
           * @see [NetworkStats.Bucket.getRoaming]
           */
          val roaming: Int = 0,

          /**
           * Returns the connection state of the bucket.
           *
           * @return the state. Defaults to 0.
           * @see [NetworkStats.Bucket.getState]
           */
          val state: Int = 0,

          /**
           * Indicates if the bucket is synthetic.
           */
          val synthetic: Boolean = false
  ) : MessageWritable {

    /**
     * uid is not written, so buckets from different uids can only be told apart by their position
     * in the message.
     */
    override fun writeTo(message: JsonMessage) {
      message.putBytes("rx", rxBytes)
      message.putBytes("tx", txBytes)
      message.putTimestamp("startTs", startTimestamp)
      message.putTimestamp("endTs", endTimestamp)
      message.putInt("roaming", roaming)
      message.putInt("state", state)
      message.putBoolean("synthetic", synthetic)
    }

    /**
     * Compares every field except synthetic, so a synthetic bucket and a plain bucket with the
     * same values are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // A DisplayOnBucket is never equal to a plain TrafficBucket. Two DisplayOnBuckets are
      // compared without displayOn.
      if (javaClass != other?.javaClass) return false

      other as TrafficBucket

      if (rxBytes != other.rxBytes) return false
      if (txBytes != other.txBytes) return false
      if (uid != other.uid) return false
      if (startTimestamp != other.startTimestamp) return false
      if (endTimestamp != other.endTimestamp) return false
      if (roaming != other.roaming) return false
      if (state != other.state) return false

      return true
    }

    /**
     * Uses the same fields as equals and leaves out synthetic, so equal buckets share a hash.
     */
    override fun hashCode(): Int {
      return Objects.hash(rxBytes, txBytes, uid, startTimestamp, endTimestamp, roaming, state)
    }

    internal companion object BucketFactory {

      /**
       * Roaming and state are read through getIfMinSdk with N, using 0 as the fallback value.
       */
      @SuppressLint("WrongConstant", "NewApi")
      fun fromBucket(bucket: NetworkStats.Bucket): TrafficBucket = TrafficBucket(
              uid = bucket.uid,
              startTimestamp = bucket.startTimeStamp,
              endTimestamp = bucket.endTimeStamp,
              rxBytes = bucket.rxBytes,
              txBytes = bucket.txBytes,
              roaming = getIfMinSdk(Build.VERSION_CODES.N, 0) {
                bucket.roaming
              },
              state = getIfMinSdk(Build.VERSION_CODES.N, 0) {
                bucket.state
              },
      )

      @SuppressLint("WrongConstant", "NewApi")
      fun fromSyntheticBucket(bucket: NetworkStats.Bucket): TrafficBucket = TrafficBucket(
              uid = bucket.uid,
              startTimestamp = bucket.startTimeStamp,
              endTimestamp = bucket.endTimeStamp,
              rxBytes = bucket.rxBytes,
              txBytes = bucket.txBytes,
              roaming = getIfMinSdk(Build.VERSION_CODES.N, 0) {
                bucket.roaming
              },
              state = getIfMinSdk(Build.VERSION_CODES.N, 0) {
                bucket.state
              },
              synthetic = true,
      )
    }
  }

  class DisplayOnBucket(
          uid: Int,

          /**
           * Returns start timestamp of the bucket.
           *
           * @return the start timestamp.
           * @see [NetworkStats.Bucket.getStartTimeStamp]
           */
          startTimestamp: Long,

          /**
           * Returns end timestamp of the bucket.
           *
           * @return the end timestamp.
           * @see [NetworkStats.Bucket.getEndTimeStamp]
           */
          endTimestamp: Long,

          /**
           * Returns rx bytes of the bucket.
           *
           * @return the rx bytes.
           * @see [NetworkStats.Bucket.getRxBytes]
           */
          rxBytes: Long,

          /**
           * Returns tx bytes of the bucket.
           *
           * @return the tx bytes.
           * @see [NetworkStats.Bucket.getTxBytes]
           */
          txBytes: Long,

          /**
           * Indicates if the display was on.
           */
          private val displayOn: Boolean
  ) : TrafficBucket(
          uid = uid,
          startTimestamp = startTimestamp,
          endTimestamp = endTimestamp,
          rxBytes = rxBytes,
          txBytes = txBytes
  ) {
    /**
     * Writes only bytes, timestamps and displayOn. The roaming, state and synthetic fields of the
     * parent are left out.
     */
    override fun writeTo(message: JsonMessage) {
      message.putBytes("rx", this.rxBytes)
      message.putBytes("tx", this.txBytes)
      message.putTimestamp("startTs", this.startTimestamp)
      message.putTimestamp("endTs", this.endTimestamp)
      message.putBoolean("displayOn", displayOn)
    }
  }

  internal companion object {
    private const val TAG = "DataUsageAndroid"

    /**
     * Set once a query failed with a [SecurityException]; further queries are skipped.
     */
    private var permissionDenied: Boolean = false

    /**
     * Once a SecurityException sets permissionDenied, this query and the three others return null
     * for the lifetime of the companion object, with no retry.
     */
    private fun queryDeviceStats(beginTime: Long, endTime: Long): NetworkStats? {
      if (permissionDenied) {
        return null
      }

      val thermalProvider = SdkCore.locator.getThermalProvider()
      return try {
        // The device-wide query uses the Wi-Fi network type with an empty subscriber id.
        thermalProvider.querySummary(ConnectivityManager.TYPE_WIFI, "", beginTime, endTime)
      } catch (ignored: SecurityException) {
        permissionDenied = true
        null
      } catch (exception: Exception) {
        Logger.logError(TAG, exception)
        null
      }
    }

    private fun querySubscriberStats(
            beginTime: Long,
            endTime: Long,
            subscriberId: String?
    ): NetworkStats? {
      if (permissionDenied) {
        return null
      }

      val networkStatsManager = SdkCore.locator.getThermalProvider()
      return try {
        networkStatsManager.querySummary(
                ConnectivityManager.TYPE_MOBILE, subscriberId, beginTime, endTime
        )
      } catch (ignored: SecurityException) {
        permissionDenied = true
        null
      } catch (exception: Exception) {
        Logger.logError(TAG, exception)
        null
      }
    }

    /**
     * Converts the stats into buckets that are flagged as synthetic.
     */
    private fun toSyntheticBuckets(stats: NetworkStats?): List<TrafficBucket> {
      return toBuckets(stats) { TrafficBucket.fromSyntheticBucket(it) }
    }

    private fun toBuckets(
            stats: NetworkStats?,
            transform: (NetworkStats.Bucket) -> TrafficBucket = { TrafficBucket.fromBucket(it) }
    ): List<TrafficBucket> {
      if (stats == null) {
        return emptyList()
      }

      val result = ArrayList<TrafficBucket>(64)
      // The same Bucket instance is refilled on every step. The transform must copy its values out
      // and must not keep the instance.
      val reusedBucket = NetworkStats.Bucket()

      while (stats.hasNextBucket()) {
        // Overwrites every field of reusedBucket with the next entry, so nothing carries over from
        // the previous step.
        stats.getNextBucket(reusedBucket)
        val entry = transform.invoke(reusedBucket)
        result.add(entry)
      }

      return result
    }

    private fun deviceStatsReported(beginTime: Long, endTime: Long): NetworkStats? {
      if (permissionDenied) {
        return null
      }

      val thermalProvider = SdkCore.locator.getThermalProvider()
      return try {
        thermalProvider.queryDetails(ConnectivityManager.TYPE_WIFI, "", beginTime, endTime)
      } catch (ignored: SecurityException) {
        permissionDenied = true
        null
      } catch (exception: Exception) {
        Logger.logError(TAG, exception)
        // Unlike queryDeviceStats and querySubscriberStats, the reported queries also pass other
        // failures to NetPerformContext.
        NetPerformContext.logException(exception)
        null
      }
    }

    private fun subscriberStatsReported(
            beginTime: Long,
            endTime: Long,
            subscriberId: String
    ): NetworkStats? {
      if (permissionDenied) {
        return null
      }

      val networkStatsManager = SdkCore.locator.getThermalProvider()
      return try {
        networkStatsManager.queryDetails(
                ConnectivityManager.TYPE_MOBILE, subscriberId, beginTime, endTime
        )
      } catch (ignored: SecurityException) {
        permissionDenied = true
        null
      } catch (exception: Exception) {
        Logger.logError(TAG, exception)
        NetPerformContext.logException(exception)
        null
      }
    }

    /**
     * Groups buckets by uid, keeping the order in which each uid first appears. Rx and tx are
     * summed per uid. Start and end timestamps come from that uid's first bucket only. For
     * example, uid 10 with rx 100 and rx 250 gives a single bucket with rx 350. An empty input
     * gives an empty list.
     */
    fun aggregate(buckets: List<TrafficBucket>): List<TrafficBucket> {
      val bucketsByUid = LinkedHashMap<Int, MutableList<TrafficBucket>>()
      buckets.forEach {
        val list = bucketsByUid.getOrPut(it.uid) { mutableListOf() }
        list.add(it)
      }
      // Every list here holds at least one bucket, because a list is only created when a bucket is
      // added to it. That keeps first() from throwing.
      return bucketsByUid.filter { it.value.isNotEmpty() }.map { (uid, list) ->
        TrafficBucket(
                uid = uid,
                startTimestamp = list.first().startTimestamp,
                endTimestamp = list.first().endTimestamp,
                rxBytes = list.fold(0) { acc: Long, trafficBucket: TrafficBucket ->
                  acc + trafficBucket.rxBytes
                },
                txBytes = list.fold(0) { acc: Long, trafficBucket: TrafficBucket ->
                  acc + trafficBucket.txBytes
                },
                roaming = -1,
                state = -1,
                synthetic = list.fold(false) { acc: Boolean, trafficBucket: TrafficBucket ->
                  acc || trafficBucket.synthetic
                },
        )
      }
    }
  }
}
