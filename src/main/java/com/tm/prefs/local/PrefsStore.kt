package com.tm.prefs.local

/** The speed-test opt-in and the Base64 copy of the auto-test configuration. */
internal object PrefsStore {

    private val speedTestOptIn by PreferenceDelegate("KEY_SPEEDTEST_OPT_IN", false)
    private var autoTestConfig by PreferenceDelegate("KEY_AUTO_TEST_CONFIG", "")

    @JvmStatic
    fun hasSpeedTestOptIn(): Boolean = speedTestOptIn

    @JvmStatic
    fun loadAutoTestConfig(): String = autoTestConfig

    @JvmStatic
    fun saveAutoTestConfig(config: String) {
        autoTestConfig = config
    }
}
