/*
 * Request that ties an iccid and an email to a customerId, written to JSON by Gson. The only
 * constructor takes all three values, so there is no no-argument constructor, and the setters let
 * each field change afterward.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class SetCustomerReminderDTO extends BaseRequestDTO {

    @SerializedName("iccid")
    @Expose
    private String iccid;
    /**
     * customerId is a Long here, whereas SetAutorechargeConsentRequestDTO sends customerId as an
     * Integer.
     */
    @SerializedName("customerId")
    @Expose
    private Long customerId;
    @SerializedName("email")
    @Expose
    private String email;

    public SetCustomerReminderDTO(String iccid, Long customerId, String email) {
        this.iccid = iccid;
        this.customerId = customerId;
        this.email = email;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getIccid() {
        return iccid;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }
}
