/*
 * Presenter contract that adds to Lifecycle2 only the formatted activation date.
 */
package it.renriza.vodafonelean.active_offer.ho_scap.ui.confirm_activation

import it.renriza.vodafonelean.base.Lifecycle2

interface ConfirmActivationPresenter : Lifecycle2 {

    fun getFormattedDate(): String
}
