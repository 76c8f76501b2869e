package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class GetOloResponseDTO extends BaseResponseDTO {

    /**
     * Bound to the JSON key "oloList". Null rather than an empty list when the key is absent. The
     * getter returns this list itself, not a copy.
     */
    @Expose
    @SerializedName("oloList")
    private List<OloListDTO> oloList = null;


    /**
     * Get Olo list.
     * @return The OloListDTO list
     */
    public List<OloListDTO> getOloList() {
        return oloList;
    }

    /**
     * Set Olo list.
     * @param oloList The OloListDTO list
     */
    public void setOloList(List<OloListDTO> oloList) {
        this.oloList = oloList;
    }

}
