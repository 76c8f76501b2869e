/*
 * Process-wide mutable SIM replacement flags, exposed to Java as plain fields via JvmField.
 */
package it.renriza.vodafonelean.account

object ReplaceSimState {
    @JvmField
    var replaceSimActive: Boolean = false

    @JvmField
    var replaceSimStatus: ReplaceSimEnum? = null
}
