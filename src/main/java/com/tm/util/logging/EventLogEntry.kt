package com.tm.util.logging

/** One entry of an [EventLog]: when, what, and its details. */
data class EventLogEntry(val timestamp: Long, val message: String, val details: String)
