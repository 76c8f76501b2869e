package com.tm.speedtest.utils

import com.tm.apis.Clock
import com.tm.speedtest.results.STHttpConnectionDurations
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/**
 * One HTTP/1.1 exchange with a speed test server over a plain socket, stamping each phase into
 * timings. The response head is read byte by byte and parsed by [HttpResponseParser]; the body is
 * left to the caller on [input]. Subclasses make the socket and its handshake (TLS).
 */
internal open class SocketTest(private val url: URL, private val sourceIPV4: Int) {

    constructor(url: URL) : this(url, 0)

    val timings = STHttpConnectionDurations()
    private var socket: Socket? = null
    lateinit var input: InputStream
        private set
    lateinit var output: OutputStream
        private set

    open fun getDefaultPort(): Int = 80

    @Throws(IOException::class)
    open fun createSocket(): Socket = Socket()

    @Throws(SpeedTestException::class)
    open fun performHandshake(socket: Socket) {
    }

    open fun reset() {
        close()
        timings.startTestTs = 0
        timings.finishTestTs = 0
    }

    /** Connects and sends the request head; a body of contentLength bytes may follow on [output]. */
    @Throws(IOException::class, SpeedTestException::class)
    fun sendRequest(method: String, contentLength: Long) {
        timings.startTestTs = Clock.now()
        val s = createSocket()
        socket = s
        s.soTimeout = TIMEOUT_MS
        if (sourceIPV4 != 0) {
            val a = sourceIPV4
            val bytes = byteArrayOf((a ushr 24).toByte(), (a ushr 16).toByte(), (a ushr 8).toByte(), a.toByte())
            s.bind(InetSocketAddress(InetAddress.getByAddress(bytes), 0))
        }
        timings.dnsLookupStartTs = Clock.now()
        val address = InetSocketAddress(url.host, if (url.port > 0) url.port else getDefaultPort())
        timings.dnsLookupStopTs = Clock.now()
        timings.connectStartTs = Clock.now()
        timings.tcpHandshakeStartTs = timings.connectStartTs
        s.connect(address, TIMEOUT_MS)
        timings.tcpHandshakeStopTs = Clock.now()
        performHandshake(s)
        timings.connectStopTs = Clock.now()
        input = s.getInputStream()
        output = s.getOutputStream()

        timings.sendRequestStartTs = Clock.now()
        val path = url.file.ifEmpty { "/" }
        val head = StringBuilder("$method $path HTTP/1.1\r\nHost: ${url.authority}\r\nConnection: close\r\n")
        if (contentLength >= 0) {
            head.append("Content-Type: application/octet-stream\r\nContent-Length: $contentLength\r\n")
        }
        output.write(head.append("\r\n").toString().toByteArray(Charsets.US_ASCII))
        output.flush()
        timings.sendRequestStopTs = Clock.now()
    }

    /** Reads the response head up to the blank line and parses it. */
    @Throws(IOException::class)
    fun readResponse(): HttpResponseParser {
        timings.readResponseHeaderStartTs = Clock.now()
        val head = ByteArrayOutputStream()
        var last = 0
        while (last != CRLF_CRLF) {
            val b = input.read()
            if (b == -1) throw IOException("Connection closed before the response head ended")
            head.write(b)
            last = (last shl 8) or b
        }
        timings.readResponseHeaderStopTs = Clock.now()
        timings.parseResponseHeaderStartTs = Clock.now()
        val parser = HttpResponseParser()
        parser.parse(head.toString("ISO-8859-1"))
        timings.parseResponseHeaderStopTs = Clock.now()
        return parser
    }

    fun close() {
        timings.finishTestTs = Clock.now()
        try {
            socket?.close()
        } catch (e: IOException) {
            // already closed
        }
        socket = null
    }

    companion object {
        private const val TIMEOUT_MS = 10_000
        private const val CRLF_CRLF = 0x0d0a0d0a
    }
}
