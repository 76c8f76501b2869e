/*
 * Service ticket categories; each code becomes a ticket's JSON key.
 */
package com.tm.qos

internal enum class ServiceLevel(val code: String) {
    FULL_SERVICE_LOSS("FSL"),
    LIMITED_NO_SERVICE("LNS"),
    FULL_SERVICE("FS")
}
