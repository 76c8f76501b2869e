/*
 * Builds a FaqPresenter by constructing a FaqPresenterImpl with no arguments; the view passed to
 * the constructor is not handed to the presenter.
 */
package it.renriza.vodafonelean.di

import it.renriza.vodafonelean.ots_mgm_faq.activity.FaqPresenter
import it.renriza.vodafonelean.ots_mgm_faq.activity.FaqPresenterImpl
import it.renriza.vodafonelean.ots_mgm_faq.activity.FaqView

class FaqPresenterFactory(private val view: FaqView) {
    fun createPresenter(): FaqPresenter {
        return FaqPresenterImpl()
    }
}
