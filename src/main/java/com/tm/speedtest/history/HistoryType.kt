/*
 * Maps history entries between an int code and a config string; both lookups fall back to
 * USER_INITIATED for unknown input.
 */
package com.tm.speedtest.history

enum class HistoryType(val value: Int, val configValue: String) {
    USER_INITIATED(0, "manual"),
    AUTOMATIC(1, "automatic");

    companion object {
        @JvmStatic fun findByValue(value: Int): HistoryType = values().find { it.value == value } ?: USER_INITIATED
        @JvmStatic fun findByConfigValue(configValue: String): HistoryType = values().find { it.configValue == configValue } ?: USER_INITIATED
    }
}
