/*
 * Runs the deactivation request for the SMS bank screen and reports loading, success or error to
 * the view, allowing only one request at a time.
 */
package it.renriza.vodafonelean.sms_bank

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import it.renriza.vodafonelean.base.BasePresenter
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.consent.OfferDataSource

class SmsBankPresenter(
    activeOfferInteractor: OfferDataSource,
    accountInteractor: CustomerDataSource,
    view: SmsBankView
) : BasePresenter {

    lateinit var activeOfferInteractor: OfferDataSource
    lateinit var accountInteractor: CustomerDataSource
    lateinit var view: SmsBankView
    /**
     * Set before the request starts and cleared on both success and error, so taps made while a
     * request is pending are ignored.
     */
    private var requestInProgress = false

    private fun createErrorHandler(): Consumer<in Throwable> {
        return Consumer { error ->
            onDeactivateError(error)
        }
    }

    private fun onDeactivateError(error: Throwable) {
        view.showError()
        view.hideLoading()
        requestInProgress = false
    }

    private fun createSuccessHandler(): Consumer<in Boolean> {
        return Consumer {
            onDeactivateSuccess(it)
        }
    }

    /**
     * Any emitted value, true or false, is treated as success.
     */
    private fun onDeactivateSuccess(result: Boolean) {
        view.onDeactivated()
        view.hideLoading()
        requestInProgress = false
    }

    fun deactivate() {
        if (!requestInProgress) {
            requestInProgress = true
            view.showLoading()
            // The call runs on the io scheduler and its results arrive on the main thread, where
            // the view can be updated.
            activeOfferInteractor.fetchDashboardFlag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSuccessHandler(), createErrorHandler())
        }
    }

    init {
        this.activeOfferInteractor = activeOfferInteractor
        this.accountInteractor = accountInteractor
        this.view = view
    }
}
