/*
 * Retrofit interface that fetches two JSON configuration files by paths relative to the client's
 * base URL, each returned as an RxJava Observable.
 */
package it.renriza.vodafonelean.data.source.mgm;

import it.renriza.vodafonelean.data.source.base.dto.response.DashboardConfigResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.response.MgmConfigurationResponseDTO;

import retrofit2.http.GET;

public interface MgmAdobeApiClient {

    @GET("it/config/appDashboardConfig.json")
    io.reactivex.Observable<DashboardConfigResponseDTO> getDashboardConfig();

    @GET("it/config/mgm.json")
    io.reactivex.Observable<MgmConfigurationResponseDTO> getMgmConfiguration();
}
