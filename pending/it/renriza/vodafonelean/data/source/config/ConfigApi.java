package it.renriza.vodafonelean.data.source.config;

import it.renriza.vodafonelean.data.source.base.dto.response.ConfigResponseDTO;

import retrofit2.w.f_2;

public interface ConfigApi {

	/**
	 * A relative path, resolved against the base URL of the Retrofit instance that creates this
	 * API.
	 */
	@f_2("it/config/config.json")
	io.reactivex.f_2<ConfigResponseDTO> fetchConfig();

}
