/*
 * Fetches one text file over HttpURLConnection with 10-second connect and read timeouts. It
 * returns the body only for status 200 and null for any other status or an I/O failure.
 */
package com.tm.transmission

import com.tm.monitoring.Monitor
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Fetches files from the back end. */
internal object Downloader {

    /** The text of "<location>/<name>", or null when it cannot be fetched. */
    @JvmStatic
    fun download(location: String, name: String): String? {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL("$location/$name").openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                // Kotlin's bufferedReader decodes the body as UTF-8.
                connection.inputStream.bufferedReader().use { it.readText() }
            } else null
        } catch (e: IOException) {
            Monitor.logException(e)
            null
        } finally {
            // Runs on every path, including after the body has been read.
            connection?.disconnect()
        }
    }
}
