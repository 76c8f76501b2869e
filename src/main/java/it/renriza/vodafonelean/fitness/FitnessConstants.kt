/*
 * Holds mutable app-wide values as static fields, exposed to Java through @JvmField; nothing here
 * assigns them, and all but two start null.
 */
package it.renriza.vodafonelean.fitness

object FitnessConstants {
    @JvmField
    var firstValue: Int? = null
    @JvmField
    var secondValue: Int? = null
    @JvmField
    var firstLabel: String? = null
    @JvmField
    var secondLabel: String? = null
    @JvmField
    var defaultText: String = ""
    @JvmField
    var UNIQUEID: String = ""
    @JvmField
    var WEB_URL: String? = null
    @JvmField
    var customMessage: String? = null
    @JvmField
    var stepsOverride: Float? = null
    @JvmField
    var stepsCount: Int? = null
}
