/*
 * Runs one DNS query over UDP and stamps each stage's start and stop time into a single
 * DNSRequestResult. The steps go in order: resolveHost gives the server address, buildQuery makes
 * the frame, send transmits it and returns the socket, receive waits on that socket, parseResponse
 * reads the reply's transaction ID, and close stamps the finish time and releases everything.
 * Stages that never run leave their timestamps at zero.
 */
package com.tm.speedtest.utils

import android.util.Base64
import com.tm.apis.Clock
import com.tm.util.HexUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.Random

internal class DnsClient {
    private var requestStream: DataOutputStream? = null
    private var responseStream: DataInputStream? = null
    private var socket: DatagramSocket? = null
    private var requestBytes: ByteArrayOutputStream? = null
    val result = DNSRequestResult()

    init {
        result.startTs = Clock.now()
    }


    /**
     * The timeout is set before sending and governs the later receive on the returned socket,
     * which throws if no reply arrives in time; the socket is also kept in the field so close can
     * release it.
     */
    internal fun send(address: InetAddress, port: Int, dnsFrame: ByteArray, timeout: Int): DatagramSocket {

        result.apply {
            dnsIp = address.toString()
            dnsServerPort = port
            sendRequestStartTs = Clock.now()
        }

        val packet = DatagramPacket(dnsFrame, dnsFrame.size, address, port)
        socket = DatagramSocket()
        socket!!.apply {
            soTimeout = timeout
            send(packet)
        }
        result.sendRequestStopTs = Clock.now()

        return socket!!
    }

    internal fun close() {
        result.finishTs = Clock.now()
        HexUtils.closeQuietly(responseStream)
        HexUtils.closeQuietly(requestStream)
        HexUtils.closeQuietly(requestBytes)
        socket?.apply {
            try {
                close()
            } finally {
                // Cleared even when close throws, so a repeated close skips the socket.
                socket = null
            }
        }
    }

    fun parseResponse(bs: ByteArray?) {
        result.parseResponseStartTs = Clock.now()
        responseStream = DataInputStream(ByteArrayInputStream(bs))
        // The reply's first two bytes, read big-endian, are its transaction ID; fewer than two
        // bytes makes readShort throw.
        val transactionID = responseStream!!.readShort()
        result.transactionIdResponse = transactionID
        // The whole buffer is encoded, including any unused tail of receive's 1024 bytes.
        result.serverResponse = String(Base64.encode(bs, Base64.NO_WRAP))
        result.parseResponseStopTs = Clock.now()
    }

    internal fun buildQuery(lookUpDomain: String): ByteArray {
        result.lookupDomain = lookUpDomain
        result.buildSendRequestStartTs = Clock.now()
        // The bound is exclusive, so IDs fall in 0..32766 and fit a Short unchanged.
        val nextInt = Random().nextInt(Short.MAX_VALUE.toInt())
        val queryTransID: Short = nextInt.toShort()
        result.transactionIdSend = queryTransID
        requestBytes = ByteArrayOutputStream()
        requestStream = DataOutputStream(requestBytes)
        val DNS_Flags =
            "0000000100000000".toShort(2)
        val flagsField = ByteBuffer
            .allocate(2)
            .putShort(DNS_Flags)
            .array()

        requestStream!!.apply {
            writeShort(queryTransID.toInt())
            write(flagsField) // flags field
            writeShort(1) // number of queries
            writeShort(0) // number of answers
            writeShort(0) // number of authority resource records
            writeShort(0) // number of additional resource records
            // Each dot-separated label is written as a length byte followed by its bytes, e.g.
            // "ab.c" gives 2 a b 1 c, and the zero byte below ends the name.
            val splitHost = lookUpDomain.split(".")
            for (cpt in splitHost) {
                val bytes = cpt.toByteArray()
                writeByte(bytes.size)
                write(bytes)
            }
            writeByte(0)
            writeShort(1) // queryTypeA
            writeShort(1) // queryClassIN
        }

        result.buildSendRequestStopTs = Clock.now()
        return requestBytes!!.toByteArray()
    }

    internal fun receive(socket: DatagramSocket): ByteArray {
        result.receiveResponseStartTs = Clock.now()
        val bs = ByteArray(1024)
        socket.apply {
            receive(DatagramPacket(bs, bs.size))
            result.receiveResponseStopTs = Clock.now()
        }
        // Returned whole, not trimmed to the received packet's length.
        return bs
    }

    fun resolveHost(dnsUrl: String): InetAddress {
        result.dnsLookUpStartTs = Clock.now()
        val dnsIp = InetAddress.getByName(dnsUrl)
        result.dnsLookUpStopTs = Clock.now()
        return dnsIp
    }

}
