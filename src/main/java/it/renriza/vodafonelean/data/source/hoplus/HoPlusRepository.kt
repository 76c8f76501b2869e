/*
 * Defines the voucher and subscription operations the rest of the app uses; remote operations
 * return Observables, while the properties and query methods answer synchronously from cached or
 * offer data.
 */
package it.renriza.vodafonelean.data.source.hoplus

import io.reactivex.Observable
import it.renriza.vodafonelean.data.source.active_offer.dto.response.ProductListDTO
import it.renriza.vodafonelean.data.source.faq.FlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProviderFlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.VoucherDetails
import it.renriza.vodafonelean.status.StatusRecord
import java.util.Date

interface HoPlusRepository {
    val hoPlusPrice: Float
    val hoPlusProductDTO: ProductListDTO
    val hoPlusActivationCost: Float
    val hoPlusDeactivationDate: Date
    val formattedDeactivationDate: String
    val redeemedVouchers: List<StatusRecord>

    fun areAllNotRedeemed(): Boolean
    fun manageRenewableService(requestDTO: ProductOperationRequestDTO): Observable<Boolean>
    /**
     * forceRemote and the phone number decide whether cached vouchers can be reused instead of a
     * new fetch.
     */
    fun recoverSimVouchers(requestDTO: FlowRequestDTO, forceRemote: Boolean, currentSelectedPhoneNumber: String): Observable<List<StatusRecord>>
    fun redeemVoucher(requestDTO: ProviderFlowRequestDTO): Observable<VoucherDetails>
    fun hasRedeemedVoucher(): Boolean
    /**
     * The default empty state applies no status filter in HoPlusRepositoryImpl.
     */
    fun getVoucherList(state: String = ""): List<StatusRecord>
    fun getVoucherById(id: Int): StatusRecord?
    fun clear()
}
