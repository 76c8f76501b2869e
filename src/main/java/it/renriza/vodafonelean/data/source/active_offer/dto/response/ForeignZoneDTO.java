/*
 * Carries one zone as Gson reads it from JSON, arriving as an element of OfferDetailDTO's
 * foreignZone list. A zone has a name, a list of country strings, a bottom text, and data,
 * incoming and outgoing minute and incoming and outgoing SMS values. Every value is kept as a
 * string exactly as sent, and nothing here validates or converts it.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForeignZoneDTO {

    @SerializedName("bottomText")
    @Expose
    private String bottomText;
    /**
     * Explicitly null, so a zone built by hand or read from JSON without a countries key returns
     * null from getCountries rather than an empty list; callers must check before iterating.
     */
    @SerializedName("countries")
    @Expose
    private List<String> countries = null;
    /**
     * data and the four minute and SMS fields are strings, not numbers, so a caller that compares
     * or adds them must parse them first and handle text that is not numeric.
     */
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("minutesIn")
    @Expose
    private String minutesIn;
    @SerializedName("minutesOut")
    @Expose
    private String minutesOut;
    @SerializedName("smsIn")
    @Expose
    private String smsIn;
    @SerializedName("smsOut")
    @Expose
    private String smsOut;
    @SerializedName("zoneName")
    @Expose
    private String zoneName;

    public String getBottomText() {
        return bottomText;
    }

    public List<String> getCountries() {
        return countries;
    }

    public String getData() {
        return data;
    }

    public String getMinutesIn() {
        return minutesIn;
    }

    public String getMinutesOut() {
        return minutesOut;
    }

    public String getSmsIn() {
        return smsIn;
    }

    public String getSmsOut() {
        return smsOut;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMinutesIn(String minutesIn) {
        this.minutesIn = minutesIn;
    }

    public void setMinutesOut(String minutesOut) {
        this.minutesOut = minutesOut;
    }

    public void setSmsIn(String smsIn) {
        this.smsIn = smsIn;
    }

    public void setSmsOut(String smsOut) {
        this.smsOut = smsOut;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
