/*
 * Gson target whose "faq" array becomes a list of FaqItem; getFaqs returns it as stored, null if
 * the key was absent.
 */
package it.renriza.vodafonelean.dashboard.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.faq.FaqItem;

import java.util.List;

public class FaqDTO {
    @Expose
    @SerializedName(value = "faq")
    private List<FaqItem> faqs;

    public List<FaqItem> getFaqs() {
        return faqs;
    }
}
