package com.ixvoza.netperform;

/** Thrown when the SDK cannot be initialised as asked. */
public class NetPerformException extends RuntimeException {

    public NetPerformException(String message) {
        super(message);
    }
}
