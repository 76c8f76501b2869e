package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the CalculateFiscalCode.
 */
public class CalculateFiscalCodeDTO extends BaseRequestDTO {
    public CalculateFiscalCodeDTO() {
    }

    private CalculateFiscalCodeDTO(Builder builder) {
    }

    public static final class Builder {

        public CalculateFiscalCodeDTO build() {
            return new CalculateFiscalCodeDTO(this);
        }
    }
}
