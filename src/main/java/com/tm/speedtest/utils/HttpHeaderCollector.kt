/*
 * Gathers diagnostic data for one HTTP request and emits it as one JSON message. The data is the
 * server's resolved address, the device's DNS server names and a filtered set of response headers.
 * Headers come from an HttpHeaders map via collect or from a URLConnection via
 * collectFromConnection. Both filter names through isAllowedHeader and drop empty values. State
 * persists across calls, so repeating a collection overwrites same-named headers and appends the
 * DNS names again.
 */
package com.tm.speedtest.utils

import com.tm.monitoring.Monitor
import com.tm.util.NetworkUtils
import message.json.core.JsonMessage
import message.json.core.MessageMapper
import java.net.URL
import java.net.URLConnection

internal class HttpHeaderCollector {
    private val headers: MutableMap<String, String>
    private val dnsIps: MutableList<String>
    private var remoteIp: String? = null

    private fun getLastValue(map: Map<String, List<String>>, key: String): String {
        // Takes the last value when a header repeats; a key with an empty value list throws, which
        // collectFromConnection catches and reports.
        return map[key]?.let { it[it.size - 1] } ?: ""
    }

    private fun putIfNotEmpty(key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            headers[key] = value
        }
    }

    fun containsIgnoreCase(collection: Collection<String>, item: String) =
        if (collection.isEmpty()) {
            false
        } else
            collection.any { it.equals(item, ignoreCase = true) }


    private fun extractRemoteIp( url: URL) {
        remoteIp = NetUtils.resolveHostAddress(url)
    }

    /**
     * A name is allowed if it matches the list below ignoring case, or starts with X-NP- in any
     * case; a null name, which URLConnection uses for the status line, is rejected.
     */
    fun isAllowedHeader(name: String?): Boolean {
        name?.let {
            val headerFound = containsIgnoreCase( allowedHeaders, name)
            return name.startsWith("X-NP-", ignoreCase = true) || headerFound
        }
        return false
    }

    private fun addMatchingHeaders(map: Map<String, String>) {
        map.forEach {
            if (isAllowedHeader(it.key))
                putIfNotEmpty(it.key, it.value)
        }
    }

    private fun collectDnsIps() {
        NetworkUtils.getDnsServers().forEach {
            dnsIps.add(it.hostName)
        }
    }

    private fun collectFromHeaderFields(map: Map<String, List<String>>) {
        map.keys?.forEach {
            if (isAllowedHeader(it))
                putIfNotEmpty(it, getLastValue(map, it))
        }
    }

    internal class IpAddressMapper : MessageMapper<String> {
        override fun toMessage(address: String): JsonMessage {
            val message = JsonMessage()
            message.putString("ip", address)
            return message
        }
    }

    fun toResultObject(): JsonMessage {
        val headerPart = JsonMessage()
        headers.forEach {
            headerPart.putString(normalizeHeaderKey(it.key), it.value)
        }

        val result = JsonMessage()
        result.apply {
            putString("rmIp", remoteIp)
            // Each DNS server name becomes an object of the form {"ip": name}.
            putList("dnsIps", dnsIps, IpAddressMapper())
            putMessage("hfields", headerPart)
        }
        return result
    }

    fun collect(url: URL, stHttpHeaders: HttpHeaders) {
        extractRemoteIp(url)
        addMatchingHeaders(stHttpHeaders.headerMap)
        collectDnsIps()
    }

    fun collectFromConnection(url: URL, connection: URLConnection?) {
        // A null connection returns before anything is recorded.
        if (connection == null) return
        extractRemoteIp(url)
        try {
            collectFromHeaderFields(connection.headerFields)
        } catch (e: Exception) {
            Monitor.reportException(e)
        }
        collectDnsIps()
    }

    fun normalizeHeaderKey(headerKey: String): String {
        // Only this header's spelling is unified, e.g. "X-Amz-Cf-Pop" becomes "x-amz-cf-pop";
        // other keys keep their received case.
        return if (headerKey.equals("x-amz-cf-pop", ignoreCase = true)) {
            "x-amz-cf-pop" // standard key for this header
        } else {
            headerKey // leave the key as it was
        }
    }

    init {
        headers = HashMap()
        dnsIps = mutableListOf()
    }

    companion object {
        private val allowedHeaders = listOf(
            "X-NP-ST-Peer",
            "X-CDN-Pop",
            "X-CDN-Pop-IP",
            "X-CF1",
            "x-amz-cf-pop",
            "x-cache",
            "Server",
            "Via",
            "content-length"
        )
    }
}
