/*
 * Builds a message with the primary telephony's network type, operator and roaming flag, tagged
 * with a phase and a time.
 */
package com.tm.monitoring

import com.lanberio.runtime.SdkCore
import message.format.json.JsonMessage

/** The radio environment at a moment: network type, operator and roaming. */
object NetworkEnvironment {

    enum class Phase { INIT }

    @JvmStatic
    fun getNetworkEnvironment(phase: Phase, timestamp: Long): JsonMessage {
        val message = JsonMessage().putString("phase", phase.name).putTimestamp("ts", timestamp)
        // A telephony failure is logged, and the message is still returned, with phase, ts and any
        // fields put before the failure.
        try {
            val telephony = SdkCore.telephonyPrimary
            message.putInt("nwType", telephony.getNetworkType())
                .putString("nwOp", telephony.getNetworkOperator())
                .putBoolean("roaming", telephony.isNetworkRoaming())
        } catch (e: Exception) {
            Monitor.logException(e)
        }
        return message
    }
}
