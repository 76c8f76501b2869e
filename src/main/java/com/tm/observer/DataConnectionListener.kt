/*
 * Receives network registration failures, with the cell identity and cause codes, and precise data
 * connection state changes, each tagged with a phone id.
 */
package com.tm.observer

import android.telephony.PreciseDataConnectionState
import com.tm.cell.rocellidentity.CellIdentityInfo

interface DataConnectionListener {

    fun onRegistrationFailed(
        cellIdentity: CellIdentityInfo, chosenPlmn: String, domain: Int, causeCode: Int, additionalCauseCode: Int, phoneId: Int
    )

    fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState, phoneId: Int)
}
