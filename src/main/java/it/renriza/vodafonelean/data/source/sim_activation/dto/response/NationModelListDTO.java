package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the NationModelList.
 */
public class NationModelListDTO {
    @Expose
    @SerializedName("nationList")
    private String nationList;

    public String getNationList() {
        return nationList;
    }
}
