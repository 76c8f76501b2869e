/*
 * Response body holding, under the key phoneNumberList, a list of PhoneNumberOperationDTO entries,
 * each pairing a phone number with its operations.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class GetPhoneNumberOperationListResponseDTO extends BaseResponseDTO {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("phoneNumberList")
    private List<PhoneNumberOperationDTO> phoneNumberList;

    public List<PhoneNumberOperationDTO> getPhoneNumberList() {
        return phoneNumberList;
    }

    public void setPhoneNumberList(List<PhoneNumberOperationDTO> phoneNumberList) {
        this.phoneNumberList = phoneNumberList;
    }
}
