/*
 * Summary of one offer, read by Gson as an element of OfferListResponseDTO's offerList. It repeats
 * a subset of OfferDetailDTO's keys with the same Java types, idOffer among them, and adds
 * customerMessage, which the detail object does not have.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferListDTO {

    /**
     * Read from the JSON key costFloat, so renaming the field is harmless but the annotation must
     * keep that key. As a primitive it reads 0 when the key is missing, so a missing price and a
     * zero price both give getCost() == 0.0f; a caller that must tell them apart cannot do so from
     * this field.
     */
    @SerializedName("costFloat")
    @Expose
    private float cost;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Present only in the list summary; OfferDetailDTO has no matching field, so code that moves
     * from a list entry to the detail loses this text unless it keeps the summary.
     */
    @SerializedName("customerMessage")
    @Expose
    private String customerMessage;
    /**
     * data, dataCap, dataUE, dataUnit, minutes and sms are strings exactly as sent, so a caller
     * that sorts or compares offers by them must parse them and cope with non-numeric text.
     */
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("dataCap")
    @Expose
    private String dataCap;
    @SerializedName("dataUE")
    @Expose
    private String dataUE;
    @SerializedName("dataUnit")
    @Expose
    private String dataUnit;
    @SerializedName("durationOffer")
    @Expose
    private String durationOffer;
    @SerializedName("endGradient")
    @Expose
    private String endGradient;
    /**
     * A boxed Long that reads null when the key is absent; compare ids with equals, since ==
     * compares references.
     */
    @SerializedName("idOffer")
    @Expose
    private Long idOffer;
    @SerializedName("minutes")
    @Expose
    private String minutes;
    @SerializedName("sms")
    @Expose
    private String sms;
    /**
     * startGradient and endGradient pass through as strings, as in OfferDetailDTO; nothing here
     * checks their format.
     */
    @SerializedName("startGradient")
    @Expose
    private String startGradient;

    public float getCost() {
        return cost;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public String getData() {
        return data;
    }

    public String getDataCap() {
        return dataCap;
    }

    public String getDataUE() {
        return dataUE;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public String getDurationOffer() {
        return durationOffer;
    }

    public String getEndGradient() {
        return endGradient;
    }

    public Long getIdOffer() {
        return idOffer;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getSms() {
        return sms;
    }

    public String getStartGradient() {
        return startGradient;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataCap(String dataCap) {
        this.dataCap = dataCap;
    }

    public void setDataUE(String dataUE) {
        this.dataUE = dataUE;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public void setDurationOffer(String durationOffer) {
        this.durationOffer = durationOffer;
    }

    public void setEndGradient(String endGradient) {
        this.endGradient = endGradient;
    }

    public void setIdOffer(Long idOffer) {
        this.idOffer = idOffer;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setStartGradient(String startGradient) {
        this.startGradient = startGradient;
    }
}
