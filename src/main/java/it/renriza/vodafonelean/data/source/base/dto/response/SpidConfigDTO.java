/*
 * Holds the spid config block: seven strings mapped by Gson from JSON keys. All of them can be
 * read through getters, but only feaContractCopy and numberPortabilityCopy can be set after
 * parsing.
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpidConfigDTO {
    @Expose
    @SerializedName("feaContractCopy")
    private String feaContractCopy;

    @Expose
    @SerializedName("numberPortabilityCopy")
    private String numberPortabilityCopy;

    @Expose
    @SerializedName("redirectLogin")
    private String redirectLogin;

    @Expose
    @SerializedName("redirectBack")
    private String redirectBack;

    /**
     * The accessors for qKey and qId are getQKey and getQId, while the JSON keys keep the
     * lowercase q.
     */
    @Expose
    @SerializedName("qKey")
    private String qKey;

    @Expose
    @SerializedName("qId")
    private String qId;

    @Expose
    @SerializedName("entryPoint")
    private String entryPoint;

    public String getEntryPoint() {
        return entryPoint;
    }

    public String getFeaContractCopy() {
        return feaContractCopy;
    }

    public String getNumberPortabilityCopy() {
        return numberPortabilityCopy;
    }

    public String getQId() {
        return qId;
    }

    public String getQKey() {
        return qKey;
    }

    public String getRedirectBack() {
        return redirectBack;
    }

    public String getRedirectLogin() {
        return redirectLogin;
    }

    /**
     * Setters exist only for the two copy fields, so the redirect, q and entryPoint values change
     * only by parsing a new object.
     */
    public void setFeaContractCopy(String feaContractCopy) {
        this.feaContractCopy = feaContractCopy;
    }

    public void setNumberPortabilityCopy(String numberPortabilityCopy) {
        this.numberPortabilityCopy = numberPortabilityCopy;
    }
}
