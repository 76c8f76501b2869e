/*
 * Response whose only field is countersList, which Gson fills with CountersListDTO items in JSON
 * order.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import java.util.List;

/**
 * JSON body of the GetCountersResponse.
 */
public class GetCountersResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("countersList")
    private List<CountersListDTO> countersList;

    /**
     * Returns the list Gson built, or null if the reply had no countersList.
     */
    public List<CountersListDTO> getCountersList() {
        return countersList;
    }
}
