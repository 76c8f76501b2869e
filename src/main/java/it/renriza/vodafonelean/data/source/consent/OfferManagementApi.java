/*
 * Retrofit interface for offer change, catalog lookup, product restart and activation toggles, and
 * roaming country and price lookups. Every call is a POST whose request object the configured
 * converter serializes as the body.
 */
package it.renriza.vodafonelean.data.source.consent;

import it.renriza.vodafonelean.data.source.active_offer.dto.request.ChangeOfferServiceRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.request.ManageActivateDeactivateRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.request.RestartOfferRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.CatalogInfoActivationResponseDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.location.request.CountryCheckRequestDTO;
import it.renriza.vodafonelean.data.source.location.response.CountryListResponseDTO;
import it.renriza.vodafonelean.data.source.location.response.RoamingResponseDTO;

import retrofit2.http.POST;

// Offer management & activation
public interface OfferManagementApi {
    /**
     * Paths without a leading slash resolve under the base URL's path, so with a base path of
     * /api/ this one becomes /api/ChangeOfferService/changeOfferService.
     */
    @POST("ChangeOfferService/changeOfferService")
    io.reactivex.Observable<BaseResponseDTO> changeOffer(@retrofit2.http.Body ChangeOfferServiceRequestDTO request);

    @POST("CatalogInfoactivationService/getCatalogInfoactivation")
    io.reactivex.Observable<CatalogInfoActivationResponseDTO> getCatalogInfo(@retrofit2.http.Body PhoneNumberRequestDTO request);

    @POST("ManageProductService/restartProduct")
    io.reactivex.Observable<BaseResponseDTO> restartOffer(@retrofit2.http.Body RestartOfferRequestDTO request);

    @POST("ManageProductService/manageActivateDeactivate")
    io.reactivex.Observable<BaseResponseDTO> manageActivation(@retrofit2.http.Body ManageActivateDeactivateRequestDTO request);

    /**
     * A leading slash resolves from the host root and drops the base URL's path, so with a base
     * path of /api/ this still becomes /leanfe/restAPI/RoamingService/getCountries.
     * getRoamingPrices resolves the same way.
     */
    @POST("/leanfe/restAPI/RoamingService/getCountries")
    io.reactivex.Observable<CountryListResponseDTO> getRoamingCountries(@retrofit2.http.Body BaseRequestDTO request);

    @POST("/leanfe/restAPI/RoamingService/getPrices")
    io.reactivex.Observable<RoamingResponseDTO> getRoamingPrices(@retrofit2.http.Body CountryCheckRequestDTO request);
}
