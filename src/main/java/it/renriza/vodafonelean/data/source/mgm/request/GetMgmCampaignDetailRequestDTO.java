/*
 * Request body carrying one campaign id, serialized by Gson under "mgmCampaignId" next to whatever
 * BaseRequestDTO contributes. Instances come only from the nested Builder, because the constructor
 * is private.
 */
package it.renriza.vodafonelean.data.source.mgm.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class GetMgmCampaignDetailRequestDTO extends BaseRequestDTO {

    @SerializedName("mgmCampaignId")
    @Expose
    private Long mgmCampaignId;

    public void setMgmCampaignId(Long mgmCampaignId) {
        this.mgmCampaignId = mgmCampaignId;
    }


    /**
     * Copies the id that is in the builder at build time, null if mgmCampaignId() was never
     * called.
     */
    private GetMgmCampaignDetailRequestDTO(Builder builder) {
        super();
        setMgmCampaignId(builder.mgmCampaignId);
    }

    public static final class Builder {

        private Long mgmCampaignId;

        public GetMgmCampaignDetailRequestDTO build() {
            return new GetMgmCampaignDetailRequestDTO(this);
        }

        public Builder mgmCampaignId(Long mgmCampaignId) {
            this.mgmCampaignId = mgmCampaignId;
            return this;
        }


    }
}
