/*
 * Holds the JSON request body with an otp string and a list of DocumentRequestDTO, written by Gson
 * under the @SerializedName keys. The private constructor means instances come only from Builder,
 * and the public setters allow later changes.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OneShotIssueAndSignRequestDTO {

    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("documents")
    @Expose
    private List<DocumentRequestDTO> documents = null;

    private OneShotIssueAndSignRequestDTO(Builder builder) {
        setOtp(builder.otp);
        setDocuments(builder.documents);
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public List<DocumentRequestDTO> getDocuments() {
        return documents;
    }

    public void setDocuments(List<DocumentRequestDTO> documents) {
        this.documents = documents;
    }

    public static final class Builder {
        private String otp;
        private List<DocumentRequestDTO> documents;

        public Builder otp(String val) {
            otp = val;
            return this;
        }

        /**
         * Stores the caller's list reference as is, so changes to that list still show after
         * build().
         */
        public Builder documents(List<DocumentRequestDTO> val) {
            documents = val;
            return this;
        }

        public OneShotIssueAndSignRequestDTO build() {
            return new OneShotIssueAndSignRequestDTO(this);
        }
    }
}
