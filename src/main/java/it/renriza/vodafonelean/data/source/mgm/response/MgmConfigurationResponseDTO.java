package it.renriza.vodafonelean.data.source.mgm.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * JSON body of the MgmConfigurationResponse.
 */
public class MgmConfigurationResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("charity")
    private String charity;

    @Expose
    @SerializedName("invitationLink")
    private String invitationLink;

    public String getCharity() {
        return charity;
    }

    public String getInvitationLink() {
        return invitationLink;
    }
}
