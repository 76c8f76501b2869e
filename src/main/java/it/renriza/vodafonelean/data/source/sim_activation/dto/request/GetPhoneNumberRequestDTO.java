/*
 * Request carrying a single serial number, which Gson writes under "serialNumber". It is created
 * through the nested Builder, whose build() passes itself to a private constructor that copies the
 * value through the setter. Each build() returns a new instance.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class GetPhoneNumberRequestDTO extends BaseRequestDTO {


    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * If the builder never set serialNumber, it stays null here.
     */
    private GetPhoneNumberRequestDTO(Builder builder) {
        setSerialNumber(builder.serialNumber);
    }


    public static final class Builder {
        private String serialNumber;

        public Builder() {
        }

        public GetPhoneNumberRequestDTO build() {
            return new GetPhoneNumberRequestDTO(this);
        }
        public Builder serialNumber(String val) {
            serialNumber = val;
            return this;
        }
    }
}
