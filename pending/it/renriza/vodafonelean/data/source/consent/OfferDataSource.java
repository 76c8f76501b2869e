package it.renriza.vodafonelean.data.source.consent;

import io.reactivex.f_2;

import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferInfo;
import it.renriza.vodafonelean.data.offer.OfferModelListItem;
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

    String getSubscriptionStatus();

    /**
     * page is a primitive int, so it can never be null, unlike the boxed ids elsewhere in this
     * interface.
     */
    f_2<OfferGroup> fetchOfferPage(int page);

    f_2<OfferGroup> fetchOfferCategory(String categoryId);

    f_2<OfferGroup> fetchOfferByName(String name);

    f_2<OfferGroup> fetchOfferCatalog();

    f_2<TariffInfo> updateOffer(Long offerId, TariffInfo offer);

    f_2<OfferGroup> fetchOfferOptions(List<OfferModelListItem> options, String identifier);

    f_2<Boolean> fetchDashboardFlag();

    f_2<Boolean> validateOfferChange(Offer offer, String token);

    /**
     * Float and Long getters such as this one, getOfferId, getMaxAmount and getCreditLimit return
     * boxed values, so unboxing a null throws NullPointerException.
     */
    Float getBalance();

    HoPlusAndHoScapStatusEnum getSubscriptionStatus2();

    HoPlusAndHoScapStatusEnum getScapStatus();

    f_2<List<OfferSummary>> fetchOffersBatch(List<OfferSummary> aggregate);

    Date getEndDate();

    f_2<List<OfferInfo>> fetchOfferHistory();

    Float getAmountTotal();

    f_2<Offer> fetchOfferById(Long offerId);

    Date getLastUpdated();

    f_2<Boolean> activateOffer(OfferSummary summary);

    boolean isTutorialDone();

    f_2<List<OfferBundle>> fetchPricesForOffer(CountryCheckRequestDTO country);

    boolean isOfferActive();

    Long getOfferId();

    Float getMaxAmount();

    Float getCreditLimit();

    /**
     * getPromoList2 and getProductList2 return transfer objects from the response package rather
     * than domain models.
     */
    List<PromoDTO> getPromoList2();

    ProductListDTO getProductList2();

    Date getStartDate();

    Date getCreatedDate();

    Long parseOfferId(String identifier);
}
