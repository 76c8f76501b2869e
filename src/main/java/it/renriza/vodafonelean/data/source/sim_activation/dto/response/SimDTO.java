/*
 * Maps a JSON object describing a single SIM into fields that Gson fills by reflection:
 * identifiers, codes, a reason and a status each as text plus id, and four timestamps. Unlike the
 * other response types beside it, it does not extend BaseResponseDTO, and it stores its timestamps
 * as java.util.Date, so Gson parses them while reading the JSON instead of leaving that to the
 * caller. Every other field is a String, a boxed Integer or Boolean, or an Object, so any missing
 * key shows up as null.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SimDTO {
    /**
     * Gson turns the JSON string into a Date with its date adapter, and the accepted format
     * depends on how the Gson instance is configured. A string it cannot parse makes the whole
     * deserialization fail with JsonSyntaxException; it does not simply leave this field null.
     */
    @SerializedName("activationDate")
    @Expose
    private Date activationDate;
    @SerializedName("creationDate")
    @Expose
    private Date creationDate;
    @SerializedName("deactivationDate")
    @Expose
    private Date deactivationDate;
    @SerializedName("dealerId")
    @Expose
    private Integer dealerId;
    @SerializedName("hlr")
    @Expose
    private String hlr;
    @SerializedName("iccid")
    @Expose
    private String iccid;
    @SerializedName("imsi")
    @Expose
    private String imsi;
    /**
     * Boxed, so it is null when the key is missing; callers that unbox it in a condition must
     * check for null first.
     */
    @SerializedName("isGold")
    @Expose
    private Boolean isGold;
    @SerializedName("lastModifyDate")
    @Expose
    private Date lastModifyDate;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives: a number becomes a Double (12
     * arrives as 12.0), a string a String and an object a map. Cast it only after checking the
     * type.
     */
    @SerializedName("pdvId")
    @Expose
    private Object pdvId;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("pin2")
    @Expose
    private String pin2;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("puk")
    @Expose
    private String puk;
    @SerializedName("puk2")
    @Expose
    private String puk2;
    @SerializedName("simCapacity")
    @Expose
    private String simCapacity;
    @SerializedName("simId")
    @Expose
    private Integer simId;
    @SerializedName("simReason")
    @Expose
    private String simReason;
    /**
     * The reason and the status each arrive as a text key and an id key. Nothing here checks that
     * a text matches its id, so either half may be null on its own.
     */
    @SerializedName("simReasonId")
    @Expose
    private Integer simReasonId;
    @SerializedName("simStatus")
    @Expose
    private String simStatus;
    @SerializedName("simStatusId")
    @Expose
    private Integer simStatusId;
    @SerializedName("simType")
    @Expose
    private String simType;

    /**
     * Returns the mutable Date held in the field itself, so a caller that changes it also changes
     * this object.
     */
    public Date getActivationDate() {
        return activationDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getDeactivationDate() {
        return deactivationDate;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public String getHlr() {
        return hlr;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public Boolean getIsGold() {
        return isGold;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }

    public Object getPdvId() {
        return pdvId;
    }

    public String getPin() {
        return pin;
    }

    public String getPin2() {
        return pin2;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getPuk() {
        return puk;
    }

    public String getPuk2() {
        return puk2;
    }

    public String getSimCapacity() {
        return simCapacity;
    }

    public Integer getSimId() {
        return simId;
    }

    public String getSimReason() {
        return simReason;
    }

    public Integer getSimReasonId() {
        return simReasonId;
    }

    public String getSimStatus() {
        return simStatus;
    }

    public Integer getSimStatusId() {
        return simStatusId;
    }

    public String getSimType() {
        return simType;
    }

    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeactivationDate(Date deactivationDate) {
        this.deactivationDate = deactivationDate;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public void setHlr(String hlr) {
        this.hlr = hlr;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIsGold(Boolean isGold) {
        this.isGold = isGold;
    }

    public void setLastModifyDate(Date lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public void setPdvId(Object pdvId) {
        this.pdvId = pdvId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public void setPuk2(String puk2) {
        this.puk2 = puk2;
    }

    public void setSimCapacity(String simCapacity) {
        this.simCapacity = simCapacity;
    }

    public void setSimId(Integer simId) {
        this.simId = simId;
    }

    public void setSimReason(String simReason) {
        this.simReason = simReason;
    }

    public void setSimReasonId(Integer simReasonId) {
        this.simReasonId = simReasonId;
    }

    public void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }

    public void setSimStatusId(Integer simStatusId) {
        this.simStatusId = simStatusId;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }
}
