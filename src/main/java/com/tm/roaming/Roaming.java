/*
 * Asks SdkCore's primary telephony object whether the network is roaming and maps the answer to
 * ROAMING or HOME.
 */
package com.tm.roaming;

import com.lanberio.runtime.SdkCore;
import com.tm.monitoring.Monitor;

/** Whether the device roams on its voice/data network. */
public class Roaming {

    public enum RoamingState {
        UNKNOWN,
        HOME,
        ROAMING
    }

    public RoamingState getState() {
        try {
            return SdkCore.getTelephonyPrimary().isNetworkRoaming() ? RoamingState.ROAMING : RoamingState.HOME;
        } catch (Exception e) {
            // Any exception is logged and gives UNKNOWN, so a failed query is never read as HOME.
            Monitor.logException(e);
            return RoamingState.UNKNOWN;
        }
    }
}
