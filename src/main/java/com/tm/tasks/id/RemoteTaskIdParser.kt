/*
 * Turns a payload's "tasks" array into RemoteTaskId values. parseTask reads one entry, parseTasks
 * keeps those with a positive id, and parseAll marks them all as landing-zone tasks.
 */
package com.tm.tasks.id

import com.tm.apis.Clock
import org.json.JSONObject

object RemoteTaskIdParser {

    @JvmStatic
    fun parseAll(jsonObject: JSONObject): List<RemoteTaskId> {
        return parseTasks(jsonObject).map {
            it.copy(source = TaskSource.LANDING_ZONE)
        }
    }

    fun parseTasks(jsonObject: JSONObject): List<RemoteTaskId> {
        val list = mutableListOf<RemoteTaskId>()
        if (jsonObject.has("tasks")) {
            val jsonArray = jsonObject.optJSONArray("tasks")
            if (jsonArray != null) {
                for (j in 0 until jsonArray.length()) {
                    val task = parseTask(jsonArray.optJSONObject(j))
                    // Equality is by task id, so a repeated id keeps only its first entry's max
                    // age and campaign.
                    if (task.hasTaskId() && !list.contains(task)) {
                        list.add(task)
                    }
                }
            }
        }
        return list
    }

    fun parseTask(jsonObject: JSONObject?): RemoteTaskId {
        if (jsonObject == null) return RemoteTaskId()
        val taskId = if (jsonObject.has("id"))
            jsonObject.optLong("id", 0)
        else 0L

        val campaignId = if (jsonObject.has("campaign_id")) jsonObject.optString("campaign_id", "")
        else ""

        val maxAge = if (jsonObject.has("max_age_seconds"))
            jsonObject.optLong("max_age_seconds", 30)
        else
            30L

        // A missing or non-positive id yields the all-default id, whose hasTaskId is false, so
        // parseTasks drops it. Max age defaults to 30 seconds.
        return if (taskId > 0)
            RemoteTaskId(taskId, maxAge, 0, TaskSource.UNKNOWN, Clock.currentTimeMillis(), campaignId)
    else RemoteTaskId()
    }
}
