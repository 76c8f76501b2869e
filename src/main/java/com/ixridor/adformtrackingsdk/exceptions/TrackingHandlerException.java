package com.ixridor.adformtrackingsdk.exceptions;

/**
 * The tracking service refused a call (disabled, not started or no context).
 */
public class TrackingHandlerException extends Exception {
    public TrackingHandlerException(String message) {
        super(message);
    }
}
