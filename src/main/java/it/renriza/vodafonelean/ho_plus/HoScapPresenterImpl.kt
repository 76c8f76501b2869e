package it.renriza.vodafonelean.ho_plus

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.exception.LeanRestException
import it.renriza.vodafonelean.data.source.account.CustomerDataSource
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository
import it.renriza.vodafonelean.data.source.faq.FlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProviderFlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.VoucherDetails
import it.renriza.vodafonelean.status.StatusDetail
import it.renriza.vodafonelean.status.StatusRecord

import java.util.Date

/**
 * This class is responsible to manage the visualization of the ho+ and ho scap vouchers.
 *
 * @property accountInteractor the data source that allows to get information about client account.
 * @property hoPlusActivationInteractor the data source that allows to manage the ho+ and ho scap service .
 * @property view allows to manage the view.
 */
class HoScapPresenterImpl(
        val accountInteractor: CustomerDataSource,
        val hoPlusActivationInteractor: HoPlusRepository,
        view: HoScapView
) : HoScapPresenter {
    
    lateinit var view: HoScapView
    private var vouchersDisposable: Disposable? = null
    private var voucherDetailsDisposable: Disposable? = null
    private var activationDisposable: Disposable? = null
    
    /**
     * The view is assigned before onResult, so a view that calls back into this presenter during
     * onResult finds the view field already set.
     */
    init {
        this.view = view
        this.view.onResult(this)
    }
    
    /** This inner Comparator class compare two HoPlusVoucherModel objects by priority.
     * this order is used to reorder the vouchers to show in form of carousel.
     */
    class AscendingVoucherComparator : Comparator<StatusRecord> {
        
        /** Compare method compares two objects by priority.
         * @param statusRecord1
         * @param statusRecord2
         * @return Int < 0, if the firs model has priority lesser than the second.
         * @return 0, if the two model has same priority.
         * @return Int > 0, if the first model has priority greater than the second.
         * */
        override fun compare(statusRecord1: StatusRecord, statusRecord2: StatusRecord): Int {
            // compareValues orders a null priority before any non-null one, so such records come
            // first in the carousel.
            return compareValues(statusRecord1.priority, statusRecord2.priority)
        }
        
    }
    
    /** This inner Comparator class compare two HoPlusVoucherModel objects by date, most recent first.
     * this order is used to reorder the redeemed vouchers.
     */
    class DescendingVoucherComparator : Comparator<StatusRecord> {
        
        /** Compare method compares two objects by date.
         * @param statusRecord1
         * @param statusRecord2
         * @return Int < 0, if the firs model has date greater than the second.
         * @return 0, if the two model has same date.
         * @return Int > 0, if the first model has date lesser than the second.
         * */
        override fun compare(statusRecord1: StatusRecord, statusRecord2: StatusRecord): Int {
            // The arguments are swapped to sort newest first; a null createdDate therefore goes
            // last.
            return compareValues(statusRecord2.createdDate, statusRecord1.createdDate)
        }
    }
    
    /**
     * The Boolean emitted by the service is ignored; only the activate flag picks the view update.
     * Loading is hidden after the state is shown.
     */
    private fun createActivationResultHandler(activate: Boolean): Consumer<Boolean> {
        return Consumer {
            if (activate) {
                view.trackRenewalPurchase()
                view.onSubscribeRequested()
            } else {
                view.showDeactivationResultSheet()
            }
            view.hideBottomNav()
        }
    }
    
    /**
     * The original load arguments are handed back so the view can repeat the same load.
     */
    private fun createPhoneErrorHandler(phoneNumber: String, flowGroupId: Int, forceRefresh: Boolean): Consumer<Throwable> {
        return Consumer {
            view.hideBottomNav()
            view.showErrorWithPhone(phoneNumber, flowGroupId, forceRefresh)
        }
    }
    
    private fun createVouchersHandler(): Consumer<List<StatusRecord>?> {
        return Consumer {
            // A null list makes no view call at all.
            if (it != null) {
                view.openActivationFragment()
                view.hideBottomNav()
            }
        }
    }
    
    private fun createVoucherErrorHandler(
            phoneNumber: String,
            voucherModel: StatusRecord,
            flowId: Int
    ): Consumer<Throwable> {
        return Consumer {
            view.hideBottomNav()
            // The voucher and flow id are handed back so the view can repeat the same redemption.
            view.showErrorForVoucher(phoneNumber, voucherModel, flowId)
        }
    }
    
    private fun createVoucherSuccessHandler(hoPlusVoucherModel: StatusRecord): Consumer<VoucherDetails?> {
        return Consumer {
            if (it != null) {
                // The voucher is looked up again after the reload, falling back to the passed
                // model if it is no longer cached. The date and code come from the redeem
                // response, the rest from the record.
                val resultVoucherModel =
                        hoPlusActivationInteractor.getVoucherById(hoPlusVoucherModel.requestCode)
                                ?: hoPlusVoucherModel
                val voucherDetailsBuilder = StatusDetail.StatusDetailBuilder()
                voucherDetailsBuilder.withDetails(resultVoucherModel)
                voucherDetailsBuilder.withDate(it.voucherEndValidityDate)
                voucherDetailsBuilder.withCode(it.voucherCode)
                voucherDetailsBuilder.withDescription(accountInteractor.customerModel.phoneNumber)
                voucherDetailsBuilder.withSteps(resultVoucherModel.steps)
                voucherDetailsBuilder.withNotes(resultVoucherModel.notes)
                val hoPlusVoucherDetails = voucherDetailsBuilder.build()
                view.showVoucherFragment(hoPlusVoucherDetails)
                view.hideBottomNav()
            }
        }
    }
    
    private fun createActivationErrorHandler(activate: Boolean): Consumer<Throwable> {
        return Consumer { throwable ->
            if (activate) {
                // Only activation failures are mapped by error code. Any other code or exception
                // type gives the generic error.
                if (throwable is LeanRestException) {
                    when (throwable.errorCode) {
                        "BLACK_LISTED_PN", "DATA_DISABLED" -> view.showActivationBlacklistFailure()
                        else -> view.showPaymentFailed()
                    }
                } else {
                    view.showPaymentFailed()
                }
            } else {
                // Every deactivation failure shows the same message, whatever its cause.
                view.showPlusInfoSheet()
            }
            view.hideBottomNav()
        }
    }
    
    /**  Check Ho+ service's activation state.
     *  @return true if the service is activated, false otherwise.
     * */
    override fun isActive(): Boolean {
        return hoPlusActivationInteractor.areAllNotRedeemed()
    }
    
    
    /**  Builds the details model of the given voucher.
     * @param hoPlusVoucherModel
     * @return the model that describes the requested voucher services.
     * */
    override fun createVoucherRequest(hoPlusVoucherModel: StatusRecord): StatusDetail {
        // Unlike the redeem success path, the date (createdDate) and the code (city, where
        // mapVouchersResponse keeps voucherCode) are taken from the record itself.
        val voucherDetailsBuilder = StatusDetail.StatusDetailBuilder()
        voucherDetailsBuilder.withDetails(hoPlusVoucherModel)
        voucherDetailsBuilder.withDate(hoPlusVoucherModel.createdDate)
        voucherDetailsBuilder.withCode(hoPlusVoucherModel.city)
        voucherDetailsBuilder.withDescription(accountInteractor.customerModel.phoneNumber)
        voucherDetailsBuilder.withSteps(hoPlusVoucherModel.steps)
        voucherDetailsBuilder.withNotes(hoPlusVoucherModel.notes)
        return voucherDetailsBuilder.build()
    }
    
    /**  It allows to order vouchers by date.
     * @return the redeemed vouchers ordered by date, most recent first.
     * */
    override fun getSortedVouchers(): List<StatusRecord> {
        // sortedWith returns a new list, and equal dates keep their original relative order.
        return hoPlusActivationInteractor.redeemedVouchers.sortedWith(DescendingVoucherComparator())
    }
    
    override fun getCarouselVouchers(state: String): List<StatusRecord> {
        val rawVouchers = hoPlusActivationInteractor.getVoucherList(state)
        // customerName carries the redeem state here, as in onVoucherSelected. Only carousel
        // vouchers not yet redeemed are kept.
        val vouchers = rawVouchers.filter { it.active == true && it.customerName == "NOT_REDEEMED" }
        return vouchers.sortedWith(AscendingVoucherComparator())
    }
    
    /***  It returns the list of vouchers for the given state. */
    override fun getVouchersByState(state: String): List<StatusRecord> =
            hoPlusActivationInteractor.getVoucherList(state)
    
    /** Returns selected phone number. */
    override fun getSelectedPhoneNumber(): String =
            accountInteractor.customerModel.phoneNumber
    
    /**  Returns the cost of the service Ho+. */
    override fun getFee(): Float {
        return hoPlusActivationInteractor.hoPlusActivationCost
    }
    
    /**
     * Change the activation state of the Ho+ service.
     * @param operation
     * */
    override fun changeActivation(operation: String) {
        // Only "A" counts as activation for the handlers. Any other value is treated as
        // deactivation, but it is still sent unchanged as the operation id.
        val activate = "A" == operation
        view.showBottomNav()
        
        val productOperationRequestDTO = ProductOperationRequestDTO.Builder().apply {
            this.phoneNumber(accountInteractor.customerModel.phoneNumber)
            this.productId(hoPlusActivationInteractor.hoPlusProductDTO.productId)
            this.operationId(operation)
        }.build()
        activationDisposable =
                hoPlusActivationInteractor.manageRenewableService(productOperationRequestDTO)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createActivationResultHandler(activate), createActivationErrorHandler(activate))
    }
    
    override fun isPending(): Boolean {
        return hoPlusActivationInteractor.hasRedeemedVoucher()
    }
    
    /**  Returns deactivation date */
    override fun getDeactivationDate(): Date? {
        return hoPlusActivationInteractor.hoPlusProductDTO.requestedRenewalDeactivationDate
    }
    
    /**  Returns the description of the Ho+ product. */
    override fun getDescription(): String {
        return hoPlusActivationInteractor.hoPlusProductDTO.description
    }
    
    override fun getOfferName(): String {
        // Returns the formatted deactivation date, not an offer name.
        return hoPlusActivationInteractor.formattedDeactivationDate
    }
    
    /**  Returns the price of the Ho+ service's. */
    override fun getPrice(): Float {
        return hoPlusActivationInteractor.hoPlusPrice
    }
    
    /**  Returns Ho+ service's status. */
    override fun getStatus(): HoPlusAndHoScapStatusEnum {
        return accountInteractor.getHoPlusStatus()
    }
    
    /**
     * @param phoneNumber the phone number used to retrieve the vouchers.
     * @param flowGroupId the id of the voucher group to retrieve.
     * @param forceRefresh forces a new loading if the value is true.
     * */
    override fun loadVouchers(phoneNumber: String, flowGroupId: Int, forceRefresh: Boolean) {
        view.showBottomNav()
        val flowRequestDTO = FlowRequestDTO.Builder().apply {
            this.phoneNumber(phoneNumber)
            this.flowGroupId(flowGroupId)
        }.build()
        // Each call disposes the previous load and stores the new one.
        vouchersDisposable?.dispose()
        vouchersDisposable =
                hoPlusActivationInteractor.recoverSimVouchers(
                        flowRequestDTO,
                        forceRefresh,
                        getSelectedPhoneNumber()
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                createVouchersHandler(),
                                createPhoneErrorHandler(phoneNumber, flowGroupId, forceRefresh)
                        )
    }
    
    /** Allows to check if the user is eligible to enjoy of the Ho+ service. */
    override fun isEligible(): Boolean {
        return accountInteractor.customerModel.isEligibleForRecharge
    }
    
    /** It allows to show the voucher selected by the user.
     * @param voucherId the id of the selected voucher.
     * */
    override fun onVoucherSelected(voucherId: Int?) {
        val voucher =
                hoPlusActivationInteractor.getVoucherList().find { it.requestCode == voucherId }
        // A missing voucher, or one in any other state, causes no view call. A null voucherId
        // matches only a voucher whose providerItemId is null.
        if (voucher != null && "REDEEMED" == voucher.customerName) {
            view.onVoucherActivated(voucher)
        } else if (voucher != null && "NOT_REDEEMED" == voucher.customerName) {
            view.showVoucherDetailSheet(voucher)
        }
    }
    
    override fun start() {
        // The start load always forces a refresh of group 12 for the selected number.
        loadVouchers(accountInteractor.customerModel.phoneNumber, 12, true)
    }

    override fun onDestroy() {
        vouchersDisposable?.dispose()
        voucherDetailsDisposable?.dispose()
        activationDisposable?.dispose()
    }
    
    override fun activateVoucher(hoPlusVoucherModel: StatusRecord, flowId: Int) {
        view.showBottomNav()
        // The number is read once, so the redeem request, the reload and the error handler all use
        // it even if the selection changes meanwhile.
        val phoneNumber = accountInteractor.customerModel.phoneNumber
        val voucherRequest = ProviderFlowRequestDTO.Builder().apply {
            this.phoneNumber(phoneNumber)
            this.providerItemId(hoPlusVoucherModel.requestCode)
            this.flowId(flowId)
        }.build()
        
        val redeemFlow = hoPlusActivationInteractor.redeemVoucher(voucherRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        
        // After redeeming, the vouchers are reloaded and the redeemed voucher details are passed on.
        val voucherDetailsFlow = redeemFlow.flatMap { voucherDetailsDTO ->
            val reloadRequest = FlowRequestDTO.Builder().apply {
                this.phoneNumber(phoneNumber)
                // This uses the same group id as start(), so the reload refreshes the list the
                // screen was built from.
                this.flowGroupId(12)
            }.build()
            // The reload forces a refresh. Its voucher list is not passed on, only the redeem
            // details are, so the success handler runs after the cache has been refreshed.
            hoPlusActivationInteractor.recoverSimVouchers(
                    reloadRequest, true, getSelectedPhoneNumber()
            ).subscribeOn(Schedulers.io())
                    .onErrorReturnItem(emptyList())
                    .map { voucherDetailsDTO }
        }
        
        // These handlers cover the whole chain, so a redeem failure and a reload failure both end
        // in the voucher error.
        voucherDetailsDisposable = voucherDetailsFlow.observeOn(AndroidSchedulers.mainThread()).subscribe(
                createVoucherSuccessHandler(hoPlusVoucherModel),
                createVoucherErrorHandler(phoneNumber, hoPlusVoucherModel, flowId)
        )
    }

    companion object {
        /**
         * The step of the voucher-details flow that follows the list reload: the reloaded list is
         * dropped and the redeem details go on unchanged (ListAssignFunction).
         */
        @JvmStatic
        fun withVoucherDetails(details: VoucherDetails, vouchers: List<*>) {
        }
    }
}
