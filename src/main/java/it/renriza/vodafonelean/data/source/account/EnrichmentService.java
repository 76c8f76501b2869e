package it.renriza.vodafonelean.data.source.account;

import it.renriza.vodafonelean.data.source.account.dto.response.EnrichmentResponseDTO;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface EnrichmentService {
    /**
     * The endpoint is a full URL rather than a path relative to a base URL, unlike the paths in
     * OfferApi and OfferManagementApi.
     */
    @GET("http://www.enrichment.carrier.example/leanfe/enrichment/")
    io.reactivex.Observable<EnrichmentResponseDTO> fetchEnrichment(@Header("SPORT_GIGA") String sportGiga,
                                                            @Header("deviceToken") String deviceToken,
                                                            @Header("platform") String platform,
                                                            @Header("appVersion") String appVersion,
                                                            @Header("idChannel") String idChannel);

}
