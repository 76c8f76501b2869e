/*
 * Runs the HoPlus screen logic: getters read offer data straight from the two repositories, while
 * activate and deactivate send requests that run on the io scheduler and report back on the
 * Android main thread. Each request shows the view's loading state and, when it completes, hides
 * it and either moves the view on or shows an error. The constructor hands itself to the view
 * through onResult, and the subscription field holds the latest request so onDestroy can dispose
 * it.
 */
package it.renriza.vodafonelean.ho_plus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository
import it.renriza.vodafonelean.data.source.faq.FlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import it.renriza.vodafonelean.status.StatusRecord
import java.util.Date

class HoPlusPresenterImpl(
    private val accountInteractor: CustomerDataSource,
    private val hoPlusActivationInteractor: HoPlusRepository,
    view: HoPlusView
) : HoPlusPresenter {
    lateinit var view: HoPlusView
    private lateinit var subscription: Disposable

    init {
        this.view = view
        this.view.onResult(this)
    }

    override val description: String
        get() = hoPlusActivationInteractor.hoPlusProductDTO.description

    override val nextRenewalDate: Date?
        get() = hoPlusActivationInteractor.hoPlusProductDTO.nextRenewalDate

    override val status: HoPlusAndHoScapStatusEnum
        get() = accountInteractor.hoPlusStatus

    override val price: Float
        get() = hoPlusActivationInteractor.hoPlusPrice

    override val deactivationDate: Date
        get() = hoPlusActivationInteractor.hoPlusDeactivationDate

    override fun deactivate() {
        view.showLoading()
        // Builds the deactivation request from the logged-in customer's number and the current
        // product, with operation id "DR".
        val request = ProductOperationRequestDTO.Builder().apply {
            phoneNumber(accountInteractor.customerModel.phoneNumber)
            productId(hoPlusActivationInteractor.hoPlusProductDTO.productId)
            operationId("DR")
        }.build()
        subscription = hoPlusActivationInteractor.manageRenewableService(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createSuccessHandler(), createErrorHandler())
    }

    private fun createSuccessHandler(): Consumer<in Boolean?> {
        return Consumer { result: Boolean? -> onActivationSuccess(result) }
    }

    /**
     * Only a non-null result moves the view on; view.deactivate shows the success sheet before the
     * loading state is cleared.
     */
    private fun onActivationSuccess(result: Boolean?) {
        if (result != null) {
            view.deactivate()
            view.hideLoading()
        }
    }

    private fun createErrorHandler(): Consumer<in Throwable> {
        return Consumer { error: Throwable? -> onActivationError(error) }
    }

    /**
     * The error detail is ignored, so every failure shows the same deactivation error.
     */
    private fun onActivationError(error: Throwable?) {
        view.hideLoading()
        view.showDeactivationError()
    }

    override fun getVouchers(): List<StatusRecord> {
        return hoPlusActivationInteractor.redeemedVouchers
    }

    override fun activate(phoneNumber: String, flowGroupId: Int) {
        view.showLoading()
        val request = FlowRequestDTO.Builder().apply {
            phoneNumber(phoneNumber)
            flowGroupId(flowGroupId)
        }.build()
        val customerNumber = accountInteractor.customerModel.phoneNumber
        // Disposing any earlier request first keeps a retried activation from delivering two
        // results to the view.
        if (::subscription.isInitialized) subscription.dispose()
        subscription = hoPlusActivationInteractor.recoverSimVouchers(request, false, customerNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createPartnersHandler(), createActivateErrorHandler(phoneNumber, flowGroupId))
    }

    private fun createPartnersHandler(): Consumer<in List<StatusRecord>> {
        return Consumer { statusRecords: List<StatusRecord>? -> onPartnersLoaded(statusRecords) }
    }

    /**
     * A non-null list opens the subscription screen; the activity then reads the vouchers through
     * getVouchers, not from this argument.
     */
    private fun onPartnersLoaded(statusRecords: List<StatusRecord>?) {
        if (statusRecords != null) {
            view.showSubscriptionScreen()
            view.hideLoading()
        }
    }

    private fun createActivateErrorHandler(phoneNumber: String, flowGroupId: Int): Consumer<in Throwable> {
        return Consumer { error: Throwable? -> onActivateError(phoneNumber, flowGroupId, error) }
    }

    /**
     * Passes the original phone number and flow group on so the error screen can hand them back,
     * and the activity then calls activate again with them.
     */
    private fun onActivateError(phoneNumber: String, flowGroupId: Int, error: Throwable?) {
        view.hideLoading()
        view.showErrorScreen(phoneNumber, flowGroupId)
    }

    override fun start() {
        // The first activation uses the customer's own phone number and flow group 12.
        activate(accountInteractor.customerModel.phoneNumber, 12)
    }

    override fun onDestroy() {
        // The guard covers a screen destroyed before any request was made, while the lateinit
        // field is still unset.
        if (::subscription.isInitialized) subscription.dispose()
    }
}
