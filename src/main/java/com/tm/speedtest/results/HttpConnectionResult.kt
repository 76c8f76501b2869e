package com.tm.speedtest.results

/**
 * One HTTP connection of a speed test task: its response code, the bytes moved and its phase
 * times.
 */
data class HttpConnectionResult(
    val url: String,
    val responseCode: Int,
    val bytes: Long,
    val durations: STHttpConnectionDurations
)
