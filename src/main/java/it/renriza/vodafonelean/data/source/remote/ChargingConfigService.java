/*
 * Fetches two static JSON files, the charging cuts and the app configuration, with plain GET
 * requests. Both paths lack a leading slash, so Retrofit resolves them against the base URL's
 * path.
 */
package it.renriza.vodafonelean.data.source.remote;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.source.base.dto.response.ConfigResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetChargingCutsResponseDTO;

import retrofit2.http.GET;

public interface ChargingConfigService {

    @GET("it/phoneCharging/phoneChargingCuts.json")
    Observable<GetChargingCutsResponseDTO> getChargingCuts();

    @GET("it/config/config.json")
    Observable<ConfigResponseDTO> getConfig();
}
