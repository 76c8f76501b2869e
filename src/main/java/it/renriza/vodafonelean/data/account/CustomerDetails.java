package it.renriza.vodafonelean.data.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON model.
 */
public class CustomerDetails {
    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;

    public String getFiscalCode() {
        return fiscalCode;
    }
}
