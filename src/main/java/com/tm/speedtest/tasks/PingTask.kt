package com.tm.speedtest.tasks

import com.tm.speedtest.results.PingResult
import com.tm.speedtest.utils.NetUtils
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Runs the system ping against the host of a target and parses its statistics line. Without a
 * ping program, or with output that has no statistics, the result carries no values.
 */
class PingTask(private val host: String, private val count: Int) {

    enum class PingType { ICMP, HTTP, DNS }

    fun run(): PingResult {
        val output = try {
            val process = ProcessBuilder("ping", "-c", count.toString(), "-i", "0.2", host)
                .redirectErrorStream(true)
                .start()
            val text = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor(10, TimeUnit.SECONDS)
            text
        } catch (e: IOException) {
            null
        }
        return NetUtils.parsePingResult(PingType.ICMP, output, host, 0, NetUtils.resolveHostAddress(URL("http://$host")))
    }
}
