/*
 * Response body that Gson fills with a customerId on top of the fields of BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * JSON body of the CreateCustomerResponse.
 */
public class CreateCustomerResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    /**
     * The value is boxed, so it is null when the response has no customerId key.
     */
    public Long getCustomerId() {
        return customerId;
    }
}
