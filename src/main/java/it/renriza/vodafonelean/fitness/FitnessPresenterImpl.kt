/*
 * Presenter that runs each fitness request through the account data source and reports the outcome
 * to the view. Every public call first turns loading on, runs the request on the io scheduler, and
 * delivers the result on the Android main thread. A response whose operation status is ok is
 * shown, while a failed status or a stream error shows the error, and both paths turn loading off.
 * Subscriptions are kept in fields so onDestroy can dispose of them.
 */
package it.renriza.vodafonelean.fitness

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO
import it.renriza.vodafonelean.data.source.dto.AwardResponse
import it.renriza.vodafonelean.data.source.dto.EncryptedStepsRequest
import it.renriza.vodafonelean.data.source.dto.PhoneNumberRequest
import it.renriza.vodafonelean.data.source.dto.RenewalStatusResponse
import it.renriza.vodafonelean.data.source.dto.UrlResponse

class FitnessPresenterImpl(private val accountInteractor: CustomerDataSource, view: FitnessHelper) :
    FitnessPresenter {

    /**
     * Set in init before any request, so every later callback can use it.
     */
    lateinit var view: FitnessHelper

    lateinit var tokenDisposable: Disposable
    lateinit var countersDisposable: Disposable
    lateinit var stepsDisposable: Disposable

    /**
     * The view gets this presenter at construction, so it can call back before any request starts.
     */
    init {
        this.view = view
        this.view.setPresenter(this)
    }

    override fun fetchCounters() {
        view.setLoading(true)
        val customer = accountInteractor.customerModel
        // Uses the phone number of the current customer model as the request key for the prices
        // list.
        customer.phoneNumber.let {
            val request = PhoneNumberRequest(it)

            countersDisposable = accountInteractor
                .fetchPricesList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countersConsumer(), countersErrorConsumer())
        }
    }

    /**
     * These consumers wrap the private handlers so subscribe gets a success path and an error
     * path; each call builds a new one.
     */
    private fun countersConsumer(): Consumer<RenewalStatusResponse> =
        Consumer { onCounters(it) }

    private fun countersErrorConsumer(): Consumer<Throwable> =
        Consumer { onCountersError(it) }

    private fun onCounters(it: RenewalStatusResponse?) {
        it?.let {
            when (it.getOperationStatus().isOk()) {
                true -> {
                    // A null data volume is shown as 0f.
                    view.showCounters(it.gbDataVolume ?: 0f, it.isOpenPeriodOutdated())
                    view.setLoading(false)
                }

                false -> {
                    view.showError()
                    view.setLoading(false)
                }
            }
        }
    }

    /**
     * Any stream error lands here and is handled like a failed status.
     */
    private fun onCountersError(e: Throwable) {
        view.showError()
        view.setLoading(false)
    }

    /**
     * Submits an empty base request; the only part of the result used is its operation status.
     */
    override fun setToken() {
        view.setLoading(true)

        tokenDisposable = accountInteractor
            .submitRequest(BaseRequestDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tokenConsumer(), tokenErrorConsumer())
    }

    private fun tokenConsumer(): Consumer<BaseResponseDTO> =
        Consumer { onToken(it) }

    private fun tokenErrorConsumer(): Consumer<Throwable> =
        Consumer { onTokenError(it) }

    /**
     * On ok status the view is only told that the token is set; no token value is passed on.
     */
    private fun onToken(dto: BaseResponseDTO?) {
        dto?.let {
            when (it.getOperationStatus().isOk()) {
                true -> {
                    view.onTokenSet()
                    view.setLoading(false)
                }
                false -> {
                    view.showError()
                    view.setLoading(false)
                }
            }
        }
    }

    private fun onTokenError(e: Throwable) {
        view.showError()
        view.setLoading(false)
    }

    override fun fetchHistoryUrl() {
        view.setLoading(true)

        stepsDisposable = accountInteractor
            .fetchRoamingInfo(BaseRequestDTO())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(historyUrlConsumer(), historyUrlErrorConsumer())
    }

    private fun historyUrlConsumer(): Consumer<UrlResponse> =
        Consumer { onHistoryUrl(it) }

    private fun historyUrlErrorConsumer(): Consumer<Throwable> =
        Consumer { onHistoryUrlError(it) }

    private fun onHistoryUrl(it: UrlResponse?) {
        it?.let {
            when (it.getOperationStatus().isOk()) {
                true -> {
                    // The url is passed to the view unchanged.
                    view.showHistoryUrl(it.url)
                    view.setLoading(false)
                }

                false -> {
                    view.showError()
                    view.setLoading(false)
                }
            }
        }
    }

    private fun onHistoryUrlError(e: Throwable) {
        view.showError()
        view.setLoading(false)
    }

    /**
     * Sends the encrypted steps string as is; on success the whole award response goes to
     * view.showPeriod.
     */
    override fun setPeriod(encriptedSteps: String) {
        view.setLoading(true)

        stepsDisposable = accountInteractor
            .fetchDashboardData(EncryptedStepsRequest(encriptedSteps))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(periodConsumer(), periodErrorConsumer())
    }

    private fun periodConsumer(): Consumer<AwardResponse> =
        Consumer { onPeriod(it) }

    private fun periodErrorConsumer(): Consumer<Throwable> =
        Consumer { onPeriodError(it) }

    private fun onPeriod(it: AwardResponse?) {
        it?.let {
            when (it.getOperationStatus().isOk()) {
                true -> {
                    view.showPeriod(it)
                    view.setLoading(false)
                }

                false -> {
                    view.showError()
                    view.setLoading(false)
                }
            }
        }
    }

    private fun onPeriodError(e: Throwable) {
        view.showError()
        view.setLoading(false)
    }

    /**
     * Each field is checked with isInitialized because its request may never have run; disposing
     * stops further callbacks to the view.
     */
    override fun onDestroy() {
        if (::tokenDisposable.isInitialized) tokenDisposable.dispose()
        if (::countersDisposable.isInitialized) countersDisposable.dispose()
        if (::stepsDisposable.isInitialized) stepsDisposable.dispose()
    }
}
