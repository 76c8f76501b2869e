/*
 * Lazily builds a single Room database and returns the same instance on every getDatabase call.
 * initialize must run first, or reading the lateinit context throws.
 */
package it.renriza.vodafonelean.commons.database

import android.content.Context
import androidx.room.Room

class DatabaseProvider {

    companion object {

        private var database: HoMobileDatabase? = null
        private lateinit var applicationContext: Context

        @JvmStatic
        fun initialize(applicationContext: Context) = init(applicationContext)

        private fun init(applicationContext: Context) {
            this.applicationContext = applicationContext
        }

        fun getDatabase(): HoMobileDatabase {
            if (database == null) {
                // Missing migrations drop and recreate the tables instead of failing, and queries
                // may run on the main thread.
                database = Room.databaseBuilder(
                    applicationContext,
                    HoMobileDatabase::class.java, "ho-mobile-db"
                )
                    .allowMainThreadQueries().fallbackToDestructiveMigration()
                    .build()
            }
            return database!!
        }
    }
}
