/*
 * Holds one sample in final fields and renders it as a JsonMessage for upload and for the
 * session's stores.
 */
package com.tm.monitoring;

import message.format.json.JsonMessage;

/** One collected sample: what kind, when, and its values. */
public class DataEntry {

    private final String type;
    private final long timestamp;
    private final JsonMessage values;

    public DataEntry(String type, long timestamp, JsonMessage values) {
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }

    public String getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JsonMessage getValues() {
        return values;
    }

    JsonMessage toMessage() {
        // The wire form puts the kind under "type", the time under "ts" and the values message
        // under "v", for example {"type":"wifi","ts":…,"v":{"rssi":-60}}.
        return new JsonMessage().putString("type", type).putTimestamp("ts", timestamp).putMessage("v", values);
    }
}
