/*
 * Callback for a QosEvent paired with an int id, delivered by the hub's QoS group.
 */
package com.tm.observer;

import com.tm.qos.QosEvent;

public interface QosListener {
    void onQosChanged(QosEvent event, int id);
}
