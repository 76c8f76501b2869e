/*
 * runTask queues each task onto one worker thread, so tasks run one at a time in the order they
 * were queued. Each task writes its result into fields that the getters read, and posts its events
 * through a Handler to the callback. begin() is expected before the tasks, because it clears the
 * abort flag and stamps the measurement id. complete() is expected after them, because it files
 * the results and posts the test-finished event. abort() only sets a flag that the loops poll,
 * while release() stops the worker, after which the executor rejects any further runTask call.
 */
package com.tm.speedtest

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.ixvoza.netperform.speedtest.FinishedSpeedTest
import com.ixvoza.netperform.speedtest.FinishedSpeedTests
import com.ixvoza.netperform.speedtest.SpeedTestListener
import com.tm.apis.Clock
import com.tm.speedtest.results.HttpConnectionResult
import com.tm.speedtest.results.PingResult
import com.tm.speedtest.tasks.PingTask
import com.tm.speedtest.utils.ConnectionResultList
import com.tm.speedtest.utils.DnsClient
import com.tm.speedtest.utils.DnsResultList
import com.tm.speedtest.utils.SocketTest
import com.tm.speedtest.utils.TransferSizeLimits
import com.tm.speedtest.utils.WebViewTracker
import com.tm.speedtest.utils.urls.DnsTargetUrls
import com.tm.speedtest.utils.urls.DownlinkTargetUrls
import com.tm.speedtest.utils.urls.HostTargetUrls
import com.tm.speedtest.utils.urls.HttpPingTargetUrls
import com.tm.speedtest.utils.urls.SpeedTestTarget
import com.tm.speedtest.utils.urls.UplinkTargetUrls
import com.tm.speedtest.utils.urls.WebPageTargetUrls
import com.tm.util.logging.EventLog
import com.tm.util.logging.EventLogEntry
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

/**
 * Runs the speed test tasks over HTTP against the target (system property "speedtest.url", see
 * [SpeedTestTarget]) on a worker thread, and reports each step to its [SpeedTestCallback] on the
 * thread that created it (codes in SpeedTestCallback). Task codes: 0 opening check, 2 download,
 * 3 upload, 4 ICMP ping, 5 website, 6 HTTP ping, 10 server request, 12 DNS ping.
 * Throughputs are in kbit/s, pings in ms.
 */
