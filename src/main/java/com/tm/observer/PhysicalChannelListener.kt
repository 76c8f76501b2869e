/*
 * Callback contract for physical channel configuration lists, each call carrying the subscription
 * id that PhysicalChannelObserver passes as sim.
 */
package com.tm.observer

import sdk.features.channel.NPPhysicalChannelConfig as PhysicalChannelInfo

interface PhysicalChannelListener {

    fun onPhysicalChannelConfigsChanged(channelConfigs: List<PhysicalChannelInfo>, sim: Int)

}
