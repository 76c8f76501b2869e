/*
 * Wraps a list of AddressInfoDTO entries under the JSON key "addressInfo", so Gson writes a nested
 * object holding the array rather than a bare array.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.account.dto.request.AddressInfoDTO;

import java.util.List;

public class AddressInfoListDTO {

    @SerializedName("addressInfo")
    @Expose
    private List<AddressInfoDTO> addressInfo;

    public List<AddressInfoDTO> getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(List<AddressInfoDTO> addressInfo) {
        this.addressInfo = addressInfo;
    }
}
