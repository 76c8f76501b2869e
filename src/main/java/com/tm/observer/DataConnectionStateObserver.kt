/*
 * Watches registration failures and precise data connection state through PhoneStateListener flags
 * and relays both to DataConnectionListener instances. Both flags are set or cleared together, and
 * only on API level 30 or higher when the provider reports precise state access. A registration
 * failure arrives as a platform CellIdentity and is converted to CellIdentityInfo before delivery;
 * a data connection state is passed on unchanged.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.telephony.CellIdentity
import android.telephony.PhoneStateListener
import android.telephony.PreciseDataConnectionState
import com.tm.cell.rocellidentity.CellIdentityInfo
import com.lanberio.runtime.SdkCore
import com.tm.runtime.system.SignalProvider

@SuppressLint("MissingPermission")
class DataConnectionStateObserver(
    telephonyManager: SignalProvider
) : PhoneStateObserver<DataConnectionListener>(telephonyManager) {


    @TargetApi(30)
    private fun requestDataConnectionState() {
        if (SdkCore.apiLevel >= 30 && telephonyManager.hasPreciseStateAccess()) {
            addListenFlag(PhoneStateListener.LISTEN_REGISTRATION_FAILURE)
            addListenFlag(PhoneStateListener.LISTEN_PRECISE_DATA_CONNECTION_STATE)
        }
    }

    override fun registerListeners() {
        requestDataConnectionState()
    }

    @TargetApi(30)
    override fun unregisterListeners() {
        if (SdkCore.apiLevel >= 30 && telephonyManager.hasPreciseStateAccess()) {
            removeListenFlag(PhoneStateListener.LISTEN_REGISTRATION_FAILURE)
            removeListenFlag(PhoneStateListener.LISTEN_PRECISE_DATA_CONNECTION_STATE)
        }
    }

    override fun handleRegistrationFailed(
        cellIdentity: CellIdentity,
        chosenPlmn: String,
        domain: Int,
        causeCode: Int,
        additionalCauseCode: Int
    ) {
        for (listener in observers) {
            // buildFromCellIdentity is called once per listener rather than once per failure.
            listener.onRegistrationFailed(
                CellIdentityInfo.buildFromCellIdentity(cellIdentity),
                chosenPlmn,
                domain,
                causeCode,
                additionalCauseCode,
                telephonyManager.getSubscriptionId()
            )
        }
    }

    override fun handlePreciseDataConnectionStateChanged(dataConnectionState: PreciseDataConnectionState) {
        for (listener in observers) {
            listener.onPreciseDataConnectionStateChanged(dataConnectionState, telephonyManager.getSubscriptionId())
        }
    }
}
