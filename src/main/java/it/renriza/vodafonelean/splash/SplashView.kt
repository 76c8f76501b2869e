/*
 * View side of the splash flow: the screens SplashPresenterImpl can route to, including blocked
 * version, maintenance, login, both home variants and push offer detail.
 */
package it.renriza.vodafonelean.splash

import it.renriza.vodafonelean.base.Callback
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO

interface SplashView : Callback<SplashPresenter> {
        fun showBlockedVersion(title: String?, description: String?)
        fun showLoginScreen()
        fun showHome()
        fun showHomeWithoutCounter()
        fun showOfferDetail(pushMessage: BasePushDTO, offerData: Offer?)
        fun showMaintenance(description: String?,expectedTime:String?)
}
