/*
 * Holds the city entries of a response, read from the JSON key addresses on top of the fields of
 * the base response.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class CityModelListDTO extends BaseResponseDTO {

    /**
     * The field name differs from the JSON key, so parsing depends on the annotation value, not on
     * the field name.
     */
    @Expose
    @SerializedName("addresses")
    List<CityModelDTO> cityModelList;

    public List<CityModelDTO> getCityModelList() {
        return cityModelList;
    }

    public void setCityModelList(List<CityModelDTO> cityModelList) {
        this.cityModelList = cityModelList;
    }
}
