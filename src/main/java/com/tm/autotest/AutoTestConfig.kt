/*
 * AutoTestConfig holds the settings for a sequence of tasks and converts them to and from three
 * forms. writeTo adds a short-keyed block under "ATCFG" to a JsonMessage. toJson builds a
 * JSONObject with "core.auto.cfg.*" keys, and the Parser companion reads that form back. save
 * Base64-encodes toJson's output into PrefsStore, and loadSaved reverses it: it decodes the
 * string, parses it through a Builder and then appends the tasks. The task list is a shared
 * mutable object: Builder.build hands over its own list, and reset and addTask change that list in
 * place.
 */
package com.tm.autotest

import android.text.format.DateUtils
import android.util.Base64
import com.tm.apis.Clock
import com.tm.monitoring.Monitor
import com.tm.prefs.local.PrefsStore
import com.tm.tasks.id.RemoteTaskId
import sdk.shared.location.BoundingArea
import message.format.json.JsonMessage
import message.format.json.MessageWritable
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max

/**
 * configId -1 together with an empty task list is the state that isUnset reports. duration is
 * counted in minutes, as endTime shows. configInitTs defaults to Clock.now() when the object is
 * constructed. Because equals and hashCode include it, two configs with identical settings made at
 * different moments are not equal.
 */
