/*
 * Declares the Room database with the LocalSpeedTest entity at schema version 1. It uses
 * DatabaseTypeConverter for HoForHomeLocation values and exposes SpeedTestRepository as its DAO.
 */
package it.renriza.vodafonelean.commons.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest
import it.renriza.vodafonelean.commons.database.speedtest.SpeedTestRepository

@Database(entities = [LocalSpeedTest::class], version = 1)
@TypeConverters(DatabaseTypeConverter::class)
abstract class HoMobileDatabase : RoomDatabase() {

    abstract fun getConsentDao(): SpeedTestRepository
}
