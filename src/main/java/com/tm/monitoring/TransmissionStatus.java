package com.tm.monitoring;

import message.format.json.JsonMessage;

/** A status the SDK reports to the back end. */
public abstract class TransmissionStatus {

    public abstract void writeTo(JsonMessage message);
}
