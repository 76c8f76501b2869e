/*
 * Reply that adds a list of roaming locations, read from the countryList key, to the base response
 * fields. The list stays null, not empty, when that key is absent.
 */
package it.renriza.vodafonelean.data.source.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.location.RoamingLocation;

import java.util.List;

public class CountryListResponseDTO extends BaseResponseDTO {

    @SerializedName("countryList")
    @Expose
    private List<RoamingLocation> countries = null;

    public List<RoamingLocation> getCountries() {
        return countries;
    }

}
