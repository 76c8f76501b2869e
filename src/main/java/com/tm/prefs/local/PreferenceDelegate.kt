/*
 * Maps a Kotlin property onto one key of the preference file opened by PrefsInitializer, choosing
 * the typed getter or putter from the runtime type. Both directions call PrefsInitializer.prefs(),
 * so they throw until PrefsInitializer.init has run.
 */
package com.tm.prefs.local

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the SDK's preferences under key; default is returned until it is written. */
internal class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val prefs = PrefsInitializer.prefs()
        // The type is chosen from default and not from T, so default must be an Int, Long, Boolean
        // or String; any other type throws on first read. A Long key therefore needs a default
        // such as -1L, because a default of -1 would read through getInt.
        return when (default) {
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is String -> prefs.getString(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val editor = PrefsInitializer.prefs().edit()
        // Writes are chosen by the type of the value. apply() updates the in-memory preferences at
        // once and writes to disk later, so a read straight after a write sees the new value.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        editor.apply()
    }
}
