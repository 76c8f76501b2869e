package com.tm.util.logging

/** The last entries of a component's events, oldest first; at most MAX_ENTRIES are kept. */
class EventLog {
    private val entries = ArrayDeque<EventLogEntry>()

    @Synchronized
    fun add(entry: EventLogEntry) {
        if (entries.size == MAX_ENTRIES) entries.removeFirst()
        entries.addLast(entry)
    }

    @Synchronized
    override fun toString(): String = entries.joinToString("\n")

    private companion object {
        const val MAX_ENTRIES = 100
    }
}
