/*
 * Serves voucher and subscription data by combining remote calls through HoPlusApi with values
 * read from an OfferDataSource. recoverSimVouchers fetches the voucher list, converts each entry
 * into a StatusRecord and caches it with the phone number it was loaded for, and the query methods
 * read only that cache. Remote calls run on a new thread and deliver mapped results on the Android
 * main thread. The cache lasts until a new fetch replaces it or clear empties it.
 */
package it.renriza.vodafonelean.data.source.hoplus

import io.reactivex.Observable
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.source.active_offer.dto.response.ProductListDTO
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO
import it.renriza.vodafonelean.data.source.consent.OfferDataSource
import it.renriza.vodafonelean.data.source.faq.FlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProviderFlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.VoucherDetailResponseDTO
import it.renriza.vodafonelean.data.source.faq.VoucherDetails
import it.renriza.vodafonelean.data.source.faq.VoucherListResponseDTO
import it.renriza.vodafonelean.status.StatusRecord
import it.renriza.vodafonelean.util.DateUtils
import it.renriza.vodafonelean.util.TextFormatUtils
import java.util.Date
import java.util.LinkedList

class HoPlusRepositoryImpl(private val hoPlusApiClient: HoPlusApi, private val activeOfferInteractor: OfferDataSource) : HoPlusRepository {
    /**
     * Cached vouchers from the last successful fetch; the voucher status lives in customerName, so
     * every filter below compares that field.
     */
    var vouchers  = emptyList<StatusRecord>()
    /**
     * Phone number the cache belongs to; passing a different number to recoverSimVouchers forces a
     * new fetch.
     */
    var selectedPhoneNumber = ""


    /**
     * Falls back to 0 when the data source has no credit limit.
     */
    override val hoPlusPrice: Float
        get() = activeOfferInteractor.creditLimit?:0.0f

    override val hoPlusProductDTO: ProductListDTO
        get() {
        return activeOfferInteractor.hoPlusProduct
    }

    override val hoPlusActivationCost: Float
        get() {
            return activeOfferInteractor.maxAmount
    }

    override fun areAllNotRedeemed(): Boolean {
        // Returns true for an empty cache too, since all on an empty list is true.
        return vouchers.all { statusRecord: StatusRecord -> statusRecord.customerName.equals("NOT_REDEEMED") }
    }

    override fun manageRenewableService(requestDTO: ProductOperationRequestDTO): Observable<Boolean> {
        // Because observeOn comes before map, the OK check runs on the main thread; any status
        // other than OK maps to false.
        return hoPlusApiClient.manageRenewableService(requestDTO).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map { dto-> isOperationOk(dto) }
    }

    private fun isOperationOk(dto: BaseResponseDTO) = dto.operationStatus.status.equals("OK")

    override fun redeemVoucher(requestDTO: ProviderFlowRequestDTO): Observable<VoucherDetails> {
        return hoPlusApiClient.redeemVoucher(requestDTO).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map { response->extractRedeemResult(response) }
    }

    private fun extractRedeemResult(response: VoucherDetailResponseDTO) = response.voucherDetails

    /**
     * Reports true only when the subscription is DEACTIVATED and at least one cached voucher has
     * status REDEEMED.
     */
    override fun hasRedeemedVoucher(): Boolean =
        if (activeOfferInteractor.subscriptionStatus == HoPlusAndHoScapStatusEnum.DEACTIVATED){
            vouchers.any { statusRecord-> statusRecord.customerName.equals("REDEEMED") }
        }else{
            false
        }

    override val hoPlusDeactivationDate: Date
        get() = activeOfferInteractor.createdDate


    override val formattedDeactivationDate: String
        get() {
            val date = activeOfferInteractor.createdDate
            // Yields an empty string when createdDate is null, otherwise only day and month, for
            // example 05/03.
            return date?.let { TextFormatUtils.formatDate(date, "dd/MM") } ?: ""
        }

