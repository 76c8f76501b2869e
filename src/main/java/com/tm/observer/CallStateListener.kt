package com.tm.observer

import android.telephony.ims.ImsReasonInfo

/** Told of call state changes and why calls ended. */
interface CallStateListener {
    fun onCallState(state: Int, phoneNumber: String?, subscriptionId: Int)

    fun onCallDisconnectCause(disconnectCause: Int, preciseDisconnectCause: Int, subscriptionId: Int)

    fun onImsCallDisconnect(reasonInfo: ImsReasonInfo, subscriptionId: Int)
}
