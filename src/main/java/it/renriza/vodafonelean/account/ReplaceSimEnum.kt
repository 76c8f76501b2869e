/*
 * Possible SIM replacement statuses: enabled, disabled or partially enabled, with an empty
 * companion object.
 */
package it.renriza.vodafonelean.account

enum class ReplaceSimEnum {
    enabled,
    disabled,
    partially_enabled;

    companion object
}
