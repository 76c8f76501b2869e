package it.renriza.vodafonelean.data.source.account;

import it.renriza.vodafonelean.data.source.account.dto.response.EnrichmentResponseDTO;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface EnrichmentService {
    /**
     * The endpoint is the enrichment base URL itself (leanfe/enrichment/ on the host the
     * ho.backend.enrichment.url setting names), unlike the paths in OfferApi and OfferManagementApi.
     */
    @GET(".")
    io.reactivex.Observable<EnrichmentResponseDTO> fetchEnrichment(@Header("SPORT_GIGA") String sportGiga,
                                                            @Header("deviceToken") String deviceToken,
                                                            @Header("platform") String platform,
                                                            @Header("appVersion") String appVersion,
                                                            @Header("idChannel") String idChannel);

}
