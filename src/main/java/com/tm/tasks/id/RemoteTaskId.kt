/*
 * Identifies a remotely delivered task and carries its timing: the minimum wait between
 * processings, when it was last processed and when it arrived. Equality rests on taskId alone, and
 * toJson writes the same keys fromJson reads.
 */
package com.tm.tasks.id

import com.tm.apis.Clock
import org.json.JSONObject
import kotlin.math.min

data class RemoteTaskId @JvmOverloads constructor(
    val taskId: Long = -1,
    val maxAgeSec: Long = 30,
    var lastTimeProcessed: Long = 0,
    val source: TaskSource = TaskSource.UNKNOWN,
    val receivedTs: Long = Clock.currentTimeMillis(),
    private val campaignId: String = ""
) {

    fun hasTaskId() = taskId > 0
    /**
     * Uses the task id as text only when the campaign id is empty. Otherwise it uses the campaign
     * id cut to at most 64 characters, so a 100-character campaign id gives its first 64.
     */
    fun getKey() =
        if (campaignId.isEmpty() && hasTaskId()) {
            taskId.toString()
        } else campaignId.substring(0, min(campaignId.length, 64))

    // Two ids are the same task when their task ids match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteTaskId) return false
        return taskId == other.taskId
    }

    override fun hashCode(): Int = taskId.hashCode()

    companion object {

        fun fromJson(json: JSONObject): RemoteTaskId {
            val defaults = RemoteTaskId()
            // getInt throws when "source" is missing or not a number. An unmatched code falls back
            // to UNKNOWN.
            val source = TaskSource.values().firstOrNull {
                it.code == json.getInt("source")
            } ?: defaults.source

            return RemoteTaskId(
                json.optLong("id", defaults.taskId),
                json.optLong("maxAgeSec", defaults.maxAgeSec),
                json.optLong("lastProcessed", defaults.lastTimeProcessed),
                source,
                json.optLong("receivedTs", defaults.receivedTs),
                json.optString("campaign", defaults.campaignId)
            )
        }

        fun RemoteTaskId.toJson() = JSONObject().apply {

            put("id", taskId)
            put("maxAgeSec", maxAgeSec)
            put("source", source.code)
            put("campaign", campaignId)
            put("receivedTs", receivedTs)
            put("lastProcessed", lastTimeProcessed)
        }
    }
}
