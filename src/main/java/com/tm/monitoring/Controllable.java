/*
 * Declares a start and a stop operation for a component that can be switched on and off.
 */
package com.tm.monitoring;

public interface Controllable {

    void start();

    void stop();
}
