/*
 * Callbacks the presenter uses to render data and to forward actions and errors.
 * Callback<ConfirmActivationPresenter> supplies the onResult hook through which the presenter
 * hands itself to the view.
 */
package it.renriza.vodafonelean.active_offer.ho_scap.ui.confirm_activation

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.commons.ui.ErrorPageView
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer

interface ConfirmActivationView : Callback<ConfirmActivationPresenter> {

    // Data handling
    fun showPhoneNumber(phoneNumber: String)
    /**
     * The status decides both the button label and its click action.
     */
    fun showButton(status: HoPlusAndHoScapStatusEnum)
    fun showScapOffer(scapOffer: Offer)

    // Actions
    fun onBackClick()
    fun onContinueClick()
    fun onCancelClick()

    // Error handling
    fun showError(
        errorRes: Int?,
        errorCaption: Int?,
        errorDescription: Int?,
        retryListener: ErrorPageView.OnRetryListener?
    )

    //Tariff + Cost
    fun showPrices(activationCost: Float?, monthlyCost: Float?)
}
