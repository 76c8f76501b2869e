/*
 * Lists the callbacks HoPlusPresenterImpl drives: loading state, subscription or error screen,
 * deactivation outcome.
 */
package it.renriza.vodafonelean.ho_plus

import it.renriza.vodafonelean.base.Callback

interface HoPlusView : Callback<HoPlusPresenter> {
    fun showSubscriptionScreen()
    fun showDeactivationError()
    fun deactivate()
    fun showLoading()
    fun showErrorScreen(phoneNumber: String, flowGroupId: Int)
    fun hideLoading()
}
