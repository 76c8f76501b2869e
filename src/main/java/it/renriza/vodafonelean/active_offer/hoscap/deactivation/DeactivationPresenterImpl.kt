/*
 * Drives the deactivation screen. Construction registers the presenter with the view and starts an
 * offer-detail fetch on the io scheduler, with results observed on the Android main thread. It
 * then pushes amount, status, phone number and confirm state straight from the data sources. A
 * fetched offer is rendered into the view, while a failed fetch shows an error page whose retry
 * calls view.reloadOffer. onDestroy disposes the fetch and must be called by the view's owner.
 */
package it.renriza.vodafonelean.active_offer.hoscap.deactivation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import it.homobile.ho.R
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource
import it.renriza.vodafonelean.data.source.consent.OfferDataSource
import java.util.Date

class DeactivationPresenterImpl(
    private val accountInteractor: CustomerDataSource,
    private val hoScapActivationInteractor: HoScapDataSource,
    val activeOfferInteractor: OfferDataSource,
    val view: DeactivationView
) : DeactivationPresenter {

    private lateinit var subscription: Disposable
    private var offer: Offer? = null

    init {
        // Must run first: the view stores this presenter here, and it later needs that reference
        // to call onDestroy.
        view.onResult(this)
        subscribeToOffer()
        renderAmount()
        renderStatus()
        renderPhoneNumber()
        updateDeactivationState()
    }

    private fun getActivationDate(): Date? {
        return hoScapActivationInteractor.getHoScapLastUpdate()
    }

    private fun subscribeToOffer() {
        view.showLoading()
        subscription = hoScapActivationInteractor.getOfferDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createOfferConsumer(), createErrorConsumer())
    }

    private fun renderOffer() {
        // With no offer stored, nothing is shown and the loading state is left as it is.
        offer?.let {
            view.showOfferDetails(
                summary = it.getSummary(),
                note = it.getNote(),
                speed = activeOfferInteractor.getDisplayName()
            )
            view.hideLoading()
        }
    }

    private fun createErrorConsumer(): Consumer<in Throwable> {
        return Consumer<Throwable> { onOfferError() }
    }

    private fun createOfferConsumer(): Consumer<in Offer> {
        return Consumer<Offer> { onOfferFetched(it) }
    }

    private fun onOfferFetched(fetchedOffer: Offer?) {
        fetchedOffer?.let {
            this.offer = it
            renderOffer()
        }
    }

    private fun onOfferError() {
        view.hideLoading()
        // The trailing lambda becomes the retry listener, so tapping retry on the error page calls
        // view.reloadOffer.
        view.showError(
            R.drawable.ico_no,
            R.string.ops,
            R.string.ops_error
        ) {
            view.reloadOffer()
        }
    }

    override fun updateDeactivationState() {
        val status = hoScapActivationInteractor.getHoScapStatus()
        val isInDeactivation = status == HoPlusAndHoScapStatusEnum.IN_DEACTIVATION
        val isGracePeriod = status == HoPlusAndHoScapStatusEnum.GRACE_PERIOD
        // Passes true when the status is IN_DEACTIVATION or GRACE_PERIOD, or when any last-update
        // date is stored; for example, any other status with a null date gives false.
        view.setConfirmLoading(isInDeactivation || isGracePeriod || getActivationDate() != null)
    }

    override fun renderPhoneNumber() {
        val phone = accountInteractor.getCustomerModel()
            .getPhoneNumber()
        view.showPhoneNumber(phone)
    }

    override fun renderAmount() {
        val value = hoScapActivationInteractor.getHoScapValue()
        view.setAmount(value)
    }

    override fun renderStatus() {
        val status = hoScapActivationInteractor.getHoScapStatus()
        view.showStatus(status)
    }

    override fun onDestroy() {
        // subscription is assigned during init, so it is set by the time this runs; disposing
        // drops any offer result not yet delivered.
        subscription.dispose()
    }
}
