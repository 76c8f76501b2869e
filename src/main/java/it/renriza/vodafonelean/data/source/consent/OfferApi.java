/*
 * Retrofit interface that reads the offer list and single offer details as JSON files under the
 * base URL. Retrofit writes the Date query with toString unless a converter supplies one, and
 * drops the parameter when it is null.
 */
package it.renriza.vodafonelean.data.source.consent;

import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferListResponseDTO;

import java.util.Date;

import retrofit2.http.Path;
import retrofit2.http.Query;

// Offer management API
public interface OfferApi {

    @retrofit2.http.GET("it/offers/offerList.json")
    io.reactivex.Observable<OfferListResponseDTO> getOfferList(@Query("timeStamp") Date timeStamp);

    /**
     * offerId fills the path segment URL-encoded, so an offerId of 42 requests
     * it/offers/offer_42.json.
     */
    @retrofit2.http.GET("it/offers/offer_{offerId}.json")
    io.reactivex.Observable<OfferDetailResponseDTO> getOfferDetail(@Path("offerId") String offerId);

}
