/*
 * Writes one service trace event into a JSON message under short keys: event code, wall-clock
 * timestamp, realtime, uptime and an optional extra string.
 */
package com.tm.tracing

import message.format.json.JsonMessage
import message.format.json.MessageWritable

class TraceEventPayload(
    private val event: ServiceTracer.EventType,
    private val timestamp: Long,
    private val realtime: Long,
    private val uptime: Long,
    private val extra: String
) : MessageWritable {

    override fun writeTo(message: JsonMessage) {
        message.putInt("t", event.code)
        message.putTimestamp("ts", timestamp)
        message.putLong("rt", realtime)
        message.putLong("ut", uptime)
        // A blank extra, as from the default argument, omits "xtr".
        if (!extra.isBlank()) {
            message.putString("xtr", extra)
        }
    }

}
