package it.renriza.vodafonelean.data.source.hoscap

import io.reactivex.f_2
import io.reactivex.l.c.a
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.consent.OfferDataSource
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO

/**
 * Every read except the offer detail goes straight to the OfferDataSource, with no caching here.
 */
class HoScapDataSourceImpl(
    private val hoScapApiClient: HoScapApiClient,
    private val activeOfferInteractor: OfferDataSource
) : HoScapDataSource {

    /**
     * Null until a fetch succeeds or cacheOfferDetail sets it; while set, getOfferDetail makes no
     * network call.
     */
    private var offerDetailModel: Offer? = null

    override fun getHoScapStatus(): HoPlusAndHoScapStatusEnum = activeOfferInteractor.getScapStatus()

    override fun getHoScapThreshold() = activeOfferInteractor.getAmountTotal()

    override fun getHoScapLastUpdate() = activeOfferInteractor.getEndDate()

    override fun manageRenewableService(requestDTO: ProductOperationRequestDTO): f_2<Boolean> {
        return hoScapApiClient.manageRenewableService(requestDTO)
            .H(io.reactivex.q.a.c())
            .t(a.a())
            .r {
                // Callers learn only whether the operation status is OK; the rest of the response
                // is dropped.
                it.operationStatus.isOk()
            }
    }

    // Returns the cached offer detail, otherwise loads it and caches the result
    override fun getOfferDetail(): f_2<Offer> {
        return offerDetailModel?.let { f_2.q(it) } ?: run {
            activeOfferInteractor.fetchOfferById(
                activeOfferInteractor.parseOfferId("0")
            )
                .H(io.reactivex.q.a.c())
                .t(a.a())
                .r {
                    // Cache before passing the offer on, so later calls reuse it.
                    cacheOfferDetail(it)
                    it
                }
        }
    }

    override fun getHoScapProductId(): Long = activeOfferInteractor.getOfferId()

    override fun getHoScapValue() = activeOfferInteractor.getBalance()

    /**
     * Passing null clears the cache, so the next getOfferDetail fetches again.
     */
    fun cacheOfferDetail(offer: Offer?) {
        offerDetailModel = offer
    }
}
