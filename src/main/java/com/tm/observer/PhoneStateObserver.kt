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

/**
 * Base for observers on the PhoneStateListener path. Subclasses request events by adding LISTEN_
 * flags and override the matching no-op hooks; one shared listener serves every flag they add.
 */
abstract class PhoneStateObserver<Listener>(
    val telephonyManager: SignalProvider
) : ListenerRegistry<Listener>() {

    /**
     * Currently requested flags. addListenFlag keeps out duplicates, so each flag appears at most
     * once.
     */
    private val listenFlags: MutableList<Int> = mutableListOf()

    /**
     * Each callback first calls super and then passes its hook to runSafely, so the hook is run
     * through the event scheduler rather than directly inside the telephony callback.
     */
    private val phoneStateListener = object : PhoneStateListener() {

        // These overrides are marked for API level R; the lint suppression covers the permission
        // check for events that need one.
        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.R)
        override fun onCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {
            super.onCallDisconnectCauseChanged(disconnectCause, preciseDisconnectCause)
            runSafely(
                Runnable {
                    onCallDisconnectCauseChanged2(disconnectCause, preciseDisconnectCause)
                }
            )
        }

        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            super.onCallForwardingIndicatorChanged(cfi)
            runSafely(
                Runnable {
                    onCallForwardingIndicatorChanged2(cfi)
                }
            )
        }

        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            runSafely(
                Runnable {
                    onCallStateChanged2(state, incomingNumber)
                }
            )
        }

        override fun onCellInfoChanged(cellInfo: List<CellInfo>?) {
            super.onCellInfoChanged(cellInfo)
            runSafely(
                Runnable {
                    onCellInfoChanged2(cellInfo)
                }
            )
        }

        override fun onCellLocationChanged(location: CellLocation?) {
            super.onCellLocationChanged(location)
            runSafely(
                Runnable {
                    onCellLocationChanged2(location)
                }
            )
        }

        override fun onDataActivity(direction: Int) {
            super.onDataActivity(direction)
            runSafely(
                Runnable {
                    onDataActivity2(direction)
                }
            )
        }

        override fun onDataConnectionStateChanged(state: Int) {
            super.onDataConnectionStateChanged(state)
            runSafely(
                Runnable {
                    onDataConnectionStateChanged2(state)
                }
            )
        }

        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.R)
        override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
            super.onDisplayInfoChanged(displayInfo)
            runSafely(
                Runnable {
                    onDisplayInfoChanged2(displayInfo)
                }
            )
        }

        override fun onMessageWaitingIndicatorChanged(mwi: Boolean) {
            super.onMessageWaitingIndicatorChanged(mwi)
            runSafely(
                Runnable {
                    onMessageWaitingIndicatorChanged2(mwi)
                }
            )
        }

        @SuppressLint("MissingPermission")
        @TargetApi(Build.VERSION_CODES.R)
        override fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {
            super.onPreciseDataConnectionStateChanged(state)
            runSafely(
                Runnable {
                    onPreciseDataConnectionStateChanged2(state)
                }
            )
        }

        override fun onRegistrationFailed(cellIdentity: CellIdentity, chosenPlmn: String, domain: Int, causeCode: Int, additionalCauseCode: Int) {
            super.onRegistrationFailed(cellIdentity, chosenPlmn, domain, causeCode, additionalCauseCode)
            runSafely(
                Runnable {
                    onRegistrationFailed2(cellIdentity, chosenPlmn, domain, causeCode, additionalCauseCode)
                }
            )
        }

        override fun onServiceStateChanged(serviceState: ServiceState?) {
            super.onServiceStateChanged(serviceState)
            runSafely(
                Runnable {
                    onServiceStateChanged2(serviceState)
                }
            )
        }

        // The older single-value asu callback goes to onSignalStrengthChanged2, separately from
        // onSignalStrengthsChanged, which reaches onSignalStrengthsChanged2.
        override fun onSignalStrengthChanged(asu: Int) {
            super.onSignalStrengthChanged(asu)
            runSafely(
                Runnable {
                    onSignalStrengthChanged2(asu)
                }
            )
        }

        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            super.onSignalStrengthsChanged(signalStrength)
            runSafely(
                Runnable {
                    onSignalStrengthsChanged2(signalStrength)
                }
            )
        }

        // The two-argument data connection callback goes to onDataConnectionStateWithNetworkType,
        // not to onDataConnectionStateChanged2, which receives only the state.
        override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
            super.onDataConnectionStateChanged(state, networkType)
            runSafely(
                Runnable {
                    onDataConnectionStateWithNetworkType(state, networkType)
                }
            )
        }

    }

    /**
     * Combines all requested flags with bitwise or; for example, 0x20 and 0x40 give 0x60. An empty
     * list gives 0, the value of LISTEN_NONE.
     */
    private fun applyListenFlags() {
        val flag = listenFlags.fold(0) { first, second -> first or second }
        telephonyManager.listen(phoneStateListener, flag)
    }

    /**
     * Adding a flag that is already present does nothing. Otherwise the whole combined mask is
     * passed again, not just the new flag.
     */
    fun addListenFlag(flag: Int) {
        if (!listenFlags.contains(flag)) {
            listenFlags.add(flag)
            applyListenFlags()
        }
    }

    /**
     * Removing an absent flag does nothing. Otherwise the listener is first cleared with
     * LISTEN_NONE and then registered again with the remaining flags. When the last flag goes,
     * both calls pass 0.
     */
    fun removeListenFlag(flag: Int) {
        if (listenFlags.contains(flag)) {
            listenFlags.remove(flag)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            applyListenFlags()
        }
    }

    /**
     * All hooks default to no-ops. A subclass overrides only the events whose flags it adds.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun onCallDisconnectCauseChanged2(disconnectCause: Int, preciseDisconnectCause: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onCallForwardingIndicatorChanged2(cfi: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onCallStateChanged2(state: Int, incomingNumber: String?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onCellInfoChanged2(cellInfo: List<CellInfo>?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onCellLocationChanged2(location: CellLocation?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onDataActivity2(direction: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onDataConnectionStateChanged2(state: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onDataConnectionStateWithNetworkType(state: Int, networkType: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onDisplayInfoChanged2(displayInfo: TelephonyDisplayInfo) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onMessageWaitingIndicatorChanged2(mwi: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onPreciseDataConnectionStateChanged2(state: PreciseDataConnectionState) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onRegistrationFailed2(cellIdentity: CellIdentity, chosenPlmn: String, domain: Int, causeCode: Int, additionalCauseCode: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onServiceStateChanged2(serviceState: ServiceState?) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onSignalStrengthChanged2(asu: Int) {
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onSignalStrengthsChanged2(signalStrength: SignalStrength?) {
    }

    /**
     * An exception thrown while handing the runnable to the event scheduler is logged through
     * Monitor and does not propagate into the telephony callback.
     */
    private fun runSafely(runnable: Runnable) {
        try {
            SchedulerRegistry.eventScheduler2.execute(runnable)
        } catch (ex: Exception) {
            Monitor.logException(ex)
        }
    }

}
