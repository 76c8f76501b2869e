/*
 * Drives the landing screen: confirming first checks whether the customer's credit covers the
 * offer and, if it does, calls SimRepository.deactivateOffer on the io scheduler. The result is
 * delivered on the main thread to the success or error consumer, which update the view. The
 * processing flag stops a second request while one is running. The subscription is kept so
 * onDestroy can dispose it.
 */
package it.renriza.vodafonelean.push_ribbon_landing

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import it.homobile.ho.R
import it.renriza.vodafonelean.data.account.PhoneAccount
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.offer.OfferSummary
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.consent.OfferDataSource
import it.renriza.vodafonelean.data.source.remote.SimRepository

class PushRibbonLandingPresenterImpl(
        private val activeOfferInteractor: OfferDataSource,
        val accountInteractor: CustomerDataSource,
        private val simInteractor: SimRepository,
        offerInfo: Offer?,
        val offer: OfferSummary?,
        val view: PushRibbonLandingDependency) : PushRibbonLandingPresenter {

    val tag = "lean:presenter:ovups"

    /**
     * True from the start of a request until either consumer runs; it blocks repeated confirms.
     */
    var processing: Boolean = false

    /**
     * Holds only the latest request; disposing it in onDestroy stops callbacks reaching a
     * destroyed view.
     */
    private var disposable: Disposable? = null


    override fun start() {}

    private fun createErrorConsumer() = Consumer<Throwable> {
        onChangeOfferFailed(it)
    }

    /**
     * Clearing loading and processing lets the user confirm again after an error.
     */
    private fun onChangeOfferFailed(e: Throwable) {
        view.setLoading(false)
        view.showMessage(R.string.confirm_change_offer_error, -1)
        processing = false
        Log.e(tag, "onChangeOfferFailed: ", e)
    }

    private fun createSuccessConsumer() = Consumer<PhoneAccount> {
        onChangeOfferSucceeded(it)
    }

    private fun onChangeOfferSucceeded(phoneAccount : PhoneAccount) {
        // The phone number is read from customerModel again when the result arrives, not taken
        // from the request.
        view.showOfferChanged(offer, accountInteractor.customerModel.phoneNumber)
        processing = false
    }

    override fun onConfirmClicked() {
        val phoneAccount = accountInteractor.customerModel
        // Credit is checked before processing, so low credit shows the credit view even while a
        // request is running.
        if (phoneAccount.hasCreditFor(offer)) {
            if (!processing) {
                processing = true
                view.setLoading(true)
                disposable = simInteractor
                    .deactivateOffer(offer, phoneAccount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        createSuccessConsumer(),
                        createErrorConsumer())
            }
        } else view.showCredit(phoneAccount.credit)
    }

    override fun onDestroy() {
        disposable?.dispose()
    }

    override fun onDismissClicked() {
        view.close()
    }
}
