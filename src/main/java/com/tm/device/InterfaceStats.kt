package com.tm.device

import java.io.File

/** Byte counters of a network interface, read from /sys/class/net; 0 when unreadable. */
object InterfaceStats {

    private fun read(interfaceName: String, counter: String): Long = try {
        File("/sys/class/net/$interfaceName/statistics/$counter").readText().trim().toLong()
    } catch (e: Exception) {
        0L
    }

    @JvmStatic
    fun getRxBytes(interfaceName: String): Long = read(interfaceName, "rx_bytes")

    @JvmStatic
    fun getTxBytes(interfaceName: String): Long = read(interfaceName, "tx_bytes")
}
