package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * All three methods take the full request URL and return BaseResponseDTO. The result can be passed
 * to ApiErrorEnum.handleError.
 */
public interface RetrofitApi {
  @retrofit2.w.f_2
  io.reactivex.f_2<BaseResponseDTO> fetchPrimary(@retrofit2.w.y String url);

  @retrofit2.w.f_2
  io.reactivex.f_2<BaseResponseDTO> fetchSecondary(@retrofit2.w.y String url);

  @retrofit2.w.f_2
  io.reactivex.f_2<BaseResponseDTO> fetchTertiary(@retrofit2.w.y String url);
}
