/*
 * Response whose only field is the cuts list, which Gson fills with CutDTO items in JSON order; it
 * stays null if the key is missing.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import java.util.List;

/**
 * JSON body of the GetChargingCutsResponse.
 */
public class GetChargingCutsResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("cuts")
    private List<CutDTO> cuts;

    public List<CutDTO> getCuts() {
        return cuts;
    }
}
