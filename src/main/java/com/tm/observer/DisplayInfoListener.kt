package com.tm.observer

import com.tm.qos.NPTelephonyDisplayInfo

/** Told of the telephony display info (network type shown, e.g. 5G NSA over LTE). */
interface DisplayInfoListener {
    fun onDisplayInfo(displayInfo: NPTelephonyDisplayInfo, subscriptionId: Int)
}
