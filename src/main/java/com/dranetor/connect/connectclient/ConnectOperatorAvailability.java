/*
 * Holds operator availability: whether an operator is available, the queue length and whether an
 * operator is logged in. The constructor and fields are package-private, so instances are created
 * and filled within the package and read outside through getters.
 */
package com.dranetor.connect.connectclient;

/**
 * The ConnectOperatorAvailability object stores availability information
 */
public class ConnectOperatorAvailability {
    boolean operatorAvailable;
    long    queueLength;
    boolean loggedOperator;

    ConnectOperatorAvailability() {}

    public boolean isOperatorAvailable() {
        return operatorAvailable;
    }

    public long getQueueLength() {
        return queueLength;
    }

    public boolean getLoggedOperator() {
        return loggedOperator;
    }
}
