/*
 * Defines the common view of a task configuration, with its type, schedule, fence, notification,
 * rule and mutable state, plus checks derived from them. execute marks the task active and passes
 * it to the monitor core through addTask. NetworkType and TaskType map string keys to enum values,
 * with unmatched keys falling back to UNKNOWN or Unknown.
 */
package com.tm.tasks.config

import com.tm.monitoring.Monitor
import org.json.JSONObject

internal interface TaskConfig {
    val taskType: TaskType
    val geoFence: GeoFencingElement
    val notificationAction: ActionElement?
    val numOfEvents: Int
    val period: Long
    val intervalMs: Long
    val name: String
    val networkType: NetworkType
    val typeName: String
    var state: Int
    val ruleElement: RuleElement?
    fun toJson():JSONObject

    fun hasNotification() = notificationAction != null

    fun hasGeoFence() = geoFence.isSet()

    fun hasRuleElement() = ruleElement != null

    fun hasEvents() = numOfEvents > 0

    fun isStateActive() = state == 1

    /**
     * Needs both values positive, so period 60000 with interval 0 is not periodic.
     */
    fun hasPeriod() = period > 0 && intervalMs > 0

    /** Connection tests and periodic tasks are stored and run later; the others are handled at once. */
    val isRunnable: Boolean get() = taskType == TaskType.ConnectionTestTask || hasPeriod()

    /**
     * The state is set before addTask, so the core receives an already active task.
     */
    fun execute() {
        // 1 marks the task as active
        state = 1
        Monitor.getInstance().sdkCore.addTask(this)
    }

    enum class NetworkType {
        MOBILE, WIFI, UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "M" gives UNKNOWN.
             */
            fun fromKey(key: String): NetworkType {
                return if (key == "m") {
                    MOBILE
                } else if (key == "w") {
                    WIFI
                } else {
                    UNKNOWN
                }
            }
        }
    }

    public enum class TaskType(private val value: String) {
        Unknown(""),
        DeleteTask("delete_tasks"),
        EventTask("event_task"),
        AutoTestTask("autotest_task"),
        ConnectionTestTask("conn_test");

        /**
         * Returns the key instead of the constant name, so ConnectionTestTask prints as
         * "conn_test".
         */
        override fun toString(): String {
            return value
        }

        companion object {
            /**
             * Reverses toString, and any unlisted string gives Unknown.
             */
            fun fromValue(value: String): TaskType {
                return when (value) {
                    "conn_test" -> ConnectionTestTask
                    "delete_tasks" -> DeleteTask
                    "autotest_task" -> AutoTestTask
                    "event_task" -> EventTask
                    else -> Unknown
                }
            }
        }
    }
}
