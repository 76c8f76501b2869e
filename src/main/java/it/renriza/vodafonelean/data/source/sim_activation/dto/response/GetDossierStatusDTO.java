/*
 * Gson response body for a dossier status lookup that adds a single status string to the fields
 * inherited from BaseResponseDTO; the string is null when the JSON has no "dossierStatus" key.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class GetDossierStatusDTO extends BaseResponseDTO {

    @SerializedName("dossierStatus")
    @Expose
    private String dossierStatus;

    public String getDossierStatus() {
        return dossierStatus;
    }

    public void setDossierStatus(String dossierStatus) {
        this.dossierStatus = dossierStatus;
    }
}
