/*
 * Callback through which a client receives each NetPerformEvent.
 */
package com.ixvoza.netperform.event;

public interface NetPerformEventListener {

    void onEvent(NetPerformEvent event);
}
