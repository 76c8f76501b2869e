/*
 * Holds a capability callback and, when invoked with an ImsMmTelManager, unregisters it there.
 * Pass the same callback instance that was registered earlier.
 */
package com.lanberio.runtime

import android.telephony.ims.ImsMmTelManager

internal class CapabilityCallbackUnregistration(
    private val callback: ImsMmTelManager.CapabilityCallback
) : (ImsMmTelManager) -> Unit {

    override fun invoke(manager: ImsMmTelManager) = unregisterCapabilityCallback(manager)

    private fun unregisterCapabilityCallback(manager: ImsMmTelManager) {
        manager.unregisterMmTelCapabilityCallback(callback)
    }
}
