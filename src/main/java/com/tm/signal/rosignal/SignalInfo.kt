package com.tm.signal.rosignal

import android.telephony.SignalStrength
import com.tm.android.NetworkTypeInfo
import com.tm.apis.Clock
import com.tm.device.OperatorInfo
import message.format.json.JsonMessage

/**
 * A signal strength reading: the network type it was taken on, the platform's text of it and its
 * level (0-4, -1 unknown). Radio-specific subclasses add their measurements.
 */
open class SignalInfo @JvmOverloads constructor(
    val networkTypeInfo: NetworkTypeInfo? = null,
    val signalString: String = "",
    val signalLevel: Int = -1
) {

    enum class RadioAccessType(val tag: String) { GSM("gsm"), WCDMA("wcdma"), LTE("lte"), NR("nr") }

    val timestamp: Long = Clock.now()
    var networkOperator: OperatorInfo = OperatorInfo(OperatorInfo.OperatorType.NETWORK)

    /** 99 stands for unknown. */
    open val dbm: Int get() = 99

    open fun isUnavailable(): Boolean = signalLevel < 0

    open fun toMessage(): JsonMessage = JsonMessage()
        .putTimestamp("ts", timestamp)
        .putInt("level", signalLevel)
        .putInt("networkType", networkTypeInfo?.networkType ?: -1)

    companion object {
        @JvmStatic
        fun from(signalStrength: SignalStrength?): SignalInfo =
            signalStrength?.let { SignalInfo(null, it.toString(), it.level) } ?: defaultSignalStrength()

        @JvmStatic
        fun create(signalStrength: SignalStrength?): SignalInfo = from(signalStrength)

        @JvmStatic
        fun defaultSignalStrength(): SignalInfo = SignalInfo()
    }
}
