/*
 * Declares Retrofit endpoints for the renewable product service and for vouchers; each method
 * POSTs its DTO as the request body and returns an RxJava Observable of the parsed response.
 */
package it.renriza.vodafonelean.data.source.hoplus

import io.reactivex.Observable
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO
import it.renriza.vodafonelean.data.source.faq.FlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProviderFlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.VoucherDetailResponseDTO
import it.renriza.vodafonelean.data.source.faq.VoucherListResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface HoPlusApi {
    /**
     * The leading slash makes Retrofit resolve these paths from the base URL's host, dropping any
     * path the base URL has.
     */
    @POST("/leanfe/restAPI/ManageProductService/manageRenewableService")
    fun manageRenewableService(@Body requestDTO: ProductOperationRequestDTO): Observable<BaseResponseDTO>

    @POST("/leanfe/restAPI/VoucherService/recoverSimVoucher")
    fun recoverSimVoucher(@Body requestDTO: FlowRequestDTO): Observable<VoucherListResponseDTO>

    @POST("/leanfe/restAPI/VoucherService/redeemVoucher")
    fun redeemVoucher(@Body requestDTO: ProviderFlowRequestDTO): Observable<VoucherDetailResponseDTO>
}
