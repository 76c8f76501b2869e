/*
 * Callbacks through which the presenter delivers location lists. Each list may be null, and the
 * city and state lists may also contain null items.
 */
package it.renriza.vodafonelean.sim_activation.offshelf

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.data.sim_activation.ActivationData

interface SimActivationView : Callback<SimActivationPresenter> {
    fun showProvinces(provinces: List<ActivationData>?)
    fun showCities( municipalities: List<ActivationData?>?)
    fun showStates( states: List<ActivationData?>?)
}
