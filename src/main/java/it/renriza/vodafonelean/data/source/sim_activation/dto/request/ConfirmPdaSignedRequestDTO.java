/*
 * Request body that confirms a signed PDA for a dossier, sent with the dossier and company
 * identifiers as strings; it is serialized by Gson and extends BaseRequestDTO. Only the private
 * constructor, reached through Builder.build(), creates instances, and it copies the two values
 * with the setters.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class ConfirmPdaSignedRequestDTO extends BaseRequestDTO {

    @Expose
    @SerializedName("dossierId")
    private String dossierId;

    @Expose
    @SerializedName("companyId")
    private String companyId;



    /**
     * Copies both builder values, and one never set on the builder stays null in the request.
     */
    private ConfirmPdaSignedRequestDTO(Builder builder) {
        setDossierId(builder.dossierId);
        setCompanyId(builder.companyId);
    }

    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public static final class Builder {
        private String dossierId;
        private String companyId;
        private String contactEmail;


        public Builder() {
        }

        public Builder dossierId(String val) {
            dossierId = val;
            return this;
        }

        public Builder companyId(String val) {
            companyId = val;
            return this;
        }


        public ConfirmPdaSignedRequestDTO build() {
            return new ConfirmPdaSignedRequestDTO(this);
        }
    }
}
