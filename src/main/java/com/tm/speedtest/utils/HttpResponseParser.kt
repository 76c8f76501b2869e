/*
 * Splits raw HTTP response text into a status code and headers, reading the status line first and
 * then header lines up to the first blank line.
 */
package com.tm.speedtest.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.StringReader

/**
 * Parser for the HTTP response for speed tests
 */
internal class HttpResponseParser {

    val headers: HttpHeaders = HttpHeaders()
    var responseCode = -1
        private set

    private fun parseHeaderLines(reader: BufferedReader) {
        var line = reader.readLine()
        while (line != null && line.isNotEmpty()) {
            parseHeaderLine(line)
            line = reader.readLine()
        }
    }

    private fun parseHeaderLine(line: String) {
        // Splits at the first colon only, so "X: a:b" gives key "X" and value "a:b"; a line
        // without a colon throws and ends parsing, keeping the headers already read.
        val i = line.indexOf(":")
        if (i == -1) {
            throw IOException("Invalid Header Parameter: $line")
        }
        val key = line.substring(0, i)
        val value = line.substring(i + 1)
        headers.putHeader(key.trim(), value.trim())
    }

    private fun readStatusLine(reader: BufferedReader) {
        val requestLine: String = reader.readLine() ?: ""
        parseStatusCode(requestLine)
    }

    private fun parseStatusCode(line: String) {
        val code: Int
        code = try {
            // The second space-separated token is the code, e.g. "HTTP/1.1 200 OK" gives 200; an
            // empty or malformed line gives -1.
            line.split(" ")[1].toInt()
        } catch (e: Exception) {
            -1
        }
        responseCode = code
    }

    fun parse(request: String) {
        val reader = BufferedReader(StringReader(request))
        readStatusLine(reader)
        parseHeaderLines(reader)
    }
}
