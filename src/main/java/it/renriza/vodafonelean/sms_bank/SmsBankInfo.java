/*
 * Gson mapping for the SMS bank description and its list of entries; a key missing from the JSON
 * leaves its field null.
 */
package it.renriza.vodafonelean.sms_bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SmsBankInfo {

    @Expose
    @SerializedName("sms_bank_description")
    private String description;
    @Expose
    @SerializedName("sms_bank_list")
    private List<String> smsBankList;

    public String getDescription() {
        return description;
    }

    public List<String> getSmsBankList() {
        return smsBankList;
    }
}
