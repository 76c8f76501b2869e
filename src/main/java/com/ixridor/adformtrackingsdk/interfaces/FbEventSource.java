package com.ixridor.adformtrackingsdk.interfaces;

/**
 * An event sent as a custom event of a track request: its name, log time and ui.
 */
public interface FbEventSource {
    String getEventName();

    long getLogTime();

    String getUi();
}
