/*
 * Converts between hex text and bytes, and closes resources while ignoring any error the close
 * throws.
 */
package com.tm.util

import java.io.Closeable

internal object HexUtils {

    /** "0aff" gives [0x0a, 0xff]; null, odd-length or non-hex text gives null. */
    @JvmStatic
    fun toBytes(hex: String?): ByteArray? {
        val text = hex?.trim() ?: return null
        if (text.length % 2 != 0) return null
        return try {
            // Each two-character pair is parsed in base 16; a pair such as "zz" throws
            // NumberFormatException, which yields null below.
            ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * The "and 0xff" mask turns a negative byte such as -1 into 255, so it prints "ff" without a
     * sign.
     */
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            // ignored
        }
    }
}
