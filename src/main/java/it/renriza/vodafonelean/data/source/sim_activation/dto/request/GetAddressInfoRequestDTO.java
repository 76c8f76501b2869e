/*
 * Request carrying two prefix strings, capPrefix and cityPrefix, which Gson writes to JSON. It is
 * built with the nested Builder, whose build() passes itself to a private constructor that copies
 * both values.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class GetAddressInfoRequestDTO extends BaseRequestDTO {
    @SerializedName("capPrefix")
    @Expose
    private String capPrefix;
    @SerializedName("cityPrefix")
    @Expose
    private String cityPrefix;


    public String getCapPrefix() {
        return capPrefix;
    }

    public String getCityPrefix() {
        return cityPrefix;
    }

    public void setCapPrefix(String capPrefix) {
        this.capPrefix = capPrefix;
    }

    public void setCityPrefix(String cityPrefix) {
        this.cityPrefix = cityPrefix;
    }

    /**
     * The constructor assigns the fields directly instead of calling the setters. Fields the
     * builder never set stay null.
     */
    private GetAddressInfoRequestDTO(Builder builder) {
        cityPrefix = builder.cityPrefix;
        capPrefix = builder.capPrefix;
    }


    public static final class Builder {
        private String capPrefix;
        private String cityPrefix;

        public Builder() {
        }

        public GetAddressInfoRequestDTO build() {
            return new GetAddressInfoRequestDTO(this);
        }

        /**
         * Despite the "set" prefix, this method returns the Builder for chaining and does not
         * touch any DTO. The values reach a DTO only when build() runs, and each build() creates a
         * new one.
         */
        public Builder setCapPrefix(String capPrefix) {
            this.capPrefix = capPrefix;
            return this;
        }

        public Builder setCityPrefix(String cityPrefix) {
            this.cityPrefix = cityPrefix;
            return this;
        }
    }
}
