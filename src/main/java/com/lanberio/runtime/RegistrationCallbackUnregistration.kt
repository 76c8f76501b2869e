/*
 * Holds an IMS registration callback and, when invoked with an ImsMmTelManager, unregisters it
 * there. This is the counterpart of RegistrationCallbackRegistration and needs the same callback
 * instance.
 */
package com.lanberio.runtime

import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.RegistrationManager

internal class RegistrationCallbackUnregistration(
    private val callback: RegistrationManager.RegistrationCallback
) : (ImsMmTelManager) -> Unit {

    override fun invoke(manager: ImsMmTelManager) = unregisterCallback(manager)

    private fun unregisterCallback(manager: ImsMmTelManager) {
        manager.unregisterImsRegistrationCallback(callback)
    }
}
