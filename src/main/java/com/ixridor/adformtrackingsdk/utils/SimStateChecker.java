package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimStateChecker {
    /**
     * Checks whether the given context has a sim card.
     *
     * @param context the context.
     * @return true if there is a sim card in the device, false otherwise.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();

        // Locked SIMs (PIN, PUK, network) count as present. Absent, unknown and all other states
        // return false.
        return simState == TelephonyManager.SIM_STATE_PUK_REQUIRED ||
               simState == TelephonyManager.SIM_STATE_READY ||
               simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED ||
               simState == TelephonyManager.SIM_STATE_PIN_REQUIRED;
    }
}
