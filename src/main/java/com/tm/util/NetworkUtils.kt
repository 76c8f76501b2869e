package com.tm.util

import com.lanberio.runtime.SdkCore
import java.net.InetAddress

internal object NetworkUtils {

    /** The DNS servers of the active network; empty when there is none. */
    @JvmStatic
    fun getDnsServers(): List<InetAddress> = try {
        val connectivity = SdkCore.networkCompanion
        connectivity.getActiveNetwork()?.let { connectivity.getLinkProperties(it)?.dnsServers } ?: emptyList()
    } catch (e: IllegalStateException) {
        emptyList()
    }
}
