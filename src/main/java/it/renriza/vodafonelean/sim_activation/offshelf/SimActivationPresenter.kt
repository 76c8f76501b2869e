/*
 * Presenter contract that loads location lists for the screen and inherits its lifecycle hooks
 * from Lifecycle2.
 */
package it.renriza.vodafonelean.sim_activation.offshelf

import android.annotation.SuppressLint
import it.renriza.vodafonelean.base.Lifecycle2

interface SimActivationPresenter : Lifecycle2 {
    fun loadStates(cap: String)
    @SuppressLint("CheckResult")
    fun loadLocations()
    fun loadCities(province: String?)
}
