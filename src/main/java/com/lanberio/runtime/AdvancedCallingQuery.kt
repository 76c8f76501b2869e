/*
 * Wraps the advanced-calling setting read of an ImsMmTelManager as a function value, which
 * ImsCapabilityProvider passes to getSafe.
 */
package com.lanberio.runtime

import android.telephony.ims.ImsMmTelManager

internal object AdvancedCallingQuery : (ImsMmTelManager) -> Boolean {
    override fun invoke(manager: ImsMmTelManager): Boolean = manager.isAdvancedCallingSettingEnabled()
}
