/*
 * Drives the confirmation screen. On construction it registers itself with the view, starts
 * loading the offer detail in the background, and synchronously pushes the phone number, prices
 * and button status. The offer result is observed on the main thread and colours the card.
 * onCancelClick comes before the request, and onContinueClick follows a non-null offer or a
 * failure. onDestroy disposes the pending request.
 */
package it.renriza.vodafonelean.active_offer.ho_scap.ui.confirm_activation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import it.homobile.ho.R
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.consent.OfferDataSource
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource
import it.renriza.vodafonelean.util.TextFormatUtils

internal class ConfirmActivationPresenterImpl(
    private val accountInteractor: CustomerDataSource,
    private val activeOfferInteractor: OfferDataSource,
    private val hoScapActivationInteractor: HoScapDataSource,
    var view: ConfirmActivationView
) : ConfirmActivationPresenter {

    override fun start() {}

    override fun onDestroy() {
        disposable.dispose()
    }

    /** The scap offer retrieval disposable. */
    private lateinit var disposable: Disposable

    /**
     * onResult comes first so the view holds this presenter before any show call.
     */
    init {
        view.onResult(this)
        subscribe()
        showPhoneNumber()
        showPrices()
        showStatus()
    }

    /** Handles a failure while retrieving the scap offer. */
    private fun errorHandler(): Consumer<in Throwable> = Consumer<Throwable> { e -> onError(e) }

    /**
     * Retry does not repeat the request; it calls onBackClick on the view.
     */
    private fun onError(e: Throwable) {
        view.onContinueClick()
        view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error) { onRetry() }
    }

    private fun onRetry() {
        view.onBackClick()
    }

    private fun offerConsumer(): Consumer<in Offer> = Consumer { offer ->
        handleOffer(offer)
    }

    /**
     * A null offer ends here without showScapOffer or onContinueClick.
     */
    private fun handleOffer(offer: Offer?) {
        if (offer == null) {
            return
        }

        view.showScapOffer(offer)
        view.onContinueClick()
    }


    private fun subscribe() {
        view.onCancelClick()
        disposable = hoScapActivationInteractor.getOfferDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(offerConsumer(), errorHandler())
    }

    override fun getFormattedDate(): String {
        // Returns an empty string when there is no start date; otherwise it uses the pattern
        // dd/MM, so 5 March gives 05/03.
        val unformattedDate = activeOfferInteractor.startDate ?: return "";
        return TextFormatUtils.formatDate(unformattedDate, "dd/MM")
    }

    fun showPhoneNumber() {
        val phoneNumber = accountInteractor.customerModel.phoneNumber
        view.showPhoneNumber(phoneNumber)
    }

    fun showPrices() {
        // The threshold is shown as the activation cost and the value as the monthly cost.
        view.showPrices(hoScapActivationInteractor.getHoScapThreshold(), hoScapActivationInteractor.getHoScapValue())
    }

    fun showStatus() {
        view.showButton(hoScapActivationInteractor.getHoScapStatus())
    }
}
