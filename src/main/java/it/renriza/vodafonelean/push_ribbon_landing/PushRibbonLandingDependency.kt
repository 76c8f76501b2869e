package it.renriza.vodafonelean.push_ribbon_landing

import androidx.annotation.StringRes

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.data.offer.OfferSummary

/**
 * Screen callbacks driven by the presenter. PushRibbonLandingPresenterImpl calls setLoading(true)
 * before a request and setLoading(false) after a failure.
 */
interface PushRibbonLandingDependency: Callback<PushRibbonLandingPresenter> {
    fun showMessage(@StringRes stringRes: Int, duration: Int)
    fun showOfferChanged(offer: OfferSummary?, number: String)
    fun showCredit(credit: Float?)

    fun setLoading(loading: Boolean)
    fun close()
}
