/*
 * Wraps one task's JSON and resolves its timing and speed-test settings, falling back to the
 * sequence-wide objects when the task lacks its own. writeTo sends a reduced summary of these
 * values.
 */
package com.tm.autotest

import android.text.format.DateUtils
import message.format.json.JsonMessage
import message.format.json.MessageWritable
import org.json.JSONObject

/**
 * One task of an auto-test sequence, read from its JSON with the sequence's global speed-test,
 * call and data settings as defaults.
 */
class Task(
    private val json: JSONObject,
    private val globalSpeedTest: JSONObject?,
    private val globalCall: JSONObject?,
    private val globalData: JSONObject?
) : MessageWritable {

    /** Which parts of a speed test the task runs. */
    class SpeedTestSettings(json: JSONObject?) {
        var downloadTestEnabled: Boolean = json?.optBoolean("dl", true) ?: true
            private set
        var uploadTestEnabled: Boolean = json?.optBoolean("ul", true) ?: true
            private set

        fun setDownloadTestEnabled(enabled: Boolean) {
            downloadTestEnabled = enabled
        }

        fun setUploadTestEnabled(enabled: Boolean) {
            uploadTestEnabled = enabled
        }
    }

    val type: String = json.optString("type")
    val intervalSec: Int = json.optInt("interval_sec")
    /**
     * A task's own st object replaces the global one entirely, with no merging. Missing dl or ul
     * keys, or no object at all, default to enabled.
     */
    val speedTestConfig = SpeedTestSettings(json.optJSONObject("st") ?: globalSpeedTest)

    /**
     * A delay_sec of 5 gives 5000, and a missing key gives 0.
     */
    fun getDelayMs(): Long = json.optLong("delay_sec") * DateUtils.SECOND_IN_MILLIS

    /**
     * Call settings win whenever a call object exists, even one without min_interval_sec, which
     * then yields 0. Data settings are read only when neither the task nor the sequence has a call
     * object.
     */
    fun getMinIntervalMs(): Long =
        (json.optJSONObject("call") ?: globalCall)?.optLong("min_interval_sec")?.times(DateUtils.SECOND_IN_MILLIS)
            ?: (json.optJSONObject("data") ?: globalData)?.optLong("min_interval_sec")?.times(DateUtils.SECOND_IN_MILLIS) ?: 0

    fun toJson(): JSONObject = json

    override fun writeTo(message: JsonMessage) {
        message.putString("type", type)
        // The interval is written in seconds, while the delay is written in milliseconds.
        message.putInt("interval", intervalSec)
        message.putLong("delay", getDelayMs())
        message.putBoolean("dl", speedTestConfig.downloadTestEnabled)
        message.putBoolean("ul", speedTestConfig.uploadTestEnabled)
    }
}
