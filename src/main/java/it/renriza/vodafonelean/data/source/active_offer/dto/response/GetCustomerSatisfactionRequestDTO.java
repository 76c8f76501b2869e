/*
 * Request body that Gson serialises from a phone number and a customer id, both set by the only
 * constructor, together with whatever fields BaseRequestDTO adds.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class GetCustomerSatisfactionRequestDTO extends BaseRequestDTO {

    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("customerId")
    private Long customerId;

    public GetCustomerSatisfactionRequestDTO(String phoneNumber, Long customerId) {
        this.phoneNumber = phoneNumber;
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
