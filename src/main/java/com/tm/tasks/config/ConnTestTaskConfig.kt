/*
 * Adds an interval and a GPS flag to a delegated TaskConfigImpl for connection-test tasks.
 */
package com.tm.tasks.config

internal data class ConnTestTaskConfig(
    val connTestInterval: Long,
    val isConnTestGpsLocationEnabled: Boolean,
    private val config: TaskConfigImpl
) : TaskConfig by config {

    /**
     * True only for a positive interval, so zero or negative means none.
     */
    val hasConnTestInterval: Boolean
        get() {
            return connTestInterval > 0
        }
}
