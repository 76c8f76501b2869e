package tasks.loader

import com.tm.autotest.AutoTestConfig
import com.tm.tasks.config.ActionElement
import com.tm.tasks.config.AutoTestTaskConfig
import com.tm.tasks.config.ConnTestTaskConfig
import com.tm.tasks.config.DeleteTaskConfig
import com.tm.tasks.config.GeoFencingElement
import com.tm.tasks.config.NotificationAction
import com.tm.tasks.config.NotificationAction.NotificationTypes
import com.tm.tasks.config.RuleElement
import com.tm.tasks.config.TaskConfig
import com.tm.tasks.config.TaskConfig.TaskType
import com.tm.tasks.config.TaskConfigImpl
import com.tm.tasks.id.RemoteTaskId
import org.json.JSONObject
import sdk.shared.location.BoundingArea

internal class TaskParser {

    /**
     * Uses a fresh RemoteTaskId, the same as parseTask's default.
     */
    fun parseTaskWithDefaults(jsonObject: JSONObject): TaskConfig {
        return parseTask(jsonObject, RemoteTaskId())
    }

    /**
     * Parses a single task element from the given [JSONObject].
     *
     * @param jsonObject The [JSONObject] to parse
     *
     * @return The parsed task represented by a [TaskConfig] object.
     */
    fun parseTask(jsonObject: JSONObject, remoteTask: RemoteTaskId = RemoteTaskId()): TaskConfig {
        // A missing "type" is passed as an empty string and resolved by TaskType.fromValue.
        val taskElementType = TaskType.fromValue(jsonObject.optString("type", ""))
        return when (taskElementType) {
            TaskType.DeleteTask -> parseDelete(jsonObject)
            TaskType.AutoTestTask -> parseAutoTest(jsonObject, remoteTask)
            TaskType.ConnectionTestTask -> parseConnectionTest(jsonObject)
            TaskType.EventTask -> parseEvent(jsonObject)
            // Unrecognised types are parsed as plain event tasks, so parsing still yields a
            // TaskConfigImpl.
            TaskType.Unknown -> parseEvent(jsonObject)
        }
    }

    /**
     * Parses the [TaskConfig] contained inside the given [JSONObject].
     *
     * @param jsonObject The json object containing the task data
     *
     * @return a [TaskConfig] configuration
     */
    fun parseEvent(jsonObject: JSONObject): TaskConfigImpl {
        val taskType = TaskType.fromValue(jsonObject.optString("type"))
        val taskName = jsonObject.optString("name")
        val taskId = jsonObject.optString("id")
        val ratType = jsonObject.optString("rattype")
        val networkType = TaskConfig.NetworkType.fromKey(ratType)
        // Converts minutes to milliseconds in Int arithmetic, for example 15 becomes 900000.
        // Inputs above 35791 minutes exceed the Int range.
        val txInterval = jsonObject.optInt("tx_interval_min") * 60000
        val start = jsonObject.optLong("start_long")
        // Converts the duration to milliseconds in Long arithmetic, for example 30 minutes adds
        // 1800000. Missing keys count as 0.
        val end = jsonObject.optLong("start_long") + jsonObject.optLong("dur_min") * 60000L
        // A missing sub-object is parsed from an empty one, so the rule and action hold defaults
        // instead of null.
        val rule = parseTaskRule(jsonObject.optJSONObject("task_rule") ?: JSONObject())
        val action =  parseAction(jsonObject.optJSONObject("task_action") ?: JSONObject())
        // Geofence fields are read from the task object itself, not from a nested object.
        val geoFence = parseLocation(jsonObject)

        return TaskConfigImpl(jsonObject, taskType, taskName, taskId, networkType, start, end,
                txInterval, geoFencingElement = geoFence, taskRule = rule, actionElement = action)
    }

    /**
     * Every missing field defaults to 0 or "". The constructor takes callDelaySec before the call
     * durations, which differs from the order they are read in.
     */
    fun parseTaskRule(jsonObject: JSONObject): RuleElement {
        val timeEventType = jsonObject.optString("type")
        val hourOfDayStart = jsonObject.optInt("hour_of_day_start")
        val hourOfDayEnd = jsonObject.optInt("hour_of_day_end")
        val monitorInterval = jsonObject.optInt("recurrency")
        val intervals = jsonObject.optInt("interval_sec")
        val numberOfTriggerevents = jsonObject.optInt("num_of_events")
        val callmindur = jsonObject.optInt("redial_call_min_dur_sec")
        val callmaxdur = jsonObject.optInt("redial_call_max_dur_sec")
        val callTriggerInterval = jsonObject.optInt("redial_call_timespan_sec")
        val callDelaySec = jsonObject.optInt("time_delay_min")

        return RuleElement(hourOfDayStart, hourOfDayEnd,
                monitorInterval, intervals, numberOfTriggerevents, callDelaySec, callmindur, callmaxdur,
                callTriggerInterval, timeEventType)
    }

    /**
     * Parses the [ActionElement] contained inside the given [JSONObject].
     *
     * @param jsonObject The json object containing the task data
     *
     * @return An [ActionElement] containing the action information
     */
    fun parseAction(jsonObject: JSONObject): ActionElement {
        val actionType = jsonObject.optString("type")
        val notTicker = jsonObject.optString("notif_ticker_text")
        val notTitle = jsonObject.optString("notif_title")
        val notText = jsonObject.optString("notif_summary")
        val url = jsonObject.optString("content")
        val nextTestUrl = jsonObject.optString("url")
        // Only the value 1 enables the tone. A missing key counts as off.
        val notTone = jsonObject.optInt("notif_tone", 0) == 1
        // If "notif_action" is absent the result is null. If it is present but not an object,
        // getJSONObject throws JSONException.
        val notAction = if (jsonObject.has("notif_action")) parseNotificationAction(jsonObject.getJSONObject("notif_action")) else null

        return ActionElement(notTicker, notTitle, notText, url,
                nextTestUrl, notTone, notAction, actionType)
    }

