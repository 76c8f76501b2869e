/*
 * Declares a store that saves any number of LocalSpeedTest records and reads them all back.
 */
package it.renriza.vodafonelean.commons.database.speedtest

import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest

interface SpeedTestRepository {
    fun save(vararg tests: LocalSpeedTest)
    fun getAll(): List<LocalSpeedTest>
}
