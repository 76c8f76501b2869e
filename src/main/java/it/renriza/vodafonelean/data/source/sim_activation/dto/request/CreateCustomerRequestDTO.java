/*
 * Request body for creating a customer, grouping a channel string, a CustomerDataDTO and an
 * AddressInfoListDTO for Gson serialization. Unlike most request DTOs in this package, it does not
 * extend BaseRequestDTO and has no builder. Callers use the implicit no-argument constructor and
 * then the setters.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.account.dto.request.CustomerDataDTO;

public class CreateCustomerRequestDTO {

    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("customerData")
    @Expose
    private CustomerDataDTO customerData;
    /**
     * The Java field name differs from its JSON key "addressInfoList". The value nests its entries
     * again under "addressInfo", so the JSON looks like addressInfoList.addressInfo[...].
     */
    @SerializedName("addressInfoList")
    @Expose
    private AddressInfoListDTO addressInfoListDTO;

    public AddressInfoListDTO getAddressInfoListDTO() {
        return addressInfoListDTO;
    }

    public String getChannel() {
        return channel;
    }

    public CustomerDataDTO getCustomerData() {
        return customerData;
    }

    public void setAddressInfoListDTO(AddressInfoListDTO addressInfoListDTO) {
        this.addressInfoListDTO = addressInfoListDTO;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCustomerData(CustomerDataDTO customerData) {
        this.customerData = customerData;
    }
}
