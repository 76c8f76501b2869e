/*
 * Maps a reply that adds one dossierId string to BaseInfocertResponseDTO, and the field is null
 * when the key is absent.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessInfoResponseDTO extends BaseInfocertResponseDTO {

    @SerializedName("dossierId")
    @Expose
    private String dossierId;

    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

}
