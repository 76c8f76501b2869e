/*
 * Wraps the Wi-Fi calling mode read as an Int-returning function value. Its caller supplies -1 as
 * the default.
 */
package com.lanberio.runtime

import android.telephony.ims.ImsMmTelManager

internal object VoWiFiModeQuery : (ImsMmTelManager) -> Int {
    override fun invoke(manager: ImsMmTelManager): Int = manager.getVoWiFiModeSetting()
}
