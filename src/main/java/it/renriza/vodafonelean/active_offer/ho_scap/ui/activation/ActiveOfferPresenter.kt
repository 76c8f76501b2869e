package it.renriza.vodafonelean.active_offer.ho_scap.ui.activation

import it.renriza.vodafonelean.base.Lifecycle

/**
 * Contract the fragment receives through onResult; its lifecycle hooks come from Lifecycle.
 */
interface ActiveOfferPresenter : Lifecycle
