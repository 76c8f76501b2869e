/*
 * Holds a snapshot of extension availability: queue size, estimated waiting time, peers in call,
 * and whether any peer is logged in or available. Fields are package-private and filled within the
 * package; callers outside only read them through the getters.
 */
package com.dranetor.connect.connectclient;

/**
 * The ConnectExtensionAvailability object stores availability information
 */
public class ConnectExtensionAvailability {
    int queueSize, estimatedWaitingTime, peersInCall;
    boolean atLeastOnePeerLogged, atLeastOnePeerAvailable;

    public int getEstimatedWaitingTime() {
        return estimatedWaitingTime;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getPeersInCall() {
        return peersInCall;
    }

    public boolean isAtLeastOnePeerLogged() {
        return atLeastOnePeerLogged;
    }

    public boolean isAtLeastOnePeerAvailable() {
        return atLeastOnePeerAvailable;
    }
}
