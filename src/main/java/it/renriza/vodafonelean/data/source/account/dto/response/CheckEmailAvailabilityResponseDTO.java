/*
 * Gson response body for an email availability check. It adds the JSON fields isAvailable and
 * emailStatus to BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class CheckEmailAvailabilityResponseDTO extends BaseResponseDTO {

    /**
     * A boxed Boolean, so a response without isAvailable leaves it null, which is distinct from
     * false.
     */
    @Expose
    @SerializedName(value = "isAvailable")
    private Boolean isAvailable;

    @Expose
    @SerializedName(value = "emailStatus")
    private String emailStatus;

    public Boolean getAvailable() {
        return isAvailable;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public void setAvailable(Boolean available) {
        isAvailable = available;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

}
