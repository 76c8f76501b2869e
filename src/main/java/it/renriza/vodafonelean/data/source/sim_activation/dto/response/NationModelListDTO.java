/*
 * Wraps the JSON array nationList as a list of strings read by Gson.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * JSON body of the NationModelList.
 */
public class NationModelListDTO {
    @Expose
    @SerializedName("nationList")
    private List<String> nationList;

    /**
     * This is null, not an empty list, when the key is absent.
     */
    public List<String> getNationList() {
        return nationList;
    }
}
