/*
 * Converts platform physical channel configurations into PhysicalChannelInfo values and sends the
 * converted list to PhysicalChannelListener instances with the subscription id. The callback is
 * registered only when the provider reports support, while unregister detaches it unconditionally.
 */
package com.tm.observer

import android.telephony.PhysicalChannelConfig
import android.telephony.TelephonyCallback
import com.tm.runtime.system.SignalProvider
import sdk.features.channel.NPPhysicalChannelConfig as PhysicalChannelInfo

class PhysicalChannelObserver(private val telephonyManager: SignalProvider) : ListenerRegistry<PhysicalChannelListener>() {

    private val physicalChannelCallback = PhysicalChannelCallback()

    inner class PhysicalChannelCallback : TelephonyCallback(), TelephonyCallback.PhysicalChannelConfigListener {
        override fun onPhysicalChannelConfigChanged(channelConfigs: List<PhysicalChannelConfig>) {
            notifyPhysicalChannelConfigs(channelConfigs)
        }
    }

    private fun registerCallback() {
        if (telephonyManager.isSupported()) {
            telephonyManager.register(physicalChannelCallback)
        }
    }

    override fun register() {
        registerCallback()
    }

    override fun unregister() {
        telephonyManager.unregister(physicalChannelCallback)
    }

    fun notifyPhysicalChannelConfigs(channelConfigs: List<PhysicalChannelConfig>) {
        // The list is sized to the input and filled in the same order, so an empty input still
        // produces an empty list that is sent to every listener.
        val result = ArrayList<PhysicalChannelInfo>(channelConfigs.size)
        channelConfigs.forEach {
            result.add(PhysicalChannelInfo.fromConfig(it))
        }
        // All listeners receive the same list instance.
        listeners().forEach {
            it.onPhysicalChannelConfigsChanged(result, telephonyManager.subscriptionId())
        }
    }

}
