/*
 * Gson data object for a SIM request, with one annotated field per JSON key and a plain getter and
 * setter for each. It holds customer, product, contact and request identifiers, a nested address,
 * a consent flag, a status and a transaction id. Apart from channel, every field starts as null.
 * The class has no validation or logic, so the values read back are exactly what Gson parsed or a
 * caller set.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.account.dto.response.AddressResponseDTO;

public class SimRequestDTO {

    /**
     * Boxed Integer, so it is null when the key is absent; unboxing it to an int without a null
     * check throws NullPointerException.
     */
    @SerializedName("actvRechargeCost")
    @Expose
    private Integer actvRechargeCost;

    /**
     * Nested object that Gson parses with the AddressResponseDTO mapping from the account package;
     * it stays null when the JSON has no "address" key.
     */
    @SerializedName("address")
    @Expose
    private AddressResponseDTO address;

    /**
     * Only field with a default. A request built in code sends "APP" unless setChannel replaces
     * it. Gson builds this class through its implicit no-arg constructor, so the initializer runs
     * and a response that omits "channel" also reads back as "APP".
     */
    @SerializedName("channel")
    @Expose
    private String channel = "APP";

    /**
     * Tri-state Boolean: true, false, or null when the value was never sent or set.
     */
    @SerializedName("commercialAssens")
    @Expose
    private Boolean commercialAssens;

    @SerializedName("contactEmail")
    @Expose
    private String contactEmail;

    /**
     * The numeric identifiers here use Long rather than long, so a missing value is null instead
     * of 0 and can be told apart from a real zero.
     */
    @SerializedName("customerId")
    @Expose
    private Long customerId;

    @SerializedName("iccidIn")
    @Expose
    private String iccidIn;

    @SerializedName("infocertRequestId")
    @Expose
    private String infocertRequestId;

    @SerializedName("infocertToken")
    @Expose
    private String infocertToken;

    @SerializedName("kioskId")
    @Expose
    private String kioskId;

    @SerializedName("mnpId")
    @Expose
    private String mnpId;

    @SerializedName("pdvId")
    @Expose
    private Long pdvId;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("productId")
    @Expose
    private Long productId;

    @SerializedName("sapRequestId")
    @Expose
    private String sapRequestId;

    @SerializedName("simRequestId")
    @Expose
    private Long simRequestId;

    /**
     * Free-form string; this class defines no allowed values for it.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    public AddressResponseDTO getAddress() {
        return address;
    }

    public void setAddress(AddressResponseDTO address) {
        this.address = address;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Boolean getCommercialAssens() {
        return commercialAssens;
    }

    public void setCommercialAssens(Boolean commercialAssens) {
        this.commercialAssens = commercialAssens;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getIccidIn() {
        return iccidIn;
    }

    public void setIccidIn(String iccidIn) {
        this.iccidIn = iccidIn;
    }

    public String getInfocertRequestId() {
        return infocertRequestId;
    }

    public void setInfocertRequestId(String infocertRequestId) {
        this.infocertRequestId = infocertRequestId;
    }

    public String getInfocertToken() {
        return infocertToken;
    }

    public void setInfocertToken(String infocertToken) {
        this.infocertToken = infocertToken;
    }

    public String getKioskId() {
        return kioskId;
    }

    public void setKioskId(String kioskId) {
        this.kioskId = kioskId;
    }

    public String getMnpId() {
        return mnpId;
    }

    public void setMnpId(String mnpId) {
        this.mnpId = mnpId;
    }

    public Long getPdvId() {
        return pdvId;
    }

    public void setPdvId(Long pdvId) {
        this.pdvId = pdvId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getSapRequestId() {
        return sapRequestId;
    }

    public void setSapRequestId(String sapRequestId) {
        this.sapRequestId = sapRequestId;
    }

    public Long getSimRequestId() {
        return simRequestId;
    }

    public void setSimRequestId(Long simRequestId) {
        this.simRequestId = simRequestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Returns the boxed value unchanged, which may be null.
     */
    public Integer getActvRechargeCost() {
        return actvRechargeCost;
    }

    public void setActvRechargeCost(Integer actvRechargeCost) {
        this.actvRechargeCost = actvRechargeCost;
    }

}
