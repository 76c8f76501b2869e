/*
 * Request body asking for the contact email of an activation, identified only by its dossier id
 * and serialized by Gson. The Builder's single method is named setDossierId but returns the
 * builder for chaining. build() passes the builder to the private constructor, which assigns the
 * field directly rather than through the setter.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class GetActivationContactEmailRequestDTO extends BaseRequestDTO {

    @SerializedName("dossierId")
    @Expose
    private String dossierId;

    private GetActivationContactEmailRequestDTO(Builder builder) {
        dossierId = builder.dossierId;
    }

    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

    public static final class Builder {
        private String dossierId;

        public Builder() {
        }

        public Builder setDossierId(String val) {
            dossierId = val;
            return this;
        }

        public GetActivationContactEmailRequestDTO build() {
            return new GetActivationContactEmailRequestDTO(this);
        }
    }

}