    /**
     * Parses the geoFencing area data contained inside the given [JSONObject].
     *
     * @param jsonObject The json object containing the task data
     *
     * @return a [GeoFencingElement] element
     */
    fun parseLocation(jsonObject: JSONObject): GeoFencingElement {
        // Uses -1.0 for each coordinate or radius that is missing.
        return GeoFencingElement(
                jsonObject.optDouble("center_lat", -1.0),
                jsonObject.optDouble("center_lon", -1.0),
                jsonObject.optDouble("radius_lat", -1.0),
                jsonObject.optDouble("radius_lon", -1.0))
    }

    fun parseNotificationAction(jsonObject: JSONObject): NotificationAction {
        val actionType = NotificationTypes.fromValue(jsonObject.optString("type"))
        val action = jsonObject.optString("action")

        return NotificationAction(actionType, action)
    }

    /**
     * Parses a delete task.
     *
     * @param jsonObject The [JSONObject] to parse
     *
     * @return The parsed delete task represented by a [DeleteTaskConfig] object.
     */
    fun parseDelete(jsonObject: JSONObject): DeleteTaskConfig {
        // The "_del" keys select what to delete, and the object's own task fields are still parsed
        // through parseEvent. The state is -1 when absent.
        val type = jsonObject.optString("type_del")
        val name = jsonObject.optString("name_del")
        val id = jsonObject.optString("id_del")
        val start = jsonObject.optLong("start_long_del")
        val end = jsonObject.optLong("end_long_del")
        val state = jsonObject.optInt("state_del", -1)
        val taskConfig = parseEvent(jsonObject)

        return DeleteTaskConfig(type, name, id, start, end, state, taskConfig)
    }

    /**
     * Parses an auto test configuration.
     *
     * @param jsonObject The [JSONObject] to parse
     *
     * @return The parsed auto test task represented by an [AutoTestTaskConfig] object.
     */
    fun parseAutoTest(jsonObject: JSONObject, remoteTask: RemoteTaskId): AutoTestTaskConfig {
        // Without "auto_cfg" the result has a null config and a default TaskConfigImpl, and
        // remoteTask is not used.
        return if (jsonObject.has("auto_cfg")) {
            val atJsonObject = jsonObject.getJSONObject("auto_cfg")

            val builder = AutoTestConfig.Builder(atJsonObject)
            // Missing id, start or duration become -1. Here "id" is read as a number, while
            // parseEvent reads it as a string.
            builder.setConfigId(jsonObject.optLong("id", -1))
            builder.setStartTimestamp(jsonObject.optLong("start_long", -1))
            builder.setDuration(jsonObject.optLong("dur_min", -1))

            val areaLatitude = jsonObject.optDouble("center_lat", -1.0)
            val areaLongitude = jsonObject.optDouble("center_lon", -1.0)
            val radiusLatitude = jsonObject.optDouble("radius_lat", -1.0)
            val radiusLongitude = jsonObject.optDouble("radius_lon", -1.0)

            builder.setBoundingArea(BoundingArea(areaLatitude,
                    areaLongitude, radiusLatitude, radiusLongitude))
            builder.setRemoteTask(remoteTask)

            val config = builder.build()
            // Runs during parsing and may switch off speed tests in the built config before it is
            // wrapped in the result.
            AutoTestConfigurator().handleTestConfig(config)

            val taskConfig = parseEvent(jsonObject)

            AutoTestTaskConfig(config, taskConfig)
        } else {
            AutoTestTaskConfig(null, TaskConfigImpl())
        }
    }

    /**
     * Parses a connection test task.
     *
     * @param jsonObject The [JSONObject] to parse
     *
     * @return The parsed connection task represented by a [ConnTestTaskConfig] object.
     */
    fun parseConnectionTest(jsonObject: JSONObject): ConnTestTaskConfig {
        // Converts minutes to milliseconds in Long arithmetic, for example 10 becomes 600000.
        val interval = jsonObject.optInt("conntest_interval_min") * 60000L
        // Only the value 1 enables GPS location.
        val enableGeoLocation = jsonObject.optInt("conntest_location_gps") == 1
        val taskConfig = parseEvent(jsonObject)

        return ConnTestTaskConfig(interval, enableGeoLocation, taskConfig)
    }

    /**
     * Parses a list of tasks from the given[JSONObject].
     *
     * @param jsonObj The [JSONObject] to parse
     *
     * @return A list of [TaskConfig] objects.
     */
    fun parseTaskList(jsonObj: JSONObject, remoteTask: RemoteTaskId ): List<TaskConfig> {
        val tasks = mutableListOf<TaskConfig>()

        // Without a "tasks" key the result is an empty list.
        if (jsonObj.has("tasks")) {
            val tasksArray = jsonObj.getJSONArray("tasks")

            for (taskIndex in 0 until tasksArray.length()) {
                // A non-object entry makes getJSONObject throw, which aborts parsing of the whole
                // list.
                val taskJSONObject = tasksArray.getJSONObject(taskIndex)

                if (taskJSONObject != null) {
                    // Every task in the list shares the same remoteTask.
                    tasks.add(parseTask(taskJSONObject, remoteTask))
                }
            }
        }

        return tasks
    }
}
