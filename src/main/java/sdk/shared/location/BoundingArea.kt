/*
 * Models a latitude/longitude box given by a centre and half-widths, tests points against it, and
 * writes it into a JsonMessage under "area".
 */
package sdk.shared.location

import message.format.json.JsonMessage

/**
 * A rectangle around a centre, in degrees. -1.0 marks a value as unset; the area counts only when
 * all four values are set.
 */
open class BoundingArea @JvmOverloads constructor(
    val latCenter: Double = -1.0,
    val lonCenter: Double = -1.0,
    val latRadius: Double = -1.0,
    val lonRadius: Double = -1.0
) {
    val isDefined: Boolean
        get() = latCenter != -1.0 && lonCenter != -1.0 && latRadius != -1.0 && lonRadius != -1.0

    /**
     * Edges count as inside: with centre 45.0, 9.0 and radii 0.5, 0.5, the point 45.5, 9.2 is
     * inside and 45.6, 9.0 is not. An undefined area contains nothing.
     */
    fun contains(lat: Double, lon: Double): Boolean =
        isDefined && Math.abs(lat - latCenter) <= latRadius && Math.abs(lon - lonCenter) <= lonRadius

    fun appendTo(message: JsonMessage) {
        // Each value is written as a JSON string through Double.toString, so 45.0 becomes "45.0"
        // and an unset value becomes "-1.0".
        message.putMessage("area", JsonMessage()
            .putString("latc", latCenter.toString()).putString("lonc", lonCenter.toString())
            .putString("latr", latRadius.toString()).putString("lonr", lonRadius.toString()))
    }

    override fun equals(other: Any?): Boolean = other is BoundingArea && other.latCenter == latCenter &&
        other.lonCenter == lonCenter && other.latRadius == latRadius && other.lonRadius == lonRadius

    override fun hashCode(): Int = listOf(latCenter, lonCenter, latRadius, lonRadius).hashCode()
}
