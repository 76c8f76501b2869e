/*
 * Holds a response that lists OloListDTO entries under the JSON key "oloList", on top of what
 * BaseResponseDTO carries; Gson fills the list by reflection and the class adds no logic.
 */
package it.renriza.vodafonelean.data.source.mnp_after.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.OloListDTO;

import java.util.List;

public class GetLockedOloResponseDTO extends BaseResponseDTO {

    /**
     * Starts as null, so callers must handle null when the response had no "oloList" key or
     * nothing set it.
     */
    @SerializedName("oloList")
    @Expose
    private List<OloListDTO> oloList = null;

    public List<OloListDTO> getOloList() {
        return oloList;
    }

    public void setOloList(List<OloListDTO> oloList) {
        this.oloList = oloList;
    }

}
