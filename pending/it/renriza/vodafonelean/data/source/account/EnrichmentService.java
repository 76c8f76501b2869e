package it.renriza.vodafonelean.data.source.account;

import it.renriza.vodafonelean.data.source.account.dto.response.EnrichmentResponseDTO;

import retrofit2.w.f_2;
import retrofit2.w.i_2;

public interface EnrichmentService {
    /**
     * The endpoint is a full URL rather than a path relative to a base URL, unlike the paths in
     * OfferApi and OfferManagementApi.
     */
    @f_2("http://www.enrichment.carrier.example/leanfe/enrichment/")
    io.reactivex.f_2<EnrichmentResponseDTO> fetchEnrichment(@i_2("SPORT_GIGA") String sportGiga,
                                                            @i_2("deviceToken") String deviceToken,
                                                            @i_2("platform") String platform,
                                                            @i_2("appVersion") String appVersion,
                                                            @i_2("idChannel") String idChannel);

}
