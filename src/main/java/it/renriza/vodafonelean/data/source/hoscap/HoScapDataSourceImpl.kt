/*
 * Implements HoScapDataSource mostly by forwarding to an OfferDataSource: the threshold is its
 * amount total, the last update its end date, and the value its balance. Both network paths
 * subscribe on a new thread and deliver on the Android main thread. The offer detail is fetched
 * once and then served from an in-memory field.
 */
package it.renriza.vodafonelean.data.source.hoscap

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum
import it.renriza.vodafonelean.data.offer.Offer
import it.renriza.vodafonelean.data.source.consent.OfferDataSource
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO

class HoScapDataSourceImpl(
    private val hoScapApiClient: HoScapApiClient,
    private val activeOfferInteractor: OfferDataSource
) : HoScapDataSource {

    /**
     * Set inside getOfferDetail's map step, so it is filled only after the first fetch emits;
     * calls made before then each start their own fetch.
     */
    private var offerDetailModel: Offer? = null

    override fun getHoScapStatus(): HoPlusAndHoScapStatusEnum = activeOfferInteractor.getScapStatus()

    override fun getHoScapThreshold() = activeOfferInteractor.getAmountTotal()

    override fun getHoScapLastUpdate() = activeOfferInteractor.getEndDate()

    override fun manageRenewableService(requestDTO: ProductOperationRequestDTO): Observable<Boolean> {
        return hoScapApiClient.manageRenewableService(requestDTO)
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Runs on the main thread because of observeOn, turning each response into a
                // single success flag.
                it.operationStatus.isOk()
            }
    }

    // Returns the cached offer detail, otherwise loads it and caches the result
    override fun getOfferDetail(): Observable<Offer> {
        return offerDetailModel?.let { Observable.just(it) } ?: run {
            // The offer id comes from parseOfferId on a fixed literal rather than from getOfferId.
            activeOfferInteractor.fetchOfferById(
                activeOfferInteractor.parseOfferId("0")
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    cacheOfferDetail(it)
                    it
                }
        }
    }

    override fun getHoScapProductId(): Long = activeOfferInteractor.getOfferId()

    override fun getHoScapValue() = activeOfferInteractor.getBalance()

    /**
     * Public, so passing null clears the cache and forces the next getOfferDetail to fetch again.
     */
    fun cacheOfferDetail(offer: Offer?) {
        offerDetailModel = offer
    }
}
