package com.tm.prefs.local

/** Counts the reboots the SDK has seen. */
internal object LocalPrefs {

    private var reboots by PreferenceDelegate("KEY_REBOOT_COUNTER", 0)

    @JvmStatic
    fun getRebootCounter(): Int = reboots

    @JvmStatic
    fun setRebootCounter(counter: Int) {
        reboots = counter
    }
}
