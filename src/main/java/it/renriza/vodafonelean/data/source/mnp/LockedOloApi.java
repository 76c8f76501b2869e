/*
 * Retrofit endpoint that fetches a static JSON config of blocked operators; its relative path
 * resolves against the base URL.
 */
package it.renriza.vodafonelean.data.source.mnp;

import it.renriza.vodafonelean.data.source.mnp_after.dto.response.GetLockedOloResponseDTO;

import retrofit2.http.GET;

import io.reactivex.Observable;

public interface LockedOloApi {
    @GET("it/config/oloBlocked.json")
    Observable<GetLockedOloResponseDTO> getLockedOlo();
}
