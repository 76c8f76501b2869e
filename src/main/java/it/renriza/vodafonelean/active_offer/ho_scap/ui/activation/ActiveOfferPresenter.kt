package it.renriza.vodafonelean.active_offer.ho_scap.ui.activation

import it.renriza.vodafonelean.base.Lifecycle

/**
 * Contract the fragment receives through onResult; onDestroy releases its requests.
 */
interface ActiveOfferPresenter : Lifecycle {
    fun onDestroy()
}
