package com.tm.prefs.local

import android.content.Context
import android.content.SharedPreferences
import com.tm.configuration.Configuration

/** Opens the SDK's preference file; every prefs object of the SDK reads and writes it. */
internal object PrefsInitializer {

    private const val PREFS_NAME = "netperform_sdk"

    @Volatile
    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context, configuration: Configuration) {
        preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun prefs(): SharedPreferences = checkNotNull(preferences) { "NetPerform preferences are not initialized" }
}
