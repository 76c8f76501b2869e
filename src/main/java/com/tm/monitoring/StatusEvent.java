/*
 * A status event that notes when it was made. When reported, it writes its type's numeric code and
 * that time into a JSON message.
 */
package com.tm.monitoring;

import message.format.json.JsonMessage;

/** A status event raised by a remote task rule. */
public class StatusEvent extends TransmissionStatus {

    public enum Type {
        TIME_EVENT(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private final Type type;
    /**
     * Set when the event is built, not when writeTo runs, so a late report still carries the
     * moment the event was created.
     */
    private final long timestamp = System.currentTimeMillis();

    public StatusEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public void writeTo(JsonMessage message) {
        message.putInt("status", type.value());
        message.putTimestamp("ts", timestamp);
    }
}
