package it.renriza.vodafonelean.commons.markers;

/**
 * Marker interface without members.
 */
public interface Marker {
}
