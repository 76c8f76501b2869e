/*
 * Declares Retrofit calls for province and nation lists and for generating an invitation, each
 * returning an RxJava Observable of the converted response DTO.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mgm.request.MgmGenerateInvitationRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.response.MgmGenerateInvitationResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CityModelListDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.NationModelListDTO;

public interface LeanRestApi {

    @retrofit2.http.GET("content/dam/lean/json/province.json")
    io.reactivex.Observable<CityModelListDTO> getProvinces();

    @retrofit2.http.GET("content/dam/lean/json/nations.json")
    io.reactivex.Observable<NationModelListDTO> getNations();

    /**
     * The leading slash resolves this path from the host root, ignoring any path in the base URL;
     * requestDTO is serialized as the request body.
     */
    @retrofit2.http.POST("/leanfe/custom/restAPI/generateMgmInvitation")
    io.reactivex.Observable<MgmGenerateInvitationResponseDTO> generateMgmInvitation(@retrofit2.http.Body MgmGenerateInvitationRequestDTO requestDTO);
}
