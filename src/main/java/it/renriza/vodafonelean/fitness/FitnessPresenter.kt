/*
 * Fitness presenter operations the view triggers, plus onDestroy to release pending requests.
 */
package it.renriza.vodafonelean.fitness

import it.renriza.vodafonelean.base.Lifecycle

interface FitnessPresenter : Lifecycle {
    fun fetchCounters()
    fun setToken()
    fun fetchHistoryUrl()
    fun setPeriod(encriptedSteps: String)
    fun onDestroy()
}
