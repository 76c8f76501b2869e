/*
 * Declares three GET calls that each take a full request URL and emit the response parsed as a
 * BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public interface RetrofitApi {
  @retrofit2.http.GET
  io.reactivex.Observable<BaseResponseDTO> fetchPrimary(@retrofit2.http.Url String url);

  @retrofit2.http.GET
  io.reactivex.Observable<BaseResponseDTO> fetchSecondary(@retrofit2.http.Url String url);

  @retrofit2.http.GET
  io.reactivex.Observable<BaseResponseDTO> fetchTertiary(@retrofit2.http.Url String url);
}
