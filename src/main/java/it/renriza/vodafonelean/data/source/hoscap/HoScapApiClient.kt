/*
 * Retrofit interface declaring one POST call that sends a ProductOperationRequestDTO as the JSON
 * body and emits the parsed BaseResponseDTO as an RxJava Observable.
 */
package it.renriza.vodafonelean.data.source.hoscap

import io.reactivex.Observable
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface HoScapApiClient {
    @POST("/leanfe/restAPI/ManageProductService/manageRenewableService")
    fun manageRenewableService(
        @Body requestDTO: ProductOperationRequestDTO
    ): Observable<BaseResponseDTO>
}
