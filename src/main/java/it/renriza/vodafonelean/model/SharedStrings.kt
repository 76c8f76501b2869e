/*
 * Holds one nullable, mutable string shared process-wide, exposed to Java as a static field.
 */
package it.renriza.vodafonelean.model

object SharedStrings {
    @JvmField var value: String? = null
}
