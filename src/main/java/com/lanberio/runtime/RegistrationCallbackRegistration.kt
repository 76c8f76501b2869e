/*
 * Holds an executor and an IMS registration callback and, when invoked with an ImsMmTelManager,
 * registers the callback on it. ImsCapabilityProvider builds one per call and hands it to runSafe.
 */
package com.lanberio.runtime

import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.RegistrationManager
import java.util.concurrent.Executor

internal class RegistrationCallbackRegistration(
    private val executor: Executor,
    private val callback: RegistrationManager.RegistrationCallback
) : (ImsMmTelManager) -> Unit {

    override fun invoke(manager: ImsMmTelManager) = registerCallback(manager)

    private fun registerCallback(manager: ImsMmTelManager) {
        manager.registerImsRegistrationCallback(executor, callback)
    }
}
