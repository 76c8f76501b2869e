/*
 * Holds the endpoint, error, timings and transaction IDs of one DNS request and writes them into a
 * JSON message. Every field is mutable and starts at zero or empty, so a caller fills it stage by
 * stage (DnsClient stamps each start/stop pair), and any stage that never ran stays at 0.
 */
package com.tm.speedtest.utils

import message.format.json.JsonMessage
import message.format.json.MessageWritable

internal data class DNSRequestResult(
    var dnsIp: String = "",
    var lookupDomain: String = "",
    var dnsServerPort: Int = 0,
    var errorCode: Int = 0,
    var errorMessage: String = "",
    var startTs: Long = 0,
    var finishTs: Long = 0,
    var buildSendRequestStartTs: Long = 0,
    var buildSendRequestStopTs: Long = 0,
    var dnsLookUpStartTs: Long = 0,
    var dnsLookUpStopTs: Long = 0,
    var sendRequestStartTs: Long = 0,
    var sendRequestStopTs: Long = 0,
    var receiveResponseStartTs: Long = 0,
    var receiveResponseStopTs: Long = 0,
    var parseResponseStartTs: Long = 0,
    var parseResponseStopTs: Long = 0,
    var transactionIdSend: Short = 0,
    var transactionIdResponse: Short = 0,
    var serverResponse: String = ""
) : MessageWritable {
    /**
     * Writes each field under a fixed JSON key; several keys differ from the property names
     * (error, errorMsg, port, lookUpDomain), so readers of the message must use these keys.
     */
    override fun writeTo(message: JsonMessage) {
        message.apply {
            putInt("error", errorCode)
            putString("errorMsg", errorMessage)
            putString("dnsIp", dnsIp)
            putInt("port", dnsServerPort)
            putString("lookUpDomain", lookupDomain)
            putLong("startTs", startTs)
            putLong("finishTs", finishTs)
            putLong("buildSendRequestStartTs", buildSendRequestStartTs)
            putLong("buildSendRequestStopTs", buildSendRequestStopTs)
            putLong("dnsLookUpStartTs", dnsLookUpStartTs)
            putLong("dnsLookUpStopTs", dnsLookUpStopTs)
            putLong("sendRequestStartTs", sendRequestStartTs)
            putLong("sendRequestStopTs", sendRequestStopTs)
            putLong("receiveResponseStartTs", receiveResponseStartTs)
            putLong("receiveResponseStopTs", receiveResponseStopTs)
            putLong("parseResponseStartTs", parseResponseStartTs)
            putLong("parseResponseStopTs", parseResponseStopTs)
            // Transaction IDs are written as decimal strings of the signed Short, e.g. 1234
            // becomes "1234".
            putString("transactionIdSend", transactionIdSend.toString())
            putString("transactionIdResponse", transactionIdResponse.toString())
            putBoolean("isSuccessful", isSuccessful)
            putString("serverResponse", serverResponse)
        }
    }

    /**
     * Success here means only that the reply's ID equals the sent ID, e.g. sent 4660 and read 4660
     * gives true; errorCode is not consulted.
     */
    val isSuccessful: Boolean
        get() = transactionIdSend == transactionIdResponse
}
