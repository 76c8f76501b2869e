/*
 * Declares a mode value and setting a stream's volume with flags.
 */
package com.tm.runtime.system

internal interface LocationProvider {
    val mode: Int
    fun setStreamVolume(streamType: Int, index: Int, flags: Int)
}
