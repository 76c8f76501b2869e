/*
 * Store-locator response whose features array Gson reads into FeaturesDTO items, on top of the
 * fields of BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import java.util.List;

/**
 * JSON body of the Store.
 */
public class StoreDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("features")
    private List<FeaturesDTO> features;

    /**
     * This is null when the response has no features key. It keeps the order of the array when the
     * key is present.
     */
    public List<FeaturesDTO> getFeatures() {
        return features;
    }
}
