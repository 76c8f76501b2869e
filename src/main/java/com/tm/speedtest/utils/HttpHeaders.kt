/*
 * Stores response headers by exact, case-sensitive key and offers typed reads that turn missing or
 * empty values into defaults.
 */
package com.tm.speedtest.utils

/**
 * HTTP headers of a speed test response
 */
internal class HttpHeaders {

    private val headers = HashMap<String, String>()

    val headerMap: Map<String, String>
        get() = headers

    fun getHeader(key: String): String {
        return getValueOrEmpty(key)
    }

    private fun getValueOrEmpty(key: String): String =
        headers[key]?.takeIf { it.isNotEmpty() } ?: ""

    fun putHeader(key: String, value: String) {
        headers[key] = value
    }

    fun getContentLength(): Int {
        // Looks up the exact key "Content-Length"; a missing, empty or non-numeric value yields 0,
        // e.g. "abc" gives 0.
        val contentLength: String = getHeader("Content-Length")
        return when {
            contentLength.isNotEmpty() -> try {
                contentLength.toInt()
            } catch (e: Exception) {
                0
            }
            else -> 0
        }
    }

    fun getContentType(): String {
        return getHeader("Content-Type")
    }

}
