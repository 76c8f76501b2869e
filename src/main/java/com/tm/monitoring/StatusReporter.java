package com.tm.monitoring;

import message.format.json.JsonMessage;
import sdk.features.collection.DataCollector;

/** Sends status events to the back end together with the number of tasks running; stop() ends it. */
public class StatusReporter {

    private final DataCollector collector;
    private volatile boolean stopped;

    public StatusReporter(DataCollector collector) {
        this.collector = collector;
    }

    public void report(TransmissionStatus status) {
        final Monitor monitor = Monitor.getInstance();
        if (stopped || monitor == null) {
            return;
        }
        final JsonMessage message = new JsonMessage();
        status.writeTo(message);
        message.putInt("activeTasks", collector.getActiveTasks().size());
        monitor.reportEvent(new JsonMessage().putMessage("StatusEvent", message));
    }

    public void stop() {
        stopped = true;
    }
}
