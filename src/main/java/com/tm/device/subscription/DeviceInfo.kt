package com.tm.device.subscription

import android.telephony.SubscriptionInfo

/** A SIM subscription: its slot (-1 if unknown) and subscription id. */
data class DeviceInfo(val slotIndex: Int, val id: Int) {
    companion object {
        @JvmStatic
        fun of(slotIndex: Int, subscriptionId: Int): DeviceInfo = DeviceInfo(slotIndex, subscriptionId)

        @JvmStatic
        fun fromSubscriptionInfo(info: SubscriptionInfo): DeviceInfo = DeviceInfo(info.simSlotIndex, info.subscriptionId)
    }
}