    override val redeemedVouchers: List<StatusRecord>
        get() {
            // Collects REDEEMED vouchers into a new list on each read.
            val result = mutableListOf<StatusRecord>()
            vouchers.forEach { statusRecord: StatusRecord ->
                if (statusRecord.customerName.equals("REDEEMED")) {
                    result.add(statusRecord)
                }
            }
            return result
        }

    override fun recoverSimVouchers(requestDTO: FlowRequestDTO, forceRemote: Boolean, currentSelectedPhoneNumber: String): Observable<List<StatusRecord>> =
        if (selectedPhoneNumber != currentSelectedPhoneNumber||forceRemote || vouchers.isNullOrEmpty()) {
            hoPlusApiClient.recoverSimVoucher(requestDTO).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map { response-> mapVouchersResponse(currentSelectedPhoneNumber, response) }
        } else Observable.just(vouchers)

    private fun mapVouchersResponse(currentSelectedPhoneNumber: String, response: VoucherListResponseDTO): List<StatusRecord> {
        // Maps each voucher onto StatusRecord fields by position rather than meaning, e.g. status
        // into customerName, voucherCode into city and providerItemId into requestCode; a null
        // voucherList produces an empty list.
        val records = LinkedList<StatusRecord>()
        for (item in response.voucherList.orEmpty()) {
            val builder = StatusRecord.StatusRecordBuilder()
            builder.withRequestCode(item.providerItemId)
            builder.withStartDate(item.startValidityDate)
            builder.withEndDate(item.endValidityDate)
            builder.withCustomerName(item.status)
            builder.withCity(item.voucherCode)
            builder.withAmount(item.value)
            builder.withCreatedDate(item.voucherEndValidityDate)
            builder.withUpdatedDate(item.voucherRedemptionDate)
            builder.withPriority(item.priority)
            builder.withSequence(item.typeId)
            builder.withNote(item.groupDescription)
            builder.withStatus(item.groupPriority)
            builder.withActive(item.carousel)
            builder.withDonorOperator(item.providerName)
            builder.withRecipientOperator(item.providerUrl)
            builder.withMsisdn(item.title1)
            builder.withCustomerCode(item.title2)
            builder.withAddress(item.description1)
            builder.withZipCode(item.description2)
            builder.withProvince(item.description3)
            builder.withIccid(item.description4)
            builder.withSteps(item.stepList)
            builder.withNotes(item.faqList)
            records.add(builder.build())
        }
        // Replacing the cache only here means a failed or never-subscribed request leaves the
        // previous cache and number untouched.
        vouchers = records
        selectedPhoneNumber = currentSelectedPhoneNumber
        return records
    }

    override fun getVoucherList(state: String): List<StatusRecord> {
        // Keeps vouchers whose validity window contains the current Rome time, bounds included; an
        // empty state skips the status check, e.g. getVoucherList("REDEEMED") keeps only redeemed
        // vouchers still valid now.
        val date = DateUtils.getNowInRome()
        val rs = mutableListOf<StatusRecord>()
        vouchers.forEach { statusRecord ->
            if (state.isNotEmpty()){
                if(statusRecord.customerName.equals(state)) {
                    if (date >= statusRecord.startDate && date <= statusRecord.endDate) {
                        rs.add(statusRecord)
                    }
                }
            }else{
                if (date >= statusRecord.startDate && date <= statusRecord.endDate) {
                    rs.add(statusRecord)
                }
            }
        }
        return rs
    }

    override fun getVoucherById(id: Int): StatusRecord? {
        // Returns the first cached voucher whose requestCode matches, through a non-local return
        // from the inline forEach, or null.
        vouchers.forEach { statusRecord ->
            if(statusRecord.requestCode == id){
                return statusRecord
            }
        }
        return null
    }

    override fun clear() {
        // Emptying the cache makes the next recoverSimVouchers call fetch remotely whatever number
        // is passed.
        vouchers = emptyList()
        selectedPhoneNumber = ""
    }

}
