package com.ixridor.adformtrackingsdk.interfaces;

/**
 * An event that is tracked together with its parameters.
 */
public interface TrackableEvent extends ParamsSource {
}
