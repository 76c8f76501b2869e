package it.renriza.vodafonelean.active_offer.s.a.a

import it.renriza.vodafonelean.base.Lifecycle

/**
 * Contract the fragment receives through onResult; its lifecycle hooks come from Lifecycle.
 */
interface ActiveOfferPresenter : Lifecycle
