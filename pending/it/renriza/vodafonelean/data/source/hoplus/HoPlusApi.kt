package it.renriza.vodafonelean.data.source.hoplus

import io.reactivex.f_2
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO
import it.renriza.vodafonelean.data.source.faq.FlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import it.renriza.vodafonelean.data.source.faq.ProviderFlowRequestDTO
import it.renriza.vodafonelean.data.source.faq.VoucherDetailResponseDTO
import it.renriza.vodafonelean.data.source.faq.VoucherListResponseDTO
import retrofit2.w.a
import retrofit2.w.o

/**
 * Paths begin with '/', so Retrofit resolves them from the host root and drops any path segment in
 * the base URL.
 */
interface HoPlusApi {
    @o("/leanfe/restAPI/ManageProductService/manageRenewableService")
    fun manageRenewableService(@a requestDTO: ProductOperationRequestDTO): f_2<BaseResponseDTO>

    /**
     * Each request DTO is sent as the call's single annotated parameter.
     */
    @o("/leanfe/restAPI/VoucherService/recoverSimVoucher")
    fun recoverSimVoucher(@a requestDTO: FlowRequestDTO): f_2<VoucherListResponseDTO>

    @o("/leanfe/restAPI/VoucherService/redeemVoucher")
    fun redeemVoucher(@a requestDTO: ProviderFlowRequestDTO): f_2<VoucherDetailResponseDTO>
}
