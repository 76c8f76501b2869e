/*
 * Holds the status of a request reported as statusMNP, together with its request, cut-over and
 * credit-transfer dates. It also carries credit-transfer details, retry and oloIn strings, two
 * flags, an int flow value and a list of MnpReasonsListDTO reasons. Gson fills the fields, which
 * extend BaseResponseDTO. Every accessor passes the field through unchanged except getOloBtl,
 * which maps a missing value to false.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.Date;
import java.util.List;

public class GetStatusMnpResponseDTO extends BaseResponseDTO {
    @SerializedName("statusMNP")
    @Expose
    public String statusMNP;
    /**
     * Dates are decoded straight into java.util.Date, so the date text the server sends must be
     * readable by the Gson instance's date handling.
     */
    @SerializedName("mnpDateRequest")
    @Expose
    public Date mnpDateRequest;
    @SerializedName("cutOverDate")
    @Expose
    public Date cutOverDate;
    @SerializedName("creditTransfer")
    @Expose
    public String creditTransfer;
    @SerializedName("creditTransferStatus")
    @Expose
    public String creditTransferStatus;
    @SerializedName("creditTransferDate")
    @Expose
    public Date creditTransferDate;
    @SerializedName("retry")
    @Expose
    public String retry;
    @SerializedName("oloIn")
    @Expose
    public String oloIn;
    /**
     * Both flags are Boolean wrappers, so an absent key stays null. getOloBtl replaces null with
     * false, while getMnpDeferredAllowed returns null as it is.
     */
    @SerializedName("oloBtl")
    @Expose
    public Boolean oloBtl;
    @SerializedName("mnpDeferredAllowed")
    @Expose
    public Boolean mnpDeferredAllowed;
    /**
     * Primitive int, so an absent key reads as 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("mnpSimRequestFlow")
    @Expose
    public int mnpSimRequestFlow;
    /**
     * Has no access modifier, unlike the other fields. Gson still fills it by reflection, and it
     * stays null when the key is absent.
     */
    @SerializedName("mnpReasonsList")
    @Expose
    List<MnpReasonsListDTO> mnpReasonsList;

    public String getCreditTransfer() {
        return creditTransfer;
    }

    public Date getCreditTransferDate() {
        return creditTransferDate;
    }

    public String getCreditTransferStatus() {
        return creditTransferStatus;
    }

    public Date getCutOverDate() {
        return cutOverDate;
    }

    public Date getMnpDateRequest() {
        return mnpDateRequest;
    }

    public Boolean getMnpDeferredAllowed() {
        return mnpDeferredAllowed;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this DTO.
     */
    public List<MnpReasonsListDTO> getMnpReasonsList() {
        return mnpReasonsList;
    }

    public int getMnpSimRequestFlow() {
        return mnpSimRequestFlow;
    }

    // Missing value is treated as false
    public Boolean getOloBtl() {
        // The result is never null, so callers can unbox it safely.
        if (oloBtl != null)
            return oloBtl;
        return false;
    }

    public String getOloIn() {
        return oloIn;
    }

    public String getRetry() {
        return retry;
    }

    public String getStatusMNP() {
        return statusMNP;
    }

    public void setCreditTransfer(String creditTransfer) {
        this.creditTransfer = creditTransfer;
    }

    public void setCreditTransferDate(Date creditTransferDate) {
        this.creditTransferDate = creditTransferDate;
    }

    public void setCreditTransferStatus(String creditTransferStatus) {
        this.creditTransferStatus = creditTransferStatus;
    }

    public void setCutOverDate(Date cutOverDate) {
        this.cutOverDate = cutOverDate;
    }

    public void setMnpDateRequest(Date mnpDateRequest) {
        this.mnpDateRequest = mnpDateRequest;
    }

    public void setMnpDeferredAllowed(Boolean mnpDeferredAllowed) {
        this.mnpDeferredAllowed = mnpDeferredAllowed;
    }

    public void setMnpReasonsList(List<MnpReasonsListDTO> mnpReasonsList) {
        this.mnpReasonsList = mnpReasonsList;
    }

    public void setMnpSimRequestFlow(int mnpSimRequestFlow) {
        this.mnpSimRequestFlow = mnpSimRequestFlow;
    }

    public void setOloBtl(Boolean oloBtl) {
        this.oloBtl = oloBtl;
    }

    public void setOloIn(String oloIn) {
        this.oloIn = oloIn;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }

    public void setStatusMNP(String statusMNP) {
        this.statusMNP = statusMNP;
    }
}
