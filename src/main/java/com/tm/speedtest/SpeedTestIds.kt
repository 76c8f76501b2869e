/*
 * Builds a speed test id from four SecureRandom bytes in hex, followed by the hex of now divided
 * by 1000.
 */
package com.tm.speedtest

import com.tm.util.HexUtils
import java.security.SecureRandom
import java.util.Random

internal class SpeedTestIds {

    companion object {
        @JvmStatic
        internal fun generateId(now : Long): String {
            val random: Random = SecureRandom()
            val bytes = ByteArray(4)
            random.nextBytes(bytes)
            return HexUtils.toHex(bytes) + java.lang.Long.toHexString(now / 1000)
        }
    }
}
