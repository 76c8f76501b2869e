package com.tm.signal.rosignal

import android.telephony.SignalStrength
import com.tm.apis.Clock

/** A signal strength reading: its level (0-4, -1 unknown) and the platform's text of it. */
open class SignalInfo @JvmOverloads constructor(val signalString: String = "", val level: Int = -1) {

    enum class RadioAccessType(val tag: String) { GSM("gsm"), WCDMA("wcdma"), LTE("lte"), NR("nr") }

    val timestamp: Long = Clock.now()
    var networkOperator: String = ""

    companion object {
        @JvmStatic
        fun from(signalStrength: SignalStrength?): SignalInfo =
            signalStrength?.let { SignalInfo(it.toString(), it.level) } ?: defaultSignalStrength()

        @JvmStatic
        fun create(signalStrength: SignalStrength?): SignalInfo = from(signalStrength)

        @JvmStatic
        fun defaultSignalStrength(): SignalInfo = SignalInfo()
    }
}
