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

import retrofit2.w.o;

// Offer management & activation
public interface OfferManagementApi {
    /**
     * This is a relative path, resolved under the base URL's path, so the base URL must end with a
     * slash for its last segment to be kept.
     */
    @o("ChangeOfferService/changeOfferService")
    io.reactivex.f_2<BaseResponseDTO> changeOffer(@retrofit2.w.a ChangeOfferServiceRequestDTO request);

    @o("CatalogInfoactivationService/getCatalogInfoactivation")
    io.reactivex.f_2<CatalogInfoActivationResponseDTO> getCatalogInfo(@retrofit2.w.a PhoneNumberRequestDTO request);

    @o("ManageProductService/restartProduct")
    io.reactivex.f_2<BaseResponseDTO> restartOffer(@retrofit2.w.a RestartOfferRequestDTO request);

    @o("ManageProductService/manageActivateDeactivate")
    io.reactivex.f_2<BaseResponseDTO> manageActivation(@retrofit2.w.a ManageActivateDeactivateRequestDTO request);

    /**
     * The leading slash resolves this path from the host root, dropping any path on the base URL,
     * whereas the four relative paths above are appended to it. The same applies to
     * getRoamingPrices.
     */
    @o("/leanfe/restAPI/RoamingService/getCountries")
    io.reactivex.f_2<CountryListResponseDTO> getRoamingCountries(@retrofit2.w.a BaseRequestDTO request);

    @o("/leanfe/restAPI/RoamingService/getPrices")
    io.reactivex.f_2<RoamingResponseDTO> getRoamingPrices(@retrofit2.w.a CountryCheckRequestDTO request);
}
