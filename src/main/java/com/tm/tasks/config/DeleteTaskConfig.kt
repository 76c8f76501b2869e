/*
 * Holds the type, name, id, timestamp range and states used to select tasks to delete, delegating
 * TaskConfig to TaskConfigImpl.
 */
package com.tm.tasks.config

internal data class DeleteTaskConfig(
    val typeToDelete: String,
    val nameToDelete: String,
    val idToDelete: String,
    val startTsToDelete: Long,
    val endTsToDelete: Long,
    val statesToDelete: Int,
    private val config: TaskConfigImpl
) : TaskConfig by config