class SpeedTestEngine private constructor(
    private val config: SpeedTestConfiguration,
    private val log: EventLog
) {
    /** Set by the caller when the system, not the user, cancelled the test. */
    @JvmField
    var cancelledBySystem = false

    private val target = SpeedTestTarget()
    /**
     * Bound to the looper of the creating thread, or to the main looper when that thread has none,
     * so callbacks arrive there.
     */
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    /**
     * With a single thread, tasks never overlap, and a slow task delays every task queued after
     * it.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val connections = ConnectionResultList()
    private val dnsResults = DnsResultList()
    /**
     * When the tracker reports a page load time, that time is stored as the website result and
     * website done (400) is posted at 100.
     */
    private val webViewTracker = WebViewTracker { millis ->
        websiteResult = millis
        post(400, 100)
    }

    @Volatile
    private var callback: SpeedTestCallback? = null
    /**
     * Written by the caller through abort() and read by the worker's loops; volatile makes the
     * change visible on the worker's next check.
     */
    @Volatile
    private var aborted = false
    private var measurementId = 0L
    /**
     * -1 means that the transfer produced no result.
     */
    private var downloadResult = -1
    private var uploadResult = -1
    /**
     * Index 0 is the minimum, 1 the average and 2 the maximum; NaN means no sample was taken.
     */
    private val httpPing = doubleArrayOf(Double.NaN, Double.NaN, Double.NaN)
    private val icmpPing = doubleArrayOf(Double.NaN, Double.NaN, Double.NaN)
    private var pingDetails: PingResult? = null
    private var websiteResult = -1L

    companion object {
        private const val TRANSFER_TIME_LIMIT_MS = 15_000L
        private const val PROGRESS_INTERVAL_MS = 100L
        private const val PING_COUNT = 5

        /** Task code to its failure and finish events. */
        private val FAILURE_CODES = mapOf(2 to (501 to 102), 3 to (502 to 202), 4 to (506 to 300),
            6 to (505 to 312), 10 to (509 to 802), 12 to (507 to 802))

        @JvmStatic
        fun create(context: Context, config: SpeedTestConfiguration, log: EventLog) = SpeedTestEngine(config, log)

        @JvmStatic
        fun getDefaultConfiguration() = SpeedTestConfiguration()

        /** kbit/s for bytes moved in millis. */
        @JvmStatic
        fun throughput(bytes: Long, millis: Long): Int = (bytes * 8 / maxOf(1L, millis)).toInt()

        /**
         * Packs the two values the callback reads, both as longs: the running average and the
         * latest instant value.
         */
        private fun measures(average: Long, instant: Long) = Bundle().apply {
            putLong("AVERAGE_MEASURE", average)
            putLong("INSTANT_MEASURE", instant)
        }
    }

    fun setCallback(callback: SpeedTestCallback?) {
        this.callback = callback
    }

    /**
     * Results from an earlier run are not cleared here; they remain until a task overwrites them.
     */
    fun begin() {
        aborted = false
        measurementId = Clock.now()
    }

    fun getMeasurementId(): Long = measurementId

    fun runTask(code: Int) {
        // Returns at once; the task runs later on the worker thread.
        worker.execute {
            try {
                when (code) {
                    0 -> checkTarget()
                    2 -> download()
                    3 -> upload()
                    4 -> pingIcmp()
                    // Nothing runs for code 5; the website events come from the tracker callback.
                    5 -> Unit // the website task is driven by the WebViewTracker
                    6 -> pingHttp()
                    10 -> serverRequest()
                    12 -> pingDns()
                    else -> post(802, 0)
                }
            } catch (e: Exception) {
                // Any exception escaping a task is logged, then looked up in FAILURE_CODES. For
                // code 3 the pair is (502, 202): 502 is posted, followed by 202 at 100. Codes 0
                // and 5 are not in the map, so their failures post no event.
                log.add(EventLogEntry(Clock.now(), "speedtest task $code failed", e.toString()))
                // the task still ends, failed, so that the test goes on
                FAILURE_CODES[code]?.let { (failed, finished) ->
                    post(failed, 0)
                    // As on the normal paths, the finish event is withheld after an abort.
                    if (!aborted) post(finished, 100)
                }
            }
        }
    }

    /** Stores the result where the app reads it (FinishedSpeedTests) and reports the end of the test. */
    fun complete() {
        // Only the minimum of each ping is filed, which is NaN when that ping never produced a
        // sample.
        FinishedSpeedTests.put(FinishedSpeedTest(measurementId, downloadResult, uploadResult, httpPing[0], icmpPing[0]))
        // Here code 2 is the test-finished event, not the download task code.
        post(2, 100)
    }

    fun abort() {
        // Nothing is interrupted; a task notices the flag at its next check, so a blocked read or
        // write finishes first.
        aborted = true
    }

    fun detach() {
        // Events already queued on the handler are dropped too, because post reads the callback
        // only when the event runs.
        callback = null
    }

    fun release() {
        // shutdownNow interrupts the running task and drops the queued ones.
        worker.shutdownNow()
    }

    fun reportCancel(reason: SpeedTestListener.CancelReason) {
        log.add(EventLogEntry(Clock.now(), "speedtest cancelled", "${reason.name} system=$cancelledBySystem"))
    }

    fun onNetworkInfoCollected() {
    }

    fun getDownloadResult() = downloadResult
    fun getUploadResult() = uploadResult
    fun getHttpPingMinimum() = httpPing[0]
    fun getHttpPingAverage() = httpPing[1]
    fun getHttpPingMaximum() = httpPing[2]
    fun getIcmpPingMinimum() = icmpPing[0]
    fun getIcmpPingAverage() = icmpPing[1]
    fun getIcmpPingMaximum() = icmpPing[2]
    fun getPingDetails() = pingDetails
    fun getServerInfo(): String = target.targetBaseUrl
    fun getWebViewTracker() = webViewTracker
    fun getWebsiteResult() = websiteResult
    fun getWebsiteUrl(): String = WebPageTargetUrls(config, target).url

    private fun post(code: Int, value: Int, bundle: Bundle = Bundle()) {
        // The callback is read on the handler thread when the event runs, so a null callback
        // silently drops the event.
        handler.post { callback?.onEvent(code, value, bundle) }
    }

    private fun checkTarget() {
        // NONE posts started (0); any other reason posts skipped (1002) with the reason as an
        // integer.
        val reason = SpeedTestValidator.checkSkipReason(target, config)
        if (reason == SpeedTestListener.SkipReason.NONE) {
            post(0, 0)
        } else {
            post(1002, 0, Bundle().apply { putInt("skippedReason", reason.toInteger()) })
        }
    }

    /**
     * Moves up to limit bytes, reporting progress every PROGRESS_INTERVAL_MS; stops early on abort
     * or after TRANSFER_TIME_LIMIT_MS. Gives the bytes moved, their time and whether time ran out.
     */
    private inline fun transfer(limit: Long, progressCode: Int, step: (Int) -> Int): Triple<Long, Long, Boolean> {
        var bytes = 0L
        val start = Clock.now()
        var lastTime = start
        var lastBytes = 0L
        while (bytes < limit && !aborted) {
            // Each step asks for at most BUFFER_SIZE bytes and never more than the limit leaves.
            // With a limit of 100,000, the second step asks for 34,464 bytes after 65,536 have
            // moved.
            val n = step(minOf(BUFFER_SIZE.toLong(), limit - bytes).toInt())
            // -1 means end of stream, and ends the loop without counting anything.
            if (n == -1) break
            bytes += n
            val now = Clock.now()
            if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                // The value is the percentage of the limit, sent with the average since the start
                // and the rate since the last report. For example, 2,500,000 of 10,000,000 bytes
                // after 1000 ms gives a value of 25 and an average of 20,000 kbit/s.
                post(progressCode, (bytes * 100 / limit).toInt(),
                    measures(throughput(bytes, now - start).toLong(), throughput(bytes - lastBytes, now - lastTime).toLong()))
                lastTime = now
                lastBytes = bytes
            }
            // Time is checked after each step, so the last step can run slightly past 15 s; this
            // exit is the only one marked as timed out.
            if (now - start > TRANSFER_TIME_LIMIT_MS) return Triple(bytes, now - start, true)
        }
        // Reaching the limit, end of stream or an abort ends the loop here, and none of them
        // counts as a timeout.
        return Triple(bytes, Clock.now() - start, false)
    }

    private fun download() {
        val url = DownlinkTargetUrls(config, target).downlinkFullUrl
        var timedOut = false
        val test = SocketTest(URL(url))
        try {
            test.sendRequest("GET", -1)
            val response = test.readResponse()
            if (response.responseCode != 200) throw IOException("HTTP ${response.responseCode}")
            val length = response.headers.getContentLength().toLong()
            // The configured size limit is lowered to Content-Length when the server gives a
            // positive length; a length of 0 or less keeps the configured limit.
            val limit = TransferSizeLimits(config).downloadSizeLimit.let { if (length > 0) minOf(it, length) else it }
            val buffer = ByteArray(BUFFER_SIZE)
            test.timings.readContentStartTs = Clock.now()
            // Every step reads into the same buffer and returns the count read, or -1.
            val (bytes, millis, late) = transfer(limit, 101) { test.input.read(buffer, 0, it) }
            test.timings.readContentStopTs = Clock.now()
            timedOut = late
            // throughput computes bytes times 8, divided by the millis (at least 1). For example,
            // 10,485,760 bytes in 8000 ms gives 10,485 kbit/s.
            downloadResult = throughput(bytes, millis)
            connections.addResult(HttpConnectionResult(url, response.responseCode, bytes, test.timings))
        } catch (e: Exception) {
            // Any failure, including a non-200 answer, gives -1 and a 501; the finish event still
            // follows unless the test was aborted.
            downloadResult = -1
            post(501, 0)
        } finally {
            test.close()
        }
        // 103 is posted when time ran out and 102 otherwise; both carry the result as both average
        // and instant value.
        if (!aborted) post(if (timedOut) 103 else 102, 100, measures(downloadResult.toLong(), downloadResult.toLong()))
    }

    private fun upload() {
        val url = UplinkTargetUrls(config, target).getUplinkTestUrl()
        val size = TransferSizeLimits(config).uploadSizeLimit
        var timedOut = false
        val test = SocketTest(URL(url))
        try {
            // The body length is announced up front as size, and the loop then writes the
            // zero-filled buffer.
            test.sendRequest("POST", size)
            val buffer = ByteArray(BUFFER_SIZE)
            // write returns no count, so each step reports the length it was asked for, and bytes
            // counts what was handed to the stream.
            val (bytes, _, late) = transfer(size, 201) { test.output.write(buffer, 0, it); it }
            test.output.flush()
            timedOut = late
            // After a timeout or an abort the body is shorter than the announced size, so the
            // answer is not read and no connection result is added.
            if (!late && !aborted) {
                // the server has read the whole body once it answers
                val response = test.readResponse()
                // the server answers with the number of bytes it read
                val counted = test.input.bufferedReader().readText().trim()
                // The server's answer must equal bytes written as a decimal string; 5,242,880
                // bytes needs the body "5242880".
                if (response.responseCode != 200 || counted != bytes.toString()) {
                    throw IOException("HTTP ${response.responseCode}, server read $counted of $bytes bytes")
                }
                connections.addResult(HttpConnectionResult(url, response.responseCode, bytes, test.timings))
            }
            // Timed from sendRequestStopTs to now, so on the full path the time includes waiting
            // for the server's answer and its count.
            uploadResult = throughput(bytes, Clock.now() - test.timings.sendRequestStopTs)
        } catch (e: Exception) {
            uploadResult = -1
            post(502, 0)
        } finally {
            test.close()
        }
        if (!aborted) post(if (timedOut) 203 else 202, 100, measures(uploadResult.toLong(), uploadResult.toLong()))
    }

    /** Times PING_COUNT small requests, from sending each request to its parsed response head. */
    private fun pingHttp() {
        val url = HttpPingTargetUrls(config, target).url
        val samples = ArrayList<Double>()
        for (i in 0 until PING_COUNT) {
            if (aborted) break
            val test = SocketTest(URL(url))
            try {
                test.sendRequest("GET", -1)
                // Any positive response code counts as a reply, not only 200.
                if (test.readResponse().responseCode > 0) {
                    // Each sample runs from the start of sending the request to the end of reading
                    // the response head.
                    val millis = (test.timings.readResponseHeaderStopTs - test.timings.sendRequestStartTs).toDouble()
                    samples.add(millis)
                    // After the third sample (i = 2) the progress is 60, sent with the average so
                    // far and this sample.
                    post(311, (i + 1) * 100 / PING_COUNT, measures(samples.average().toLong(), millis.toLong()))
                }
            } catch (e: Exception) {
                // a lost ping gives no sample
            } finally {
                test.close()
            }
        }
        // With no sample, httpPing keeps its earlier values, which are NaN on a first run and
        // become 0 when converted to longs for the bundle.
        if (samples.isEmpty()) {
            post(505, 0)
        } else {
            httpPing[0] = samples.min()
            httpPing[1] = samples.average()
            httpPing[2] = samples.max()
        }
        if (!aborted) post(312, 100, measures(httpPing[1].toLong(), httpPing[0].toLong()))
    }

    private fun pingIcmp() {
        // PingTask runs on the worker thread, and this task ends only when it returns.
        val result = PingTask(HostTargetUrls(config, target).url, PING_COUNT).run()
        pingDetails = result
        icmpPing[0] = result.min
        icmpPing[1] = result.avg
        icmpPing[2] = result.max
        // The results are stored either way; a positive error code or a missing minimum also posts
        // failure 506.
        if (result.errorCode > 0 || result.min.isNaN()) post(506, 0)
        if (!aborted) post(300, 100, measures(result.avg.toLong(), result.min.toLong()))
    }

    /** One DNS query for the target's host, sent to the configured DNS server. */
    private fun pingDns() {
        val client = DnsClient()
        try {
            val query = client.buildQuery(HostTargetUrls(config, target).url)
            // The query goes to port 53, the standard DNS port.
            val socket = client.send(client.resolveHost(DnsTargetUrls(config, target).url), 53, query, 5000)
            client.parseResponse(client.receive(socket))
        } catch (e: Exception) {
            // The failure is recorded in the result itself, so dnsResults gets an entry whether or
            // not the query succeeded.
            client.result.errorCode = 507
            client.result.errorMessage = e.toString()
            post(507, 0)
        } finally {
            client.close()
        }
        dnsResults.addResult(client.result)
        // The DNS ping ends with the generic task-done event and, unlike the other pings, does not
        // check for an abort.
        post(802, 100)
    }

    private fun serverRequest() {
        // Started is posted before connecting; done (1000) and task done (802) follow whether or
        // not the request failed.
        post(1001, 0)
        val test = SocketTest(URL(target.targetBaseUrl))
        try {
            test.sendRequest("GET", -1)
            test.readResponse()
        } catch (e: Exception) {
            post(509, 0)
        } finally {
            test.close()
        }
        post(1000, 100)
        post(802, 100)
    }
}

/**
 * Each read or write step moves at most 64 KiB.
 */
private const val BUFFER_SIZE = 64 * 1024
