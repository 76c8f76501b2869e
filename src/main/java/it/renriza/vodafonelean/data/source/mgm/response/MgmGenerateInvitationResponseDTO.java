/*
 * Gson model of an invitation reply: a code string plus a full campaign detail nested under the
 * JSON key "getMgmCampaignDetail". It has no Builder and is filled through setters or
 * deserialization.
 */
package it.renriza.vodafonelean.data.source.mgm.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class MgmGenerateInvitationResponseDTO extends BaseResponseDTO {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("getMgmCampaignDetail")
    @Expose
    private GetMgmCampaignDetailResponseDTO campaignDetailResponseDTO;

    public GetMgmCampaignDetailResponseDTO getCampaignDetailResponseDTO() {
        return campaignDetailResponseDTO;
    }

    public String getCode() {
        return code;
    }

    public void setCampaignDetailResponseDTO(GetMgmCampaignDetailResponseDTO campaignDetailResponseDTO) {
        this.campaignDetailResponseDTO = campaignDetailResponseDTO;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
