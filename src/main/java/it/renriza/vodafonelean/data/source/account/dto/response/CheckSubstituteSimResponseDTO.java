/*
 * Carries the response of a substitute-SIM check. On top of the fields inherited from
 * BaseResponseDTO, Gson fills one string from the JSON key substitutionPlatformUrl, which is read
 * back through a plain getter.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class CheckSubstituteSimResponseDTO extends BaseResponseDTO {

    @Expose
    @SerializedName("substitutionPlatformUrl")
    private String substitutionPlatformUrl;

    public String getSubstitutionPlatformUrl() {
        return substitutionPlatformUrl;
    }

    public void setSubstitutionPlatformUrl(String substitutionPlatformUrl) {
        this.substitutionPlatformUrl = substitutionPlatformUrl;
    }
}
