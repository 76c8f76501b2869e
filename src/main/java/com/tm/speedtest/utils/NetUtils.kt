/*
 * Parses ping command output and extracts or resolves hosts from URLs. parsePingResult wraps a raw
 * ping response in a PingResult and fills in min, avg, max and mdev from the statistics line.
 * averagePing reads the body back from such a result and averages the per-reply times through
 * parseAverageTime. The host helpers return an empty string or a best-effort host instead of
 * throwing.
 */
package com.tm.speedtest.utils

import com.tm.monitoring.Monitor
import com.tm.speedtest.results.PingResult
import com.tm.speedtest.tasks.PingTask
import java.net.InetAddress
import java.net.URL

object NetUtils {
    /**
     * Averages the three lowest of five "time=...ms" values found in the ping output
     */
    private fun parseAverageTime(pingResponseBody: String?): Double {
        // Stays 0.0 unless exactly five times were collected, so a null or empty body, or fewer
        // than five replies, yields 0.0.
        var averageTimeMillis = 0.0

        if (pingResponseBody == null || pingResponseBody.length == 0) {
            return averageTimeMillis
        }

        var count = 0
        val times = DoubleArray(5)
        val tLen = pingResponseBody.length
        val key1 = "time="
        val key2 = "ms"
        val k1Len = key1.length

        var index1 = pingResponseBody.indexOf(key1, 0)
        var index2 = pingResponseBody.indexOf(key2, index1)
        // The loop continues while a "time=" occurs after the first character with an "ms"
        // following it; indexOf returns -1 when either is missing, which empties the range and
        // ends the loop.
        while (index1 in 1 until index2 && index2 < tLen) {
            if (index2 > index1 + k1Len) {
                val timeText = pingResponseBody.substring(index1 + k1Len, index2)
                // Only the first five matches are stored, so longer output still averages its
                // first five replies.
                if (count in 0..4) {
                    try {
                        times[count] = timeText.trim().toDouble()
                    } catch (ex: Exception) {
                        // ignore
                    }

                    count++
                }
            }

            index1 = pingResponseBody.indexOf(key1, index1 + k1Len)
            index2 = pingResponseBody.indexOf(key2, index1)
        }

        if (count == 5) {
            // Example: times 10, 12, 11, 30 and 15 sort to 10, 11, 12, 15, 30, and the three
            // lowest average to 11.0.
            times.sort()

            for (i in 0..2) {
                averageTimeMillis += times[i]
            }
            averageTimeMillis /= 3
        }

        return averageTimeMillis
    }

    /**
     * Resolve host IP address
     *
     * @param url host url
     * @return host IP
     */
    @JvmStatic
    fun resolveHostAddress(url: URL): String = try {
        val host = InetAddress.getByName(url.host)
        if (host != null) host.hostAddress else ""
    } catch (ex: Exception) {
        // Any lookup failure is logged and turned into an empty string rather than rethrown.
        Monitor.logException(ex)
        ""
    }


    /**
     * @param url string url
     * @return extracted url host
     */
    fun extractHost(url: String): String {
        val urlTrimmed = url.trim()
        var host: String
        try {
            host = URL(urlTrimmed).host.trim()
        } catch (ignore: Exception) {
            try {

                // strip the protocol
                val urlProtocolEnd = "://"
                // The greedy pattern removes everything up to the last "://", and the text is then
                // cut at the first "/", so a scheme that java.net.URL rejects, followed by a host
                // and a path, leaves only the host.
                var hostPart = urlTrimmed.replace(("^.*(" + urlProtocolEnd + ")").toRegex(), "")
                val endSymIndex = hostPart.indexOf("/")
                if (endSymIndex > 0) {
                    hostPart = hostPart.substring(0, endSymIndex)
                }

                host = hostPart.trim()
            } catch (ex: Exception) {
                Monitor.logException(ex)
                // The untrimmed input is returned when manual stripping fails too.
                host = url
            }
        }

        return host
    }

    @JvmStatic
    fun averagePing(ping: PingResult): Double {
        return parseAverageTime(ping.getResponseBody())
    }

    /**
     * Parses the ping statistics line, e.g.
     * rtt min/avg/max/mdev = 34.247/53.710/65.548/8.748 ms
     */
    @JvmStatic
    fun parsePingResult(
        pingType: PingTask.PingType,
        pingResponseBody: String?,
        url: String,
        retryCounter: Int,
        ip: String?
    ): PingResult {
        val result = PingResult(pingType, url, pingResponseBody, retryCounter, ip)
        if (pingResponseBody == null || pingResponseBody.length == 0) {
            result.setErrorCode(506)
            result.setErrorMessage("Invalid ping response")
            return result
        }

        val statLimiter = " = "
        val statLimiterLen = statLimiter.length

        // The " = " search runs only when "---" appears after the first character. startIndex then
        // points just past " = ", or stays at -1 or 0 so the range check below rejects it.
        val startIndex = pingResponseBody.indexOf("---", 0).let {
            if (it > 0) pingResponseBody.indexOf(statLimiter, 0) else it
        }.let { if (it > 0) it + statLimiterLen else it }

        val endIndex = pingResponseBody.indexOf(" ", startIndex)
        if (startIndex in 1 until endIndex) {
            // For the documented line, the text between " = " and the next space is
            // "34.247/53.710/65.548/8.748", which splits into four values. Any other count leaves
            // the result with no statistics and no error code.
            val stats = pingResponseBody.substring(startIndex, endIndex).split("/").toTypedArray()
            if (stats.size == 4) {
                // no other checks
                try {
                    result.setMin(stats[0].toDouble())
                    result.setAvg(stats[1].toDouble())
                    result.setMax(stats[2].toDouble())
                    result.setMdev(stats[3].toDouble())
                } catch (ignore: Exception) {
                    // Fields set before the failing value keep their parsed numbers.
                    result.setErrorCode(506)
                    result.setErrorMessage("Can not parse ping values")
                }
            }
        }

        return result
    }

}
