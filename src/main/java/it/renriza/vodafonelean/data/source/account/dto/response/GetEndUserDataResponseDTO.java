/*
 * Holds a response carrying end-user data. Gson maps the JSON key endUserGetData to a single
 * GetEndUserDataDTO and endUserGetPhoneNumberInfoList to a list of PhoneNumberInfoResponseDTO
 * entries, alongside whatever BaseResponseDTO contributes.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class GetEndUserDataResponseDTO extends BaseResponseDTO {

    @SerializedName("endUserGetData")
    @Expose
    private GetEndUserDataDTO endUserGetData;
    /**
     * Stays null when the JSON omits the key, so callers must check for null before iterating. The
     * getter hands back this list itself, not a copy.
     */
    @SerializedName("endUserGetPhoneNumberInfoList")
    @Expose
    private List<PhoneNumberInfoResponseDTO> endUserGetPhoneNumberInfoList = null;

    public GetEndUserDataDTO getEndUserGetData() {
        return endUserGetData;
    }

    public List<PhoneNumberInfoResponseDTO> getEndUserGetPhoneNumberInfoList() {
        return endUserGetPhoneNumberInfoList;
    }

    public void setEndUserGetData(GetEndUserDataDTO endUserGetData) {
        this.endUserGetData = endUserGetData;
    }

    public void setEndUserGetPhoneNumberInfoList(List<PhoneNumberInfoResponseDTO> endUserGetPhoneNumberInfoList) {
        this.endUserGetPhoneNumberInfoList = endUserGetPhoneNumberInfoList;
    }

}
