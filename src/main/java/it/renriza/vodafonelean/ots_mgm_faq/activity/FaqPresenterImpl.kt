/*
 * FAQ presenter whose start and destroy callbacks do nothing at all.
 */
package it.renriza.vodafonelean.ots_mgm_faq.activity

class FaqPresenterImpl : FaqPresenter {
    override fun start() {
    }

    override fun onDestroy() {}
}
