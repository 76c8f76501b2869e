package it.renriza.vodafonelean.data.source.hoscap

import io.reactivex.f_2
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO
import java.util.Date

/**
 * Threshold, last update and value may be null; only the renewable-service call and offer detail
 * return f_2.
 */
interface HoScapDataSource {
    fun getHoScapStatus(): HoPlusAndHoScapStatusEnum
    fun getHoScapThreshold(): Float?
    fun getHoScapLastUpdate(): Date?
    fun manageRenewableService(requestDTO: ProductOperationRequestDTO): f_2<Boolean>
    fun getOfferDetail(): f_2<Offer>
    fun getHoScapProductId(): Long
    fun getHoScapValue(): Float?
}
