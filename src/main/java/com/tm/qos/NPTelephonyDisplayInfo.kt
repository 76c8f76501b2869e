/*
 * Immutable snapshot of a TelephonyDisplayInfo's network type and override type, stamped with a
 * creation time. It serializes itself into a JsonMessage under fixed keys; -1 marks a type that
 * was never supplied.
 */
package com.tm.qos

import android.telephony.TelephonyDisplayInfo
import com.tm.apis.Clock
import message.format.json.JsonMessage
import message.format.json.MessageWritable

data class NPTelephonyDisplayInfo(
        val ts: Long = Clock.now(),
        val networkType: Int = -1,
        val overridingNetworkType: Int = -1
) : MessageWritable {

    override fun writeTo(message: JsonMessage) {
        message.putLong("ts", ts)
        message.putInt("networkType", networkType)
        message.putInt("overridingNetworkType", overridingNetworkType)
    }

    companion object Factory {
        /**
         * ts is not copied from the display info, so it takes Clock.now() at the moment of
         * conversion.
         */
        fun fromDisplayInfo(displayInfo: TelephonyDisplayInfo): NPTelephonyDisplayInfo {
            return with(displayInfo) {
                NPTelephonyDisplayInfo(networkType = networkType, overridingNetworkType = overrideNetworkType)
            }
        }
    }
}
