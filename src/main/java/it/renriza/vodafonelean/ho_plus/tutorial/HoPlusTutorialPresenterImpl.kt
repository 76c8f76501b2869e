/*
 * Loads SIM vouchers for the tutorial and reports the outcome to the view. start requests them for
 * the account's selected number. Each activate call shows loading, runs the request on an IO
 * thread and delivers results on the main thread. Success sets up navigation and hides loading.
 * Failure hides loading and opens the error screen with the same number and flow group id, so a
 * retry can reuse them.
 */
package it.renriza.vodafonelean.ho_plus.tutorial

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository
import it.renriza.vodafonelean.data.source.faq.FlowRequestDTO
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.DateUtils

class HoPlusTutorialPresenterImpl(
        private val accountInteractor: CustomerDataSource,
        private val hoPlusActivationInteractor: HoPlusRepository,
        view: HoPlusTutorialView) : HoPlusTutorialPresenter {
    /**
     * Holds the most recent request; onDestroy disposes it.
     */
    private var subscription: Disposable? = null
    /**
     * Assigned in init and handed back through onResult, so the view holds this presenter as soon
     * as it is built.
     */
    lateinit var view: HoPlusTutorialView

    /**
     * Recomputed on every read. It adds the value of each voucher valid today and skips
     * null values. For example, active services of 5 and 3 plus an expired 2 give 8.0.
     */
    override val vouchersSum: Double
        get() {
            var sum = 0.0
            for (service in hoPlusActivationInteractor.getVoucherList()) {
                if (DateUtils.isTodayInRange(service.startDate, service.endDate) && service.amount != null) {
                    sum += service.amount!!.toDouble()
                }
            }
            return sum
        }

    override val price: Float
        get() = hoPlusActivationInteractor.hoPlusPrice

    init {
        this.view = view
        this.view.onResult(this)
    }

    private fun createErrorHandler(phoneNumber: String, flowGroupId: Int): Consumer<in Throwable> {
        return Consumer<Throwable> {
            // The consumer captures the arguments of the failing call, so the error screen
            // receives exactly the number and flow group id that were tried.
            view.hideLoading()
            view.showError(phoneNumber, flowGroupId)
        }
    }

    private fun createSuccessHandler(): Consumer<in List<StatusRecord>> {
        return Consumer<List<StatusRecord>?> { result ->
            if (result != null) {
                view.initNavigation()
                view.hideLoading()
            }
        }
    }

    override fun activate(phoneNumber: String, flowGroupId: Int) {
        view.showLoading()
        val builder = FlowRequestDTO.Builder()
        builder.phoneNumber(phoneNumber)
        builder.flowGroupId(flowGroupId)
        val request = builder.build()
        // The request carries the given number, and the account's selected number is passed as its
        // own argument; in start the two are the same.
        val selectedNumber: String = accountInteractor.customerModel.phoneNumber
        subscription = hoPlusActivationInteractor.recoverSimVouchers(request, false, selectedNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSuccessHandler(), createErrorHandler(phoneNumber, flowGroupId))
    }

    override fun onDestroy() {
        subscription?.dispose()
    }

    override fun start() {
        val selectedNumber: String = accountInteractor.customerModel.phoneNumber
        // flow group id requested when the tutorial starts
        activate(selectedNumber, 12)
    }
}
