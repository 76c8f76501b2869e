/*
 * The contract the presenter uses to drive its screen. It hands over the presenter through
 * Callback, then pushes loading, price, offer, phone number, status and error updates, and uses
 * onRetry as the error page's retry action.
 */
package it.renriza.vodafonelean.active_offer.ho_scap.ui.activation

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.commons.ui.ErrorPageView
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer

interface ActiveOfferView : Callback<ActiveOfferPresenter> {
    fun hideLoading()
    fun showLoading()
    fun showPrice(price: Float?)
    fun showOffer(
        currentOffer: Offer,
        startGradientColor: String?,
        endGradientColor: String?,
        smsValue: String?
    )

    fun showError(
        icon: Int?,
        title: Int?,
        message: Int?,
        onRetry: ErrorPageView.OnRetryListener?
    )

    fun showPhoneNumber(phoneNumber: String)
    fun onRetry()
    fun onStatusChanged(status: HoPlusAndHoScapStatusEnum)
}
