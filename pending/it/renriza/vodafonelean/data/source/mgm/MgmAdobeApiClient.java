package it.renriza.vodafonelean.data.source.mgm;

import it.renriza.vodafonelean.data.source.base.dto.response.DashboardConfigResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.response.MgmConfigurationResponseDTO;

import retrofit2.w.f_2;

/**
 * Each call names a JSON configuration file by path and yields its parsed DTO.
 */
public interface MgmAdobeApiClient {

    @f_2("it/config/appDashboardConfig.json")
    io.reactivex.f_2<DashboardConfigResponseDTO> getDashboardConfig();

    @f_2("it/config/mgm.json")
    io.reactivex.f_2<MgmConfigurationResponseDTO> getMgmConfiguration();
}
