/*
 * Base for observers that receive telephony events through one PhoneStateListener and hand them to
 * typed listeners. Subclasses choose events by adding or removing listen flags, and each change
 * passes the OR of all held flags to the provider's listen call. Each listener callback calls the
 * platform super method and then schedules the matching open handle method on
 * SchedulerRegistry.eventScheduler. Subclasses override only the handlers they need; the others do
 * nothing. The class also carries the provider that TelephonyCallback-based subclasses use
 * directly.
 */
package com.tm.observer

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.telephony.CellIdentity
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import android.telephony.PreciseDataConnectionState
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo
import com.tm.monitoring.Monitor
import com.tm.runtime.system.SignalProvider
import com.tm.scheduling.SchedulerRegistry

abstract class PhoneStateObserver<Listener>(
    val telephonyManager: SignalProvider
) : ListenerRegistry<Listener>() {

    /**
     * Holds the distinct flag values currently requested; addListenFlag rejects duplicates, so
     * each value appears at most once.
     */
    private val listenFlags: MutableList<Int> = mutableListOf()

    /**
     * A single listener object serves every flag, so all requested events arrive at the same
     * object and each listen call names this listener with a new mask.
     */
    private val phoneStateListener = object : PhoneStateListener() {

        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.R)
        override fun onCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {
            super.onCallDisconnectCauseChanged(disconnectCause, preciseDisconnectCause)
            // The handler is not run inside the callback but queued on the event scheduler, so it
            // runs on that scheduler's terms and not necessarily before this method returns.
            runSafely(
                Runnable {
                    handleCallDisconnectCauseChanged(disconnectCause, preciseDisconnectCause)
                }
            )
        }

        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            super.onCallForwardingIndicatorChanged(cfi)
            runSafely(
                Runnable {
                    handleCallForwardingIndicatorChanged(cfi)
                }
            )
        }

        // The number may be null and is passed through unchanged to handleCallStateChanged.
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            runSafely(
                Runnable {
                    handleCallStateChanged(state, incomingNumber)
                }
            )
        }

        // A null cell list is passed on as null; the subclass handler decides what to do with it.
        override fun onCellInfoChanged(cellInfo: List<CellInfo>?) {
            super.onCellInfoChanged(cellInfo)
            runSafely(
                Runnable {
                    handleCellInfoChanged(cellInfo)
                }
            )
        }

        override fun onCellLocationChanged(location: CellLocation?) {
            super.onCellLocationChanged(location)
            runSafely(
                Runnable {
                    handleCellLocationChanged(location)
                }
            )
        }

        override fun onDataActivity(direction: Int) {
            super.onDataActivity(direction)
            runSafely(
                Runnable {
                    handleDataActivity(direction)
                }
            )
        }

        override fun onDataConnectionStateChanged(state: Int) {
            super.onDataConnectionStateChanged(state)
            runSafely(
                Runnable {
                    handleDataConnectionStateChanged(state)
                }
            )
        }

        // The annotations only affect lint. LegacyDisplayInfoObserver requests this event's flag
        // only on API level R or newer.
        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.R)
        override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
            super.onDisplayInfoChanged(displayInfo)
            runSafely(
                Runnable {
                    handleDisplayInfoChanged(displayInfo)
                }
            )
        }

        override fun onMessageWaitingIndicatorChanged(mwi: Boolean) {
            super.onMessageWaitingIndicatorChanged(mwi)
            runSafely(
                Runnable {
                    handleMessageWaitingIndicatorChanged(mwi)
                }
            )
        }

        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.R)
        override fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {
            super.onPreciseDataConnectionStateChanged(state)
            runSafely(
                Runnable {
                    handlePreciseDataConnectionStateChanged(state)
                }
            )
        }

        // All five registration-failure values are passed to the handler unchanged.
        override fun onRegistrationFailed(cellIdentity: CellIdentity, chosenPlmn: String, domain: Int, causeCode: Int, additionalCauseCode: Int) {
            super.onRegistrationFailed(cellIdentity, chosenPlmn, domain, causeCode, additionalCauseCode)
            runSafely(
                Runnable {
                    handleRegistrationFailed(cellIdentity, chosenPlmn, domain, causeCode, additionalCauseCode)
                }
            )
        }

        override fun onServiceStateChanged(serviceState: ServiceState?) {
            super.onServiceStateChanged(serviceState)
            runSafely(
                Runnable {
                    handleServiceStateChanged(serviceState)
                }
            )
        }

        // The older single-value asu callback goes to handleSignalStrengthChanged, separately from
        // onSignalStrengthsChanged, which reaches handleSignalStrengthsChanged.
        override fun onSignalStrengthChanged(asu: Int) {
            super.onSignalStrengthChanged(asu)
            runSafely(
                Runnable {
                    handleSignalStrengthChanged(asu)
                }
            )
        }

        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            super.onSignalStrengthsChanged(signalStrength)
            runSafely(
                Runnable {
                    handleSignalStrengthsChanged(signalStrength)
                }
            )
        }

        // The two-argument data connection callback goes to handleDataConnectionStateWithNetworkType,
        // not to handleDataConnectionStateChanged, which receives only the state.
        override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
            super.onDataConnectionStateChanged(state, networkType)
            runSafely(
                Runnable {
                    handleDataConnectionStateWithNetworkType(state, networkType)
                }
            )
        }

    }

    /**
     * Combines the flags with bitwise OR; for example, flags 1, 4 and 16 give 21. With no flags
     * the fold yields 0, the same value as LISTEN_NONE.
     */
    private fun applyListenFlags() {
        val flag = listenFlags.fold(0) { first, second -> first or second }
        telephonyManager.listen(phoneStateListener, flag)
    }

    /**
     * Duplicates are ignored, and the provider is called only when the flag list actually changes.
     */
    fun addListenFlag(flag: Int) {
        if (!listenFlags.contains(flag)) {
            listenFlags.add(flag)
            applyListenFlags()
        }
    }

    /**
     * After the flag is dropped, the listener is passed LISTEN_NONE first and then the OR of the
     * remaining flags; removing 4 from 1, 4 and 16 passes 0 and then 17. Removing the last flag
     * passes 0 twice, and removing a flag that is not held makes no call.
     */
    fun removeListenFlag(flag: Int) {
        if (listenFlags.contains(flag)) {
            listenFlags.remove(flag)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            applyListenFlags()
        }
    }

    /**
     * Handlers default to no-ops, so a subclass overrides only the events whose flags it requests.
     * An event without an override is still scheduled but does nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun handleCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleCallForwardingIndicatorChanged(cfi: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleCallStateChanged(state: Int, incomingNumber: String?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleCellInfoChanged(cellInfo: List<CellInfo>?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleCellLocationChanged(location: CellLocation?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleDataActivity(direction: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleDataConnectionStateChanged(state: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleDataConnectionStateWithNetworkType(state: Int, networkType: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleMessageWaitingIndicatorChanged(mwi: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handlePreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleRegistrationFailed(cellIdentity: CellIdentity, chosenPlmn: String, domain: Int, causeCode: Int, additionalCauseCode: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleServiceStateChanged(serviceState: ServiceState?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleSignalStrengthChanged(asu: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun handleSignalStrengthsChanged(signalStrength: SignalStrength?) {
    }

    /**
     * Exceptions thrown while handing the runnable to the scheduler are logged and swallowed, so
     * the telephony callback returns normally.
     */
    private fun runSafely(runnable: Runnable) {
        try {
            SchedulerRegistry.eventScheduler.execute(runnable)
        } catch (ex: Exception) {
            Monitor.logException(ex)
        }
    }

}
