package com.tm.speedtest.results

import message.format.json.JsonMessage
import message.format.json.MessageWritable

/**
 * This class is responsible for storing all HTTP connection times for all phases of single part test.
 * These phases can be:
 * -) connect
 * -) dns lookup
 * -) tcp handshake
 * -) write request
 * -) read response header
 * -) parse response header
 * -) read content of response
 * -) read stream
 * Start and stop times are saved inside this class.
 */
data class STHttpConnectionDurations(
    var startTestTs: Long = 0,
    var finishTestTs: Long = 0,
    var connectStartTs: Long = 0,
    var connectStopTs: Long = 0,
    var dnsLookupStartTs: Long = 0,
    var dnsLookupStopTs: Long = 0,
    var tcpHandshakeStartTs: Long = 0,
    var tcpHandshakeStopTs: Long = 0,
    var sendRequestStartTs: Long = 0,
    var sendRequestStopTs: Long = 0,
    var readResponseHeaderStartTs: Long = 0,
    var readResponseHeaderStopTs: Long = 0,
    var parseResponseHeaderStartTs: Long = 0,
    var parseResponseHeaderStopTs: Long = 0,
    var readContentStartTs: Long = 0,
    var readContentStopTs: Long = 0,
    var readStreamStartTs: Long = 0,
    var readStreamStopTs: Long = 0,
    var sslHandshakeStartTs: Long = -1, // -1 mark for HTTP connection
    var sslHandshakeStopTs: Long = -1 // -1 mark for HTTP connection
) : MessageWritable {

    fun setHandshakeStartTime(ts: Long) {
        sslHandshakeStartTs = ts
    }

    fun setHandshakeEndTime(ts: Long) {
        sslHandshakeStopTs = ts
    }

    fun getTcpHandshakeDuration(): Long {
        return calculate(tcpHandshakeStartTs, tcpHandshakeStopTs)
    }

    fun getTotalDuration(): Long {
        return calculate(startTestTs, finishTestTs)
    }

    /**
     * There is no validation. Two unset timestamps give 0, and a start without a stop gives a
     * negative result; for example, from 1000 to 1250 gives 250.
     */
    private fun calculate(from: Long, to: Long): Long = to - from

    /**
     * All non-SSL timestamps are always written, including 0 for phases that never ran.
     */
    override fun writeTo(message: JsonMessage) {
        val timesMessage = JsonMessage()
        timesMessage.putLong("connectStartTs", connectStartTs)
        timesMessage.putLong("connectStopTs", connectStopTs)
        timesMessage.putLong("dnsLookupStartTs", dnsLookupStartTs)
        timesMessage.putLong("dnsLookupStopTs", dnsLookupStopTs)
        timesMessage.putLong("tcpHandshakeStartTs", tcpHandshakeStartTs)
        timesMessage.putLong("tcpHandshakeStopTs", tcpHandshakeStopTs)
        timesMessage.putLong("sendRequestStartTs", sendRequestStartTs)
        timesMessage.putLong("sendRequestStopTs", sendRequestStopTs)
        // The JSON keys for the header phases drop "Header" (readResponseStartTs,
        // parseResponseStartTs). Receivers depend on these names, so keep them as they are.
        timesMessage.putLong("readResponseStartTs", readResponseHeaderStartTs)
        timesMessage.putLong("readResponseStopTs", readResponseHeaderStopTs)
        timesMessage.putLong("parseResponseStartTs", parseResponseHeaderStartTs)
        timesMessage.putLong("parseResponseStopTs", parseResponseHeaderStopTs)
        timesMessage.putLong("readContentStartTs", readContentStartTs)
        timesMessage.putLong("readContentStopTs", readContentStopTs)
        timesMessage.putLong("readStreamStartTs", readStreamStartTs)
        timesMessage.putLong("readStreamStopTs", readStreamStopTs)
        // The whole-test start and finish times are written under total keys, not under the field
        // names.
        timesMessage.putLong("totalStartTs", startTestTs)
        timesMessage.putLong("totalStopTs", finishTestTs)
        // Both values must be positive. With the -1 default, 0, or only one side set, both keys
        // are left out.
        if (sslHandshakeStartTs > 0 && sslHandshakeStopTs > 0) { // if part of these values have -1 it means HTTP connection
            timesMessage.putLong("sslHandshakeStartTs", sslHandshakeStartTs)
            timesMessage.putLong("sslHandshakeStopTs", sslHandshakeStopTs)
        }
        message.putMessage("times", timesMessage)
    }
}
