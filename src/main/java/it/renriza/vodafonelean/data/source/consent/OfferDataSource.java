/*
 * Declares the offer-side data contract: Observable fetches that produce OfferGroup pages,
 * categories, name matches, the catalog and option sets; calls that update, validate or activate
 * an offer; and synchronous getters for the current offer's dates, amounts, ids and status.
 */
package it.renriza.vodafonelean.data.source.consent;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferInfo;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.ProductListDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.data.source.location.request.CountryCheckRequestDTO;

import java.util.Date;
import java.util.List;

/**
 * Data interface with offer services
 */

public interface OfferDataSource {
    String getDisplayName();

    Date getExpiryDate();

    /**
     * Same enum type as getScapStatus here and CustomerDataSource.getHoPlusStatus.
     */
    HoPlusAndHoScapStatusEnum getSubscriptionStatus();

    Observable<OfferGroup> fetchOfferPage(int page);

    Observable<OfferGroup> fetchOfferCategory(String categoryId);

    Observable<OfferGroup> fetchOfferByName(String name);

    Observable<OfferGroup> fetchOfferCatalog();

    Observable<TariffInfo> updateOffer(Long offerId, TariffInfo offer);

    Observable<OfferGroup> fetchOfferOptions(List<ProductInfo> options, String identifier);

    Observable<Boolean> fetchDashboardFlag();

    Observable<Boolean> validateOfferChange(Offer offer, String token);

    /**
     * getBalance, getAmountTotal, getMaxAmount and getCreditLimit return a boxed Float, so a null
     * result unboxed into a float throws NullPointerException.
     */
    Float getBalance();

    String getOfferStatus();

    HoPlusAndHoScapStatusEnum getScapStatus();

    Observable<List<OfferSummary>> fetchOffersBatch(List<OfferSummary> aggregate);

    Date getEndDate();

    Observable<List<OfferInfo>> fetchOfferHistory();

    Float getAmountTotal();

    Observable<Offer> fetchOfferById(Long offerId);

    Date getLastUpdated();

    Observable<Boolean> activateOffer(OfferSummary summary);

    boolean isTutorialDone();

    Observable<List<OfferBundle>> fetchPricesForOffer(CountryCheckRequestDTO country);

    boolean isOfferActive();

    /**
     * A boxed Long, so unboxing a null result throws in the same way. parseOfferId also yields a
     * Long, so its result can be compared with this one directly.
     */
    Long getOfferId();

    Float getMaxAmount();

    Float getCreditLimit();

    /**
     * getPromoList and getHoPlusProduct return transfer objects from the response package rather
     * than domain models.
     */
    List<PromoDTO> getPromoList();

    ProductListDTO getHoPlusProduct();

    Date getStartDate();

    Date getCreatedDate();

    Long parseOfferId(String identifier);
}
