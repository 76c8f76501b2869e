package com.tm.tracing

import com.tm.device.InterfaceStats
import com.tm.prefs.local.LocalPreferences
import com.lanberio.runtime.SdkCore
import com.tm.runtime.system.CellProvider
import com.tm.runtime.system.WifiProvider
import java.io.File

/**
 * Detects which known network interface is present and tracks the bytes
 * received and transmitted on it while it stays active.
 */
internal class InterfaceTracker {

    private val cellProvider: CellProvider
    private val wifiProvider: WifiProvider

    /** Names of detected interfaces, persisted in local preferences. */
    private val seenInterfaces = HashSet<String>()

    /** Baseline byte counters of the current interface (1 = received, 2 = transmitted). */
    private val baselines = HashMap<Int, Long>(2)

    /** Ordered map of interface types to their known OS-level interface names. */
    private val interfaceGroups: Map<Int, List<String>>

    /** Interface type from the last detection cycle. */
    var interfaceType = 0
        private set

    /** Interface name from the last detection cycle. */
    private var lastInterface = "unknown"

    /** Bytes received since the last counter reset. */
    var rxDelta: Long = 0L
        private set

    /** Bytes transmitted since the last counter reset. */
    var txDelta: Long = 0L
        private set

    /**
     * Builds the known interface-name groups and loads previously seen
     * interfaces from persistent storage.
     */
    init {
        loadSeenInterfaces()
        val locator = SdkCore.locator
        cellProvider = locator.settingsStatic
        wifiProvider = locator.networkCompanion
        interfaceGroups = mapOf(
            1 to listOf(
                "wlan0",
                "wl0.1",
                "swlan0"
            ),
            2 to listOf(
                "rndis0",
                "usb0"
            ),
            3 to listOf(
                "bt-pan",
                "bnep0"
            )
        )
    }

    /**
     * Returns the first name, in list order, whose /sys/class/net entry exists, or null.
     */
    private fun findActiveInterface(list: List<String>) =
        list.firstOrNull {
            interfaceExists(it)
        }


    /**
     * Detects the currently active network interface and updates the traffic deltas.
     *
     * Interfaces reported by the wifi provider are checked first, then the known
     * interface groups. The deltas keep growing while interface and type stay the
     * same, or while no baseline is held; otherwise the counters are reset.
     */
    fun detectInterface() {
        // Names from the wifi provider take precedence over the fixed interface groups.
        var detectedName = wifiProvider.getInterfaceNames().firstOrNull {
            interfaceExists(it)
        }
        if (detectedName == null) {
            interfaceType = 0
            // The groups are checked in insertion order of mapOf: type 1, then 2, then 3.
            for ((type, names) in interfaceGroups) {
                detectedName = findActiveInterface(names)
                if (detectedName != null) {
                    val isWlan = type == 1
                    if (isWlan) {
                        // A wlan interface counts only while cellular is connected and not
                        // roaming. Otherwise the loop continues. If no later group has an active
                        // interface, detectedName ends up null and the counters are reset.
                        if (isNonRoamingConnected()) {
                            interfaceType = type
                            break
                        }
                    } else {
                        interfaceType = type
                        break
                    }
                }
            }
        } else {
            // 4 marks a provider-reported name that is in no group. It becomes 1 when cellular is
            // connected and not roaming.
            interfaceType = 4
            for ((type, names) in interfaceGroups) {
                if (names.contains(detectedName)) {
                    interfaceType = type
                    break
                }
            }
            if (interfaceType == 4 && isNonRoamingConnected()) {
                interfaceType = 1
            }
            // Only provider-reported names are persisted. Names found through the groups are not
            // recorded.
            recordInterface(detectedName)
        }
        if (detectedName != null) {
            val interfaceChanged = detectedName != lastInterface
            val typeChanged = interfaceType != lastInterfaceType
            val counterReset = baselines.isEmpty()
            // && binds tighter than ||. Counters update when neither interface nor type changed,
            // or when no baseline is held, as after a reset. In every other case they are reset.
            if (!interfaceChanged && !typeChanged || counterReset) {
                updateCounters(detectedName)
            } else {
                resetCounters()
            }
            lastInterface = detectedName
        } else {
            interfaceType = 0
            lastInterface = "unknown"
            resetCounters()
        }
        lastInterfaceType = interfaceType
    }

    /** Serializes all seen interface names to a `#`-delimited string for persistence. */
    fun joinSeenInterfaces(): String = seenInterfaces.joinToString("#")

    private fun recordInterface(name: String) {
        if (!seenInterfaces.contains(name)) {
            seenInterfaces.add(name)
            // Preferences are written only when a new name is added.
            LocalPreferences.setSeenInterfaces(joinSeenInterfaces())
        }
    }

    /**
     * The presence of /sys/class/net/<name> is taken as the interface being present.
     */
    private fun interfaceExists(name: String): Boolean =
        File("/sys/class/net/$name").exists()

    // The first reading after a reset becomes the baseline for the deltas.
    private fun updateCounters(interfaceName: String) {
        val currentRx = InterfaceStats.getRxBytes(interfaceName)
        val currentTx = InterfaceStats.getTxBytes(interfaceName)
        // Example: baseline rx 1000 and current rx 1500 give rxDelta 500. A current counter below
        // the baseline gives a negative delta.
        if (baselines.isEmpty()) {
            baselines[1] = currentRx
            baselines[2] = currentTx
        }
        rxDelta = 0L
        txDelta = 0L
        if (baselines.containsKey(1)) {
            val baselineRx = baselines[1]!!
            rxDelta = currentRx - baselineRx
        }
        if (baselines.containsKey(2)) {
            val baselineTx = baselines[2]!!
            txDelta = currentTx - baselineTx
        }
    }

    private fun isNonRoamingConnected(): Boolean =
        !cellProvider.isRoaming() && cellProvider.isConnected()

    private fun loadSeenInterfaces() {
        val saved = LocalPreferences.getSeenInterfaces()
        if (saved != null) {
            seenInterfaces.addAll(saved.split("#".toRegex()))
        }
    }

    /**
     * Clearing the baselines makes the next updateCounters take a fresh baseline.
     */
    private fun resetCounters() {
        rxDelta = 0L
        txDelta = 0L
        baselines.clear()
    }

    /** Last interface type seen in the previous cycle. */
    private var lastInterfaceType = 0
}
