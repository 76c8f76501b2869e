/*
 * Request for SIM data, keyed by an iccid string and a masterDealerId, which Gson writes to JSON.
 * The nested Builder collects both values, and build() passes it to a private constructor that
 * copies them through the public setters. Each build() returns a new object, and the setters still
 * allow changes afterward.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class GetSimDataRequestDTO extends BaseRequestDTO {

    @SerializedName("iccid")
    @Expose
    private String iccid;
    /**
     * masterDealerId is a boxed Integer, so it stays null when masterDealerId(...) is not called
     * on the builder.
     */
    @SerializedName("masterDealerId")
    @Expose
    private Integer masterDealerId;

    public String getIccid() {
        return iccid;
    }

    public Integer getMasterDealerId() {
        return masterDealerId;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setMasterDealerId(Integer masterDealerId) {
        this.masterDealerId = masterDealerId;
    }

    private GetSimDataRequestDTO(Builder builder) {
        setIccid(builder.iccid);
        setMasterDealerId(builder.masterDealerId);
    }


    public static final class Builder {
        private String iccid;
        private Integer masterDealerId;

        public Builder() {
        }

        public GetSimDataRequestDTO build() {
            return new GetSimDataRequestDTO(this);
        }

        public Builder iccid(String val) {
            iccid = val;
            return this;
        }

        public Builder masterDealerId(Integer val) {
            masterDealerId = val;
            return this;
        }
    }
}
