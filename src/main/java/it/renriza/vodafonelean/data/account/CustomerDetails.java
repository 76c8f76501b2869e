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

    public CustomerDetails(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    /**
     * An Italian fiscal code in capitals: six letters of surname and name, year, month letter,
     * day, town and the final check letter; the digits may be replaced by LMNPQRSTUV.
     */
    public static boolean isValidFiscalCode(String fiscalCode) {
        return fiscalCode != null && fiscalCode.matches(
                "[A-Z]{6}[0-9LMNPQRSTUV]{2}[ABCDEHLMPRST][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]");
    }
}
