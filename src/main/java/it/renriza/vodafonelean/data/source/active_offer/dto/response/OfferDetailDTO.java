/*
 * Holds the full detail of one offer as Gson reads it from JSON, reached through
 * OfferDetailResponseDTO.getOfferDetail. Prices and thresholds are floats or boxed numbers, while
 * the data, minute and SMS values, units, texts and gradients stay strings. Zones arrive as a list
 * of ForeignZoneDTO objects plus a URL, and tiered prices as a list of the inner PriceRanges
 * objects.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferDetailDTO {

    @SerializedName("bundleId")
    @Expose
    private String bundleId;
    /**
     * The JSON key is costFloat, not cost, so the field can be renamed but the annotation must
     * keep that key. As a primitive it reads 0 when the key is missing, so {} gives getCost() ==
     * 0.0f, the same as a zero price; simCost behaves alike.
     */
    @SerializedName("costFloat")
    @Expose
    private float cost;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * data, dataCap, dataUE and dataUnit are all strings, so arithmetic needs parsing first, and
     * the unit travels apart from the amount.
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
     * extraCost reads 0 when absent, whereas extraThresholdCosts below is a boxed Float that reads
     * null; unboxing that one without a null check throws NullPointerException.
     */
    @SerializedName("extraCost")
    @Expose
    private float extraCost;
    @SerializedName("extraCostText")
    @Expose
    private String extraCostText;
    @SerializedName("extraThresholdCosts")
    @Expose
    private Float extraThresholdCosts;
    /**
     * Null until Gson sees the foreignZone key, so getForeignZone can return null rather than an
     * empty list.
     */
    @SerializedName("foreignZone")
    @Expose
    private List<ForeignZoneDTO> foreignZone = null;
    /**
     * Gson builds this class through its no-argument constructor, which runs this initialiser, so
     * a response without foreignZoneURL leaves an empty string here instead of null. The key is
     * foreignZoneURL, spelled differently from the field.
     */
    @SerializedName("foreignZoneURL")
    @Expose
    private String foreignZoneUrl = "";
    /**
     * A boxed Long that reads null when absent; compare ids with equals, since == compares
     * references.
     */
    @SerializedName("idOffer")
    @Expose
    private Long idOffer;
    @SerializedName("internationalMinutes")
    @Expose
    private String internationalMinutes;
    @SerializedName("minutes")
    @Expose
    private String minutes;
    /**
     * Null when absent. Each element carries its own start and end gradients and renewal cost,
     * separate from the offer-level fields of the same names on this class.
     */
    @SerializedName("priceRanges")
    @Expose
    private List<PriceRanges> priceRanges;
    /**
     * Reads 0 when absent, whereas PriceRanges.renewalCost reads null, so only the per-range value
     * can tell a missing cost from a zero one.
     */
    @SerializedName("renewalCost")
    @Expose
    private float renewalCost;
    /**
     * The number and its unit come in separate fields, roamingThreshold and roamingThresholdUnit,
     * and must be read together.
     */
    @SerializedName("roamingThreshold")
    @Expose
    private float roamingThreshold;
    @SerializedName("roamingThresholdUnit")
    @Expose
    private String roamingThresholdUnit;
    @SerializedName("simCost")
    @Expose
    private float simCost;
    @SerializedName("sms")
    @Expose
    private String sms;
    @SerializedName("startGradient")
    @Expose
    private String startGradient;
    /**
     * A boxed Integer, so it reads null when absent and must be checked before unboxing.
     */
    @SerializedName("typeGroupId")
    @Expose
    private Integer typeGroupId;

    public String getBundleId() {
        return bundleId;
    }

    public float getCost() {
        return cost;
    }

    public String getCurrency() {
        return currency;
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

    public float getExtraCost() {
        return extraCost;
    }

    public String getExtraCostText() {
        return extraCostText;
    }

    public Float getExtraThresholdCosts() {
        return extraThresholdCosts;
    }

    public List<ForeignZoneDTO> getForeignZone() {
        return foreignZone;
    }

    public String getForeignZoneUrl() {
        return foreignZoneUrl;
    }

    public Long getIdOffer() {
        return idOffer;
    }

    public String getInternationalMinutes() {
        return internationalMinutes;
    }

    public String getMinutes() {
        return minutes;
    }

    public List<PriceRanges> getPriceRanges() {
        return priceRanges;
    }

    public float getRenewalCost() {
        return renewalCost;
    }

    public float getRoamingThreshold() {
        return roamingThreshold;
    }

    public String getRoamingThresholdUnit() {
        return roamingThresholdUnit;
    }

    public float getSimCost() {
        return simCost;
    }

    public String getSms() {
        return sms;
    }

    public String getStartGradient() {
        return startGradient;
    }

    public Integer getTypeGroupId() {
        return typeGroupId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setExtraCost(float extraCost) {
        this.extraCost = extraCost;
    }

    public void setExtraCostText(String extraCostText) {
        this.extraCostText = extraCostText;
    }

    public void setExtraThresholdCosts(Float extraThresholdCosts) {
        this.extraThresholdCosts = extraThresholdCosts;
    }

    public void setForeignZone(List<ForeignZoneDTO> foreignZone) {
        this.foreignZone = foreignZone;
    }

    public void setForeignZoneUrl(String foreignZoneUrl) {
        this.foreignZoneUrl = foreignZoneUrl;
    }

    public void setIdOffer(Long idOffer) {
        this.idOffer = idOffer;
    }

    public void setInternationalMinutes(String internationalMinutes) {
        this.internationalMinutes = internationalMinutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setPriceRanges(List<PriceRanges> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setRenewalCost(float renewalCost) {
        this.renewalCost = renewalCost;
    }

    public void setRoamingThreshold(float roamingThreshold) {
        this.roamingThreshold = roamingThreshold;
    }

    public void setRoamingThresholdUnit(String roamingThresholdUnit) {
        this.roamingThresholdUnit = roamingThresholdUnit;
    }

    public void setSimCost(float simCost) {
        this.simCost = simCost;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setStartGradient(String startGradient) {
        this.startGradient = startGradient;
    }

    public void setTypeGroupId(Integer typeGroupId) {
        this.typeGroupId = typeGroupId;
    }

    /**
     * Non-static inner class: code outside Gson needs an OfferDetailDTO to create one, as
     * offerDetail.new PriceRanges(). Its renewalCost is a boxed Float, unlike the outer primitive
     * renewalCost, so a range without a cost reads null. It is Serializable so that an Offer can
     * parcel its ranges; Gson leaves the outer instance null, so only the range itself is written.
     */
    public class PriceRanges implements java.io.Serializable {

        @SerializedName("endGradient")
        @Expose
        private String endGradient;
        @SerializedName("renewalCost")
        @Expose
        private Float renewalCost;
        @SerializedName("startGradient")
        @Expose
        private String startGradient;

        public String getEndGradient() {
            return endGradient;
        }

        public Float getRenewalCost() {
            return renewalCost;
        }

        public String getStartGradient() {
            return startGradient;
        }

        public void setEndGradient(String endGradient) {
            this.endGradient = endGradient;
        }

        public void setRenewalCost(Float renewalCost) {
            this.renewalCost = renewalCost;
        }

        public void setStartGradient(String startGradient) {
            this.startGradient = startGradient;
        }
    }
}
