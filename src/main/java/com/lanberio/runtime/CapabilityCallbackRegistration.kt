/*
 * Holds an executor and an MmTel capability callback and, when invoked with an ImsMmTelManager,
 * registers that pair on it. ImsCapabilityProvider builds one per call and hands it to runSafe.
 */
package com.lanberio.runtime

import android.telephony.ims.ImsMmTelManager
import java.util.concurrent.Executor

internal class CapabilityCallbackRegistration(
    private val executor: Executor,
    private val callback: ImsMmTelManager.CapabilityCallback
) : (ImsMmTelManager) -> Unit {

    override fun invoke(manager: ImsMmTelManager) = registerCapabilityCallback(manager)

    private fun registerCapabilityCallback(manager: ImsMmTelManager) {
        manager.registerMmTelCapabilityCallback(executor, callback)
    }
}
