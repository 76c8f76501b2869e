/*
 * Tracks active Speedometer objects with expiry times and tells SpeedtestListener instances when
 * the map reaches one entry and when it becomes empty. Entries past their expiry stay until
 * removeExpired, removeSpeedometer or clear drops them.
 */
package com.tm.observer

import com.tm.apis.Clock
import com.tm.speedtest.Speedometer

class SpeedtestRegistry {

    private val listeners: MutableList<SpeedtestListener> = ArrayList()
    private val expiryTimes: MutableMap<Speedometer, Long> = LinkedHashMap()

    /**
     * The validity in seconds is scaled by 1000 and added to now; with a validity of 30 and now at
     * 5,000, the result is 35,000.
     */
    private fun calculateExpiry(speedometer: Speedometer): Long = Clock.now() + speedometer.validitySeconds() * 1000

    fun clear() {
        listeners.clear()
        expiryTimes.clear()
    }

    @Synchronized
    fun addListener(listener: SpeedtestListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun addSpeedometer(speedometer: Speedometer) {
        expiryTimes[speedometer] = calculateExpiry(speedometer)
        // The notice fires whenever the map holds exactly one entry after the put, which includes
        // re-adding the only speedometer already present.
        when (expiryTimes.size) {
            1 -> synchronized(listeners) {
                listeners.forEach {
                    it.onFirstAdded()
                }
            }
        }
    }

    fun removeExpired(): Boolean {
        val now: Long = Clock.now()
        // The comparison is strict, so an entry whose expiry equals now survives this pass; no
        // listener is notified here.
        expiryTimes.entries.removeAll {
            it.value < now
        }
        return expiryTimes.isNotEmpty()
    }

    fun removeSpeedometer(speedometer: Speedometer) {
        expiryTimes.remove(speedometer)
        // The notice fires whenever the map is empty after the removal, even if the speedometer
        // was not present.
        when (expiryTimes.isEmpty()) {
            true -> synchronized(listeners) {
                listeners.forEach {
                    it.onLastRemoved()
                }
            }
            else -> Unit
        }
    }
}
