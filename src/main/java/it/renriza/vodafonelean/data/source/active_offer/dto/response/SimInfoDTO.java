/*
 * Holds SIM details from a JSON response as four Gson-mapped fields with plain getters and
 * setters, and a missing key leaves any of them null.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimInfoDTO {
    @SerializedName("isGold")
    @Expose
    private Boolean isGold;
    /**
     * This field and typology are typed Object, so Gson stores whatever JSON arrives: a string as
     * String, a number as Double, an object as a map, an array as a list.
     */
    @SerializedName("phoneNumberActivationDate")
    @Expose
    private Object phoneNumberActivationDate;
    @SerializedName("phoneNumberStatus")
    @Expose
    private String phoneNumberStatus;
    @SerializedName("typology")
    @Expose
    private Object typology;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SimInfoDTO() {
    }

    /**
     * Returns the boxed Boolean, which is null when isGold was absent, so using it directly as an
     * if condition throws NullPointerException.
     */
    public Boolean getIsGold() {
        return isGold;
    }

    public Object getPhoneNumberActivationDate() {
        return phoneNumberActivationDate;
    }

    public String getPhoneNumberStatus() {
        return phoneNumberStatus;
    }

    public Object getTypology() {
        return typology;
    }

    public void setIsGold(Boolean isGold) {
        this.isGold = isGold;
    }

    public void setPhoneNumberActivationDate(Object phoneNumberActivationDate) {
        this.phoneNumberActivationDate = phoneNumberActivationDate;
    }

    public void setPhoneNumberStatus(String phoneNumberStatus) {
        this.phoneNumberStatus = phoneNumberStatus;
    }

    public void setTypology(Object typology) {
        this.typology = typology;
    }
}
