/*
 * Holds one task's configuration as a data record whose fields all have defaults and are set only
 * at construction, except state. It serves the TaskConfig interface through getters that map each
 * private field onto an interface property.
 */
package com.tm.tasks.config

import org.json.JSONObject

internal data class TaskConfigImpl(
    private val jsonData: JSONObject = JSONObject(),
    private val type: TaskConfig.TaskType = TaskConfig.TaskType.Unknown,
    override val name: String = "",
    private val identifier: String = "",
    private val ratType: TaskConfig.NetworkType = TaskConfig.NetworkType.UNKNOWN,
    private val startTs: Long = 0,
    private val endTs: Long = 0,
    private val txInterval: Int = 0,
    override var state: Int = 0,
    private val geoFencingElement: GeoFencingElement = GeoFencingElement(),
    private val taskRule: RuleElement? = null,
    private val actionElement: ActionElement? = null
) : TaskConfig {

    override val taskType: TaskConfig.TaskType get() = type
    override val ruleElement: RuleElement? get() = taskRule
    override val intervalMs: Long get() = endTs

    override val networkType: TaskConfig.NetworkType get() = ratType
    override val typeName: String get() = identifier

    override val period: Long get() = startTs
    override val geoFence: GeoFencingElement get() = geoFencingElement
    override val numOfEvents: Int get() = txInterval

    /**
     * Returns the JSONObject passed at construction itself, not a copy, so a caller's edits to the
     * result show in later calls.
     */
    override fun toJson(): JSONObject {
        return jsonData
    }

    override val notificationAction: ActionElement? get() = actionElement
}
