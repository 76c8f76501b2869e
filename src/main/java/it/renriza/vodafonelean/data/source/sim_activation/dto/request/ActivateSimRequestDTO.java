/*
 * Carries the fields of a SIM activation request (dealerId, iccid, pdvId and dossierId) as a body
 * serialized by Gson and extending BaseRequestDTO. The constructor is private, so instances come
 * only from the nested Builder. The builder collects the values, and build() hands the builder
 * itself to the constructor, which copies each value through the public setters. Because the
 * setters stay public, a built object can still be changed before it is serialized.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class ActivateSimRequestDTO extends BaseRequestDTO {


    @SerializedName("dealerId")
    @Expose
    private Integer dealerId;

    @SerializedName("iccid")
    @Expose
    private String iccid;

    @SerializedName("pdvId")
    @Expose
    private Integer pdvId;

    @SerializedName("dossierId")
    @Expose
    private String dossierId;


    /**
     * Copies all four builder values through the setters, and any value never set on the builder
     * stays null. Using Integer rather than int lets dealerId and pdvId be absent as well.
     */
    private ActivateSimRequestDTO(Builder builder) {
        setDealerId(builder.dealerId);
        setIccid(builder.iccid);
        setPdvId(builder.pdvId);
        setDossierId(builder.dossierId);
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public Integer getPdvId() {
        return pdvId;
    }

    public void setPdvId(Integer pdvId) {
        this.pdvId = pdvId;
    }

    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

    public static final class Builder {
        private Integer dealerId;
        private String iccid;
        private Integer pdvId;
        private String dossierId;

        public Builder() {
        }

        public Builder dealerId(Integer val) {
            dealerId = val;
            return this;
        }

        public Builder iccid(String val) {
            iccid = val;
            return this;
        }

        public Builder pdvId(Integer val) {
            pdvId = val;
            return this;
        }

        public Builder dossierId(String val) {
            dossierId = val;
            return this;
        }

        public ActivateSimRequestDTO build() {
            return new ActivateSimRequestDTO(this);
        }
    }
}
