package it.renriza.vodafonelean.data.source.consent;

import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferListResponseDTO;

import java.util.Date;

import retrofit2.w.s;
import retrofit2.w.t;

// Offer management API
public interface OfferApi {

    /**
     * With no leading slash, this path resolves under the base URL's own path.
     */
    @retrofit2.w.f_2("it/offers/offerList.json")
    io.reactivex.f_2<OfferListResponseDTO> getOfferList(@t("timeStamp") Date timeStamp);

    /**
     * The {offerId} placeholder name must match the key on the parameter, so rename both together.
     */
    @retrofit2.w.f_2("it/offers/offer_{offerId}.json")
    io.reactivex.f_2<OfferDetailResponseDTO> getOfferDetail(@s("offerId") String offerId);

}
