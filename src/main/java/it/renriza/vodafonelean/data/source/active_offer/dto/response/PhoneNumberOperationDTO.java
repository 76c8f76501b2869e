/*
 * Entry of GetPhoneNumberOperationListResponseDTO's phoneNumberList, pairing a phone number with
 * an activation value and a list of OperationDTO objects.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhoneNumberOperationDTO {

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a String, a Double
     * for a number, a map for an object, or null; check the type before casting.
     */
    @SerializedName("activationDate")
    private Object activationDate;
    @SerializedName("operationList")
    private List<OperationDTO> operationList;
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public Object getActivationDate() {
        return activationDate;
    }

    public List<OperationDTO> getOperationList() {
        return operationList;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setActivationDate(Object activationDate) {
        this.activationDate = activationDate;
    }

    public void setOperationList(List<OperationDTO> operationList) {
        this.operationList = operationList;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
