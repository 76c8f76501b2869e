/*
 * Groups persisted speed-test bookkeeping (test counters for mobile and Wi-Fi, the last test
 * timestamp, and the last downlink value with its own timestamp), each read and written through
 * PreferenceDelegate under its own key.
 */
package com.tm.prefs.local

object SpeedTestPrefs {

    private const val KEY_SPEEDTEST_TS = "KEY_SPEEDTEST_TS"
    private const val KEY_SPEEDTEST_NUM_WIFI = "KEY_SPEEDTEST_NUM_WIFI"
    private const val KEY_SPEEDTEST_NUM_MOBILE = "KEY_SPEEDTEST_NUM_MOBILE"
    private const val KEY_LAST_ST_DL = "KEY_LAST_ST_DL"
    private const val KEY_LAST_ST_DL_TS = "KEY_LAST_ST_DL_TS"

    /**
     * The type of each default sets the property type: the counters are Int, while the timestamps
     * and the speed are Long.
     */
    var dailySpeedTestCounterMobile by PreferenceDelegate(KEY_SPEEDTEST_NUM_MOBILE, 0)
    var dailySpeedTestCounterWifi by PreferenceDelegate(KEY_SPEEDTEST_NUM_WIFI, 0)
    var speedTestTs by PreferenceDelegate(KEY_SPEEDTEST_TS, 0L)

    var lastMeasuredDownlinkSpeed by PreferenceDelegate(KEY_LAST_ST_DL, 0L)
    var lastMeasuredDownlinkSpeedTs by PreferenceDelegate(KEY_LAST_ST_DL_TS, 0L)

}
