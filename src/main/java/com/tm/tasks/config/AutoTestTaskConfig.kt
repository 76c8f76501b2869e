/*
 * Pairs an optional AutoTestConfig with TaskConfigImpl, which receives every TaskConfig call.
 */
package com.tm.tasks.config

import com.tm.autotest.AutoTestConfig

internal data class AutoTestTaskConfig(
    val autoTestConfig: AutoTestConfig?,
    private val config: TaskConfigImpl
) : TaskConfig by config
