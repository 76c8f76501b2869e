/*
 * Retrofit interface whose one GET call emits the remote config JSON as an Observable.
 */
package it.renriza.vodafonelean.data.source.config;

import it.renriza.vodafonelean.data.source.base.dto.response.ConfigResponseDTO;

import retrofit2.http.GET;

public interface ConfigApi {

	@GET("it/config/config.json")
	io.reactivex.Observable<ConfigResponseDTO> fetchConfig();

}
