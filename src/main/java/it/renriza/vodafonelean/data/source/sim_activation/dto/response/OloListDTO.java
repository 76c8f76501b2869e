/*
 * Maps one JSON object with six keys into fields that Gson fills by reflection, read back through
 * getters and setters that hold no logic of their own.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OloListDTO {

    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes a
     * String, a number a Double, an object a map and an array a list. Callers must check the type
     * before casting.
     */
    @SerializedName("administrativeCode")
    @Expose
    private Object administrativeCode;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("mnpAdmnCode")
    @Expose
    private String mnpAdmnCode;
    /**
     * Primitive, so a missing or null "oloBtl" key reads as false.
     */
    @SerializedName("oloBtl")
    @Expose
    private boolean oloBtl;
    @SerializedName("oloId")
    @Expose
    private Integer oloId;
    @SerializedName("value")
    @Expose
    private String value;

    public Object getAdministrativeCode() {
        return administrativeCode;
    }

    public String getDescription() {
        return description;
    }

    public String getMnpAdmnCode() {
        return mnpAdmnCode;
    }

    public Integer getOloId() {
        return oloId;
    }

    public String getValue() {
        return value;
    }

    public boolean isOloBtl() {
        return oloBtl;
    }

    public void setAdministrativeCode(Object administrativeCode) {
        this.administrativeCode = administrativeCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMnpAdmnCode(String mnpAdmnCode) {
        this.mnpAdmnCode = mnpAdmnCode;
    }

    public void setOloBtl(boolean oloBtl) {
        this.oloBtl = oloBtl;
    }

    public void setOloId(Integer oloId) {
        this.oloId = oloId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
