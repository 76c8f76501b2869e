/*
 * Request body that carries one fiscal code, written by Gson under the key fiscalCode along with
 * whatever BaseRequestDTO adds.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the FiscalCode.
 */
public class FiscalCodeDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;

    /**
     * Leaves fiscalCode null; Gson can also use this no-argument constructor when it builds the
     * object from JSON.
     */
    public FiscalCodeDTO() {
    }

    public FiscalCodeDTO(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    private FiscalCodeDTO(Builder builder) {
    }

    public static final class Builder {

        public FiscalCodeDTO build() {
            return new FiscalCodeDTO(this);
        }
    }
}
