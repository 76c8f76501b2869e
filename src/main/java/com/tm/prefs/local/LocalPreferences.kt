package com.tm.prefs.local

/** Values the SDK keeps between runs: the last service trace time and the interfaces seen. */
internal object LocalPreferences {

    private var lastTraceTime by PreferenceDelegate("KEY_LAST_SERVICE_TRACE_TS", -1L)
    private var seenNames by PreferenceDelegate("KEY_SEEN_INTERFACES", "")
    private val stored by PreferenceDelegate("KEY_STORED_VALUE", 0)

    @JvmStatic
    fun getLastServiceTraceTime(): Long = lastTraceTime

    @JvmStatic
    fun setLastServiceTraceTime(time: Long) {
        lastTraceTime = time
    }

    /** The interface names seen so far, "#"-separated. */
    @JvmStatic
    fun getSeenInterfaces(): String = seenNames

    @JvmStatic
    fun setSeenInterfaces(names: String) {
        seenNames = names
    }

    @JvmStatic
    fun getStoredValue(): Int = stored
}
