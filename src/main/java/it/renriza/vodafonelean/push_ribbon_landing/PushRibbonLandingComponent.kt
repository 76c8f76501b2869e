/*
 * Declares one method that performs injection into a PushRibbonLandingActivity instance.
 */
package it.renriza.vodafonelean.push_ribbon_landing

interface PushRibbonLandingComponent {
    fun inject(activity: PushRibbonLandingActivity)
}
