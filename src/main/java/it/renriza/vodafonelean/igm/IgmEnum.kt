/*
 * Selects the IgmActivity tab; UNKNOWN falls back to the MGM tab.
 */
package it.renriza.vodafonelean.igm

enum class IgmEnum {
    AMBASSADOR,
    MGM,
    UNKNOWN
}
