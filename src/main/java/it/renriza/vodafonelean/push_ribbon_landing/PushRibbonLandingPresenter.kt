package it.renriza.vodafonelean.push_ribbon_landing

import it.renriza.vodafonelean.base.Lifecycle2

/**
 * User actions on the landing screen. In PushRibbonLandingPresenterImpl, confirm deactivates the
 * offer and dismiss closes the view.
 */
interface PushRibbonLandingPresenter: Lifecycle2 {

    fun onConfirmClicked()
    fun onDismissClicked()

}
