/*
 * Declares what the deactivation presenter can set on its screen: amount, phone number, status,
 * offer details, loading, error and confirm state. Through Callback the view receives the
 * presenter via onResult.
 */
package it.renriza.vodafonelean.active_offer.hoscap.deactivation

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.commons.ui.ErrorPageView
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum

interface DeactivationView : Callback<DeactivationPresenter> {

    fun setAmount(amount: Float?)

    fun showPhoneNumber(phoneNumber: String)

    fun showStatus(status: HoPlusAndHoScapStatusEnum)

    fun reloadOffer()

    fun hideLoading()

    fun showLoading()

    /**
     * In the fragment, true disables the confirm button and shows the alert background.
     */
    fun setConfirmLoading(enabled: Boolean)

    fun showError(
        iconRes: Int?,
        titleRes: Int?,
        messageRes: Int?,
        retryListener: ErrorPageView.OnRetryListener?
    )

    fun showOfferDetails(
        summary: String?,
        note: String?,
        speed: String?
    )
}
