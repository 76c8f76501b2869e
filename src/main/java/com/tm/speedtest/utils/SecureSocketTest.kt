/*
 * Specializes SocketTest for TLS. Sockets come unconnected from the default SSLSocketFactory,
 * getDefaultPort reports 443, and the handshake start and end are stamped into the inherited
 * timings.
 */
package com.tm.speedtest.utils

import com.tm.apis.Clock
import java.io.IOException
import java.net.Socket
import java.net.URL
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class SecureSocketTest : SocketTest {
    constructor(url: URL) : super(url)

    /**
     * @param netURL     target url
     */
    constructor(netURL: URL, sourceIPV4: Int) : super(netURL, sourceIPV4)

    override fun getDefaultPort(): Int = 443

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        val factory = SSLSocketFactory.getDefault()
        return factory.createSocket() as SSLSocket
    }

    @Throws(SpeedTestException::class)
    override fun performHandshake(socket: Socket) {
        try {
            (socket as SSLSocket).addHandshakeCompletedListener {
                timings.setHandshakeEndTime(Clock.now())
            }
            timings.setHandshakeStartTime(Clock.now())
            socket.startHandshake()
        } catch (e: Exception) {
            // Any failure, including a socket that is not an SSLSocket, is rethrown as
            // SpeedTestException carrying only the message.
            throw SpeedTestException(e.message)
        }
    }


    override fun reset() {
        super.reset()
        // -1 marks both handshake times as unset for the next run.
        timings.setHandshakeStartTime(-1)
        timings.setHandshakeEndTime(-1)
    }
}
