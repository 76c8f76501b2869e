package it.renriza.vodafonelean.active_offer.hoscap.deactivation

import it.renriza.vodafonelean.base.Lifecycle

/**
 * Adds onDestroy to Lifecycle; the presenter reaches the view through onResult.
 */
interface DeactivationPresenter : Lifecycle {
    fun updateDeactivationState()
    fun renderPhoneNumber()
    fun renderAmount()
    fun renderStatus()
    fun onDestroy()
}
