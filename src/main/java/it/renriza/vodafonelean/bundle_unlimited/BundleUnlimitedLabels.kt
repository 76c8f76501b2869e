/*
 * Process-wide holder of four label strings, each null until assigned.
 */
package it.renriza.vodafonelean.bundle_unlimited

object BundleUnlimitedLabels {
    var firstLabel: String? = null
    var secondLabel: String? = null
    var thirdLabel: String? = null
    var fourthLabel: String? = null
}
