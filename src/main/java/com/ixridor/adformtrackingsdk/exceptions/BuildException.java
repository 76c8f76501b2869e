package com.ixridor.adformtrackingsdk.exceptions;

/**
 * A track request could not be built from its track point.
 */
public class BuildException extends Exception {
    public BuildException(String message) {
        super(message);
    }
}
