/*
 * Maps the "mnp" object nested in GetSimDataResponseDTO; Gson fills each field from the JSON key
 * named in its @SerializedName. Every field is a String, so dates and codes arrive exactly as the
 * server writes them, and any parsing or comparison falls to the caller. An absent key leaves its
 * field null. The class has only accessors, with no constructor, logic or validation.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MnpDTO {
    @SerializedName("creditTransfer")
    @Expose
    private String creditTransfer;
    /**
     * The three date fields are plain strings rather than Date, so no format is enforced during
     * deserialization and a malformed value passes through unchanged.
     */
    @SerializedName("cutOverDate")
    @Expose
    private String cutOverDate;
    @SerializedName("dateRequest")
    @Expose
    private String dateRequest;
    @SerializedName("iccidIn")
    @Expose
    private String iccidIn;
    @SerializedName("lastModifyDate")
    @Expose
    private String lastModifyDate;
    @SerializedName("msisdnFinal")
    @Expose
    private String msisdnFinal;
    @SerializedName("msisdnTemp")
    @Expose
    private String msisdnTemp;
    /**
     * oloIn and oloInDescription are read as independent keys, so either can be null while the
     * other is set; nothing here keeps them consistent.
     */
    @SerializedName("oloIn")
    @Expose
    private String oloIn;
    @SerializedName("oloInDescription")
    @Expose
    private String oloInDescription;
    @SerializedName("oloOut")
    @Expose
    private String oloOut;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("type")
    @Expose
    private String type;

    public String getCreditTransfer() {
        return creditTransfer;
    }

    public String getCutOverDate() {
        return cutOverDate;
    }

    public String getDateRequest() {
        return dateRequest;
    }

    public String getIccidIn() {
        return iccidIn;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public String getMsisdnFinal() {
        return msisdnFinal;
    }

    public String getMsisdnTemp() {
        return msisdnTemp;
    }

    public String getOloIn() {
        return oloIn;
    }

    public String getOloInDescription() {
        return oloInDescription;
    }

    public String getOloOut() {
        return oloOut;
    }

    public Object getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    public void setCreditTransfer(String creditTransfer) {
        this.creditTransfer = creditTransfer;
    }

    public void setCutOverDate(String cutOverDate) {
        this.cutOverDate = cutOverDate;
    }

    public void setDateRequest(String dateRequest) {
        this.dateRequest = dateRequest;
    }

    public void setIccidIn(String iccidIn) {
        this.iccidIn = iccidIn;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setMsisdnFinal(String msisdnFinal) {
        this.msisdnFinal = msisdnFinal;
    }

    public void setMsisdnTemp(String msisdnTemp) {
        this.msisdnTemp = msisdnTemp;
    }

    public void setOloIn(String oloIn) {
        this.oloIn = oloIn;
    }

    public void setOloInDescription(String oloInDescription) {
        this.oloInDescription = oloInDescription;
    }

    public void setOloOut(String oloOut) {
        this.oloOut = oloOut;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(String type) {
        this.type = type;
    }
}
