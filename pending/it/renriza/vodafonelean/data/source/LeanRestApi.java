package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mgm.request.MgmGenerateInvitationRequestDTO;
import it.renriza.vodafonelean.data.source.mgm.response.MgmGenerateInvitationResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CityModelListDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.NationModelListDTO;

/**
 * Endpoint paths are literal strings; changing one changes the requested resource.
 */
public interface LeanRestApi {

    /**
     * The first two paths name static JSON files under content/dam/lean/json, and each call yields
     * one list DTO.
     */
    @retrofit2.w.f_2("content/dam/lean/json/province.json")
    io.reactivex.f_2<CityModelListDTO> getProvinces();

    @retrofit2.w.f_2("content/dam/lean/json/nations.json")
    io.reactivex.f_2<NationModelListDTO> getNations();

    @retrofit2.w.o("/leanfe/custom/restAPI/generateMgmInvitation ")
    io.reactivex.f_2<MgmGenerateInvitationResponseDTO> generateMgmInvitation(@retrofit2.w.a MgmGenerateInvitationRequestDTO requestDTO);
}
