package it.renriza.vodafonelean.data.source.hoscap

import io.reactivex.Observable
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import java.util.Date

/**
 * Threshold, last update and value may be null; only the renewable-service call and offer detail
 * return Observable.
 */
interface HoScapDataSource {
    fun getHoScapStatus(): HoPlusAndHoScapStatusEnum
    fun getHoScapThreshold(): Float?
    fun getHoScapLastUpdate(): Date?
    fun manageRenewableService(requestDTO: ProductOperationRequestDTO): Observable<Boolean>
    fun getOfferDetail(): Observable<Offer>
    fun getHoScapProductId(): Long
    fun getHoScapValue(): Float?
}
