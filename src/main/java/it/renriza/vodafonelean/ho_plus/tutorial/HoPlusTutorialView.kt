/*
 * Callbacks the tutorial presenter uses to toggle loading, start navigation or show the error
 * screen.
 */
package it.renriza.vodafonelean.ho_plus.tutorial

import it.renriza.vodafonelean.base.Callback

interface HoPlusTutorialView : Callback<HoPlusTutorialPresenter> {
    fun initNavigation()
    fun hideLoading()
    fun showLoading()
    fun showError(phoneNumber: String, flowGroupId: Int)
}
