/*
 * Stores a fence center and per-axis radii, where -1.0 marks a field unset, so the defaults leave
 * every field unset.
 */
package com.tm.tasks.config

import sdk.shared.location.BoundingArea

internal data class GeoFencingElement(
    private val centerLat: Double = -1.0,
    private val centerLon: Double = -1.0,
    private val radiusLat: Double = -1.0,
    private val radiusLon: Double = -1.0
) {

    /**
     * Does not check isSet, so an unset element yields a BoundingArea of -1.0 values.
     */
    fun toGeoFence(): BoundingArea {
        return BoundingArea(centerLat, centerLon, radiusLat, radiusLon)
    }

    /**
     * Set only when no value is -1.0.
     */
    fun isSet(): Boolean {
        return centerLat != -1.0 && centerLon != -1.0 && radiusLat != -1.0 && radiusLon != -1.0
    }
}