class AutoTestConfig(
    var configId: Long = -1,
                     val loggingEnabled: Boolean = false,
                     var queuedTaskExecution: Boolean = false,
                     val acquireFullWakelockForSequence: Boolean = false,
                     val isRestartSequence: Boolean = false,
                     val runWithoutASTOptIn: Boolean = false,
                     val startTimestamp: Long = 0,
                     private val duration: Long =0,
                     var autoStartTasks: Boolean = false,
                     val boundingArea: BoundingArea? = BoundingArea(),
                     val tasks: MutableList<Task> = ArrayList(),
                     private val remoteTaskDef: RemoteTaskId? = null,
        private val configInitTs: Long = Clock.now()
): MessageWritable {

    /**
     * Fixed at 5 and written as "v" by writeTo. equals and hashCode also use it. toJson does not
     * write it and parse does not read it, so it plays no part in the saved form.
     */
    private val configVersion = 5

    /**
     * This is the message form, with short keys such as "qe" and "dur". It is not the form parse
     * reads; parse only understands the keys toJson writes. The whole block is added to the
     * caller's message as one nested entry under "ATCFG".
     */
    override fun writeTo(message: JsonMessage) {
        val configJson = JsonMessage()
        configJson.putInt("v", configVersion)
        configJson.putTimestamp("cits", configInitTs)
        configJson.putBoolean("qe", queuedTaskExecution)
        configJson.putBoolean("wl", acquireFullWakelockForSequence)
        configJson.putBoolean("log", loggingEnabled)
        configJson.putBoolean("restart", isRestartSequence)
        configJson.putLong("id", configId)
        configJson.putTimestamp("sts", startTimestamp)
        configJson.putLong("dur", duration)
        configJson.putBoolean("as", autoStartTasks)
        configJson.putBoolean("runWoOptIn", runWithoutASTOptIn)

        // The remote task block appears only when a remote task is set; otherwise the key is
        // absent entirely.
        if (remoteTaskDef != null) {
            val remoteTaskJsonMessage = JsonMessage()
            remoteTaskJsonMessage.putLong("id", remoteTaskDef.taskId)
            remoteTaskJsonMessage.putInt("source", remoteTaskDef.source.code)
            remoteTaskJsonMessage.putString("campaignId", remoteTaskDef.getKey())
            remoteTaskJsonMessage.putTimestamp("ts", remoteTaskDef.receivedTs)
            remoteTaskJsonMessage.putTimestamp("tsLastProc", remoteTaskDef.lastTimeProcessed)
            remoteTaskJsonMessage.putLong("maxAge", remoteTaskDef.maxAgeSec)

            configJson.putMessage("remoteTask", remoteTaskJsonMessage)
        }
        // hasBoundingArea has already checked for null, and boundingArea is a val, so the non-null
        // assertion cannot throw here.
        if (hasBoundingArea()) {
            boundingArea!!.appendTo(configJson)
        }
        configJson.putList("tasks", "t", tasks)

        message.putMessage("ATCFG", configJson)
    }

    /**
     * The list is cleared in place, so any other holder of the same list sees it empty too. Start
     * time, duration, bounding area and the other flags stay as they were. After reset, isUnset
     * returns true because the list is empty and configId is -1.
     */
    fun reset() {
        if (tasks.isNotEmpty()) {
            tasks.clear()
        }
        configId = -1
        queuedTaskExecution = false
    }

    fun addTask(task: Task) {
        tasks.add(task)
    }

    /**
     * Example: a start of 1,000,000 ms and a duration of 30 give 1,000,000 + 30 × 60,000 =
     * 2,800,000. If either value is zero or negative the result is -1. That includes the -1 that
     * parse stores when a key is missing.
     */
    val endTime: Long
        get() {
            if (startTimestamp > 0 && duration > 0) {
                return startTimestamp + duration * DateUtils.MINUTE_IN_MILLIS
            }
            return -1
        }

    /**
     * For each task, the longer of getMinIntervalMs and intervalSec in milliseconds is used, plus
     * the task's delay. Example: task A has 5,000 and 10 s, giving 10,000, plus a 2,000 delay, for
     * 12,000. Task B has 20,000 and 3 s, giving 20,000, with no delay. Queued execution adds the
     * tasks up to 32,000. Otherwise the longest task wins, giving 20,000. An empty list gives 0.
     */
    fun computeTotalDuration(): Long {
        var aggregatedTime: Long = 0
        if (tasks.isNotEmpty()) {
            for (task in tasks) {
                val minInterval = max(task.getMinIntervalMs(), (task.intervalSec * 1000).toLong())
                if (queuedTaskExecution) {
                    aggregatedTime += minInterval + task.getDelayMs()
                } else {
                    aggregatedTime = max(aggregatedTime, minInterval + task.getDelayMs())
                }
            }
        }
        return aggregatedTime
    }

    fun hasBoundingArea(): Boolean {
        return boundingArea != null && boundingArea.isDefined
    }

    /**
     * Only the task list and configId are checked. A config parsed without an id key gets configId
     * 0 from optLong, so it does not count as unset.
     */
    val isUnset: Boolean
        get() {
            return tasks.isEmpty() && configId == -1L
        }

    /**
     * Any exception from building or encoding the JSON is logged, and the method then falls
     * through to returning an empty string.
     */
    private fun toBase64(): String {
        try {
            val configJson = toJson()
            return Base64.encodeToString(configJson.toString().toByteArray(), Base64.NO_WRAP)
        } catch (ex: Exception) {
            Monitor.logException(ex)
        }
        return ""
    }

    /**
     * autostart and allow.without.optin are written as the numbers 1 or 0, while the other four
     * flags are written as the strings "1" or "0". parse reads all of them with optInt, which in
     * org.json also converts numeric strings, so both kinds round-trip. Tasks and bounding-area
     * keys are written only when present or defined.
     */
    fun toJson(): JSONObject {
        val configJson = JSONObject()
        configJson.put("core.auto.cfg.id", configId)
        configJson.put("core.auto.cfg.start", startTimestamp)
        configJson.put("core.auto.cfg.dur", duration)
        configJson.put("core.auto.cfg.autostart", if (autoStartTasks) 1 else 0)
        configJson.put("core.auto.cfg.allow.without.optin", if (runWithoutASTOptIn) 1 else 0) // 0 default

        // parse reads this exact key and keeps the value only when it is positive.
        configJson.put("core.auto.cfg.intitts", configInitTs)

        if (boundingArea != null && boundingArea.isDefined) {
            configJson.put("core.auto.cfg.bound.latcenter", boundingArea.latCenter)
            configJson.put("core.auto.cfg.bound.loncenter", boundingArea.lonCenter)
            configJson.put("core.auto.cfg.bound.latradius", boundingArea.latRadius)
            configJson.put("core.auto.cfg.bound.lonradius", boundingArea.lonRadius)
        }

        if (remoteTaskDef != null) {
            // with(RemoteTaskId) brings the companion's toJson extension into scope. parse reads
            // this key back with getJSONObject and RemoteTaskId.fromJson, so the two must stay in
            // step.
            val remoteTaskString = with(RemoteTaskId) { remoteTaskDef.toJson() }
            configJson.put("remoteTask", remoteTaskString)
        }

        configJson.put("core.auto.cfg.seq.queued", if (queuedTaskExecution) "1" else "0")
        configJson.put("core.auto.cfg.seq.wl", if (acquireFullWakelockForSequence) "1" else "0")
        configJson.put("core.auto.cfg.log", if (loggingEnabled) "1" else "0")
        configJson.put("core.auto.cfg.seq.restart", if (isRestartSequence) "1" else "0")
        if (tasks.isNotEmpty()) {
            val taskArr = JSONArray()
            for (task in tasks) {
                taskArr.put(task.toJson())
            }
            configJson.put("core.auto.cfg.seq.tasks", taskArr)
        }
        return configJson
    }

    /**
     * Writes the Base64 text of toJson into PrefsStore; loadSaved reads it back.
     */
    fun save() {
        PrefsStore.saveAutoTestConfig(toBase64())
    }

    override fun toString(): String {
        return "AutoTestConfig{" + "queuedTaskExecution=" + queuedTaskExecution + ", " +
                "acquireFullWakelockForSequence=" + acquireFullWakelockForSequence + ", " +
                "tasks=" + tasks + ", " + "loggingEnabled=" + loggingEnabled + ", " +
                "configId=" + "'" + configId + "'" + ", " + "startTimestamp=" + startTimestamp +
                ", " + "duration=" + duration + ", " + "autoStartTasks=" + autoStartTasks + ", " +
                "boundingArea=" + boundingArea + ", " + "configVersion=" + configVersion +
                ", " + "configId=" + configId + ", " + "configInitTs=" + configInitTs + ", " +
                "isRestartSequence=" + isRestartSequence + ", " +
                "runWithoutASTOptIn=" + runWithoutASTOptIn + ", " +
                "remoteTaskDef=" + remoteTaskDef + "}"
    }

    /**
     * Every constructor field plus configVersion is compared, and tasks are compared as lists,
     * element by element in order. hashCode mixes the same fields, so equal configs hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as AutoTestConfig

        if (configId != that.configId) return false
        if (loggingEnabled != that.loggingEnabled) return false
        if (queuedTaskExecution != that.queuedTaskExecution) return false
        if (acquireFullWakelockForSequence != that.acquireFullWakelockForSequence) return false
        if (isRestartSequence != that.isRestartSequence) return false
        if (runWithoutASTOptIn != that.runWithoutASTOptIn) return false
        if (startTimestamp != that.startTimestamp) return false
        if (duration != that.duration) return false
        if (autoStartTasks != that.autoStartTasks) return false
        if ((boundingArea != that.boundingArea)) return false
        if ((tasks != that.tasks)) return false
        if ((remoteTaskDef != that.remoteTaskDef)) return false
        if (configInitTs != that.configInitTs) return false
        return configVersion == that.configVersion
    }

    override fun hashCode(): Int {
        // configId is folded as a Long by XORing its high half into its low half. Example: -1 is
        // all ones, and -1 xor (-1 ushr 32) leaves only the high 32 bits set, which toInt turns
        // into 0.
        var result = (configId xor (configId ushr 32)).toInt()
        result = 31 * result + loggingEnabled.hashCode()
        result = 31 * result + queuedTaskExecution.hashCode()
        result = 31 * result + acquireFullWakelockForSequence.hashCode()
        result = 31 * result + isRestartSequence.hashCode()
        result = 31 * result + runWithoutASTOptIn.hashCode()
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + autoStartTasks.hashCode()
        result = 31 * result + (boundingArea?.hashCode()?:0)
        result = 31 * result + tasks.hashCode()
        result = 31 * result + (remoteTaskDef?.hashCode()?:0)
        result = 31 * result + configInitTs.hashCode()
        result = 31 * result + configVersion
        return result
    }

    /**
     * Reads the JSONObject form written by toJson, either straight from JSON or from the Base64
     * text stored by save.
     */
    companion object Parser {
        @JvmStatic
        fun loadSaved(): AutoTestConfig? {
            val savedConfig = PrefsStore.loadAutoTestConfig()
            // An empty stored value gives null without any decoding.
            if (savedConfig.isNotEmpty()) {
                return deserialize(savedConfig)
            }
            return null
        }

        /**
         * Decodes using the same NO_WRAP flag that toBase64 used. Any failure is logged and gives
         * null: bad Base64, malformed JSON, or an exception thrown inside parse, such as a
         * non-object task entry.
         */
        private fun deserialize(configString: String): AutoTestConfig? {
            try {
                val bytes = Base64.decode(configString, Base64.NO_WRAP)
                return parse(JSONObject(String(bytes)))
            } catch (ex: Exception) {
                Monitor.logException(ex)
            }
            return null
        }

        /**
         * When keys are missing, the defaults are: configId 0, start and duration -1, and every
         * flag false. Each Builder flag is set explicitly here, so none of the Builder's own
         * defaults survive except configInitTs and the remote task.
         */
        fun parse(jsonObj: JSONObject): AutoTestConfig {
            val retBuilder = Builder()
            retBuilder.setConfigId(jsonObj.optLong("core.auto.cfg.id"))
            retBuilder.setStartTimestamp(jsonObj.optLong("core.auto.cfg.start", -1))
            retBuilder.setDuration(jsonObj.optLong("core.auto.cfg.dur", -1))
            retBuilder.setAutoStartTasks(jsonObj.optInt("core.auto.cfg.autostart", 0) > 0)
            retBuilder.setRunWithoutASTOptIn(jsonObj.optInt("core.auto.cfg.allow.without.optin", 0) > 0)
            // These four flags are true only for exactly 1, while autostart and optin above accept
            // any positive value. For example, a stored 2 turns autostart on but leaves queued
            // off.
            val seqExec = jsonObj.optInt("core.auto.cfg.seq.queued", 0)
            retBuilder.setQueuedTaskExecution(seqExec == 1)
            val wlQueuedExec = jsonObj.optInt("core.auto.cfg.seq.wl", 0)
            retBuilder.setAcquireFullWakelockForSequence(wlQueuedExec == 1)
            val loggingEnabled = jsonObj.optInt("core.auto.cfg.log", 0)
            retBuilder.setLoggingEnabled(loggingEnabled == 1)

            val restart = jsonObj.optInt("core.auto.cfg.seq.restart", 0)
            retBuilder.setRestartSequence(restart == 1)

            // A bounding area is always set after parsing, never null. Any missing coordinate
            // becomes -1.0.
            val boundingArea = BoundingArea(
                jsonObj.optDouble("core.auto.cfg.bound.latcenter", -1.0),
                jsonObj.optDouble("core.auto.cfg.bound.loncenter", -1.0),
                jsonObj.optDouble("core.auto.cfg.bound.latradius", -1.0),
                jsonObj.optDouble("core.auto.cfg.bound.lonradius", -1.0)
            )
            retBuilder.setBoundingArea(boundingArea)

            // If the timestamp is missing or not positive, the Builder keeps the Clock.now() it
            // took when it was created.
            if (jsonObj.optLong("core.auto.cfg.intitts", -1L) > 0) {
                retBuilder.setConfigInitTs(jsonObj.optLong("core.auto.cfg.intitts", -1))
            }
            // getJSONObject throws if the value is not an object. The exception leaves parse and
            // ends up in deserialize's catch when the config is loaded from prefs.
            if (jsonObj.has("remoteTask")) {
                retBuilder.setRemoteTask(
                    RemoteTaskId.fromJson(jsonObj.getJSONObject("remoteTask"))
                )
            }
            // Tasks are appended after build, so they go into the built config's list. Missing
            // global objects reach Task as null.
            val result = retBuilder.build()
            val globalStObj = jsonObj.optJSONObject("core.auto.cfg.global.st")
            val globalCallObj = jsonObj.optJSONObject("core.auto.cfg.global.call")
            val globalDataObj = jsonObj.optJSONObject("core.auto.cfg.global.data")
            val globalNetTestObj = jsonObj.optJSONObject("core.auto.cfg.global.st")

            // Tasks keep their array order. If any entry is not a JSON object, getJSONObject
            // throws and the whole parse fails rather than skipping that entry.
            if (jsonObj.has("core.auto.cfg.seq.tasks")) {
                val taskArr = jsonObj.getJSONArray("core.auto.cfg.seq.tasks")
                val taskCount = taskArr.length()
                for (i in 0..<taskCount) {
                    val taskObj = taskArr.getJSONObject(i)
                    val task = Task(
                        taskObj, globalStObj, globalCallObj,
                        globalDataObj
                    )
                    result.addTask(task)
                }
            }
            return result
        }
    }

    /**
     * Unlike the class's constructor defaults, the Builder starts with queued execution and the
     * wakelock flag set to true. configInitTs is fixed when the Builder is created, not when build
     * is called.
     */
    class Builder() {

        private var configId: Long = -1
        private var queuedTaskExecution = true
        private var acquireFullWakelockForSequence = true
        private var loggingEnabled = false
        private var restartSequence: Boolean = false
        private var runWithoutASTOptIn: Boolean = false
        private var startTimestamp: Long = 0
        private var duration: Long = 0
        private var autoStartTasks = false
        private var boundingArea: BoundingArea? = BoundingArea()
        private val tasks: MutableList<Task> = ArrayList()
        private var remoteTask: RemoteTaskId? = null
        private var configInitTs: Long = Clock.now()

        /**
         * Parses the object completely, then copies every field. Tasks are copied into the
         * Builder's own list with addAll, so later changes to this Builder do not touch
         * parsedConfig's list.
         */
        constructor(jsonObject: JSONObject) : this() {
            val parsedConfig = Parser.parse(jsonObject)

            this.configId = parsedConfig.configId
            this.loggingEnabled = parsedConfig.loggingEnabled
            this.queuedTaskExecution = parsedConfig.queuedTaskExecution
            this.acquireFullWakelockForSequence = parsedConfig.acquireFullWakelockForSequence
            this.restartSequence = parsedConfig.isRestartSequence
            this.runWithoutASTOptIn = parsedConfig.runWithoutASTOptIn
            this.startTimestamp = parsedConfig.startTimestamp
            this.duration = parsedConfig.duration
            this.autoStartTasks = parsedConfig.autoStartTasks
            this.configInitTs = parsedConfig.configInitTs
            this.boundingArea = parsedConfig.boundingArea
            this.remoteTask = parsedConfig.remoteTaskDef
            tasks.addAll(parsedConfig.tasks)
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setBoundingArea(boundingArea: BoundingArea?): Builder {
            this.boundingArea = boundingArea
            return this
        }

        fun setRemoteTask(remoteTask: RemoteTaskId): Builder {
            this.remoteTask = remoteTask
            return this
        }

        fun setRestartSequence(isRestartSequence: Boolean): Builder {
            this.restartSequence = isRestartSequence
            return this
        }

        /**
         * The Builder's own task list is passed on, not a copy. Configs built twice from one
         * Builder, and the Builder itself, all share that list, so reset or addTask on one shows
         * up in all of them.
         */
        fun build(): AutoTestConfig {
            return AutoTestConfig(
                configId, loggingEnabled, queuedTaskExecution, acquireFullWakelockForSequence,
                restartSequence, runWithoutASTOptIn, startTimestamp, duration, autoStartTasks,
                boundingArea, tasks, remoteTask, configInitTs
            )
        }

        fun setConfigId(configId: Long): Builder {
            this.configId = configId
            return this
        }

        fun setAcquireFullWakelockForSequence(acquireFullWakelockForSequence: Boolean): Builder {
            this.acquireFullWakelockForSequence = acquireFullWakelockForSequence
            return this
        }

        fun setConfigInitTs(configCreationTs: Long): Builder {
            this.configInitTs = configCreationTs
            return this
        }

        fun setRunWithoutASTOptIn(runWithoutASTOptIn: Boolean): Builder {
            this.runWithoutASTOptIn = runWithoutASTOptIn
            return this
        }

        fun setStartTimestamp(startTimestamp: Long): Builder {
            this.startTimestamp = startTimestamp
            return this
        }

        fun setAutoStartTasks(autoStartTasks: Boolean): Builder {
            this.autoStartTasks = autoStartTasks
            return this
        }

        fun setLoggingEnabled(loggingEnabled: Boolean): Builder {
            this.loggingEnabled = loggingEnabled
            return this
        }

        fun setQueuedTaskExecution(queuedTaskExecution: Boolean): Builder {
            this.queuedTaskExecution = queuedTaskExecution
            return this
        }
    }
}
