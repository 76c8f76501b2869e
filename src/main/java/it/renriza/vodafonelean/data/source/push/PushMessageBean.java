/*
 * Models one push message as Gson reads it: a title, a body and a customData list of key/value
 * maps. The countdown-days, countdown-minutes and typology getters each scan that list for the
 * first map whose "key" matches case-insensitively, then read its "value". Each getter has its own
 * fallback for when the list, the entry or the value is absent.
 */
package it.renriza.vodafonelean.data.source.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import external.lang.text.util.StringUtil;

public class PushMessageBean implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("customData")
    @Expose
    private CustomData customData;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        // The body passes through StringUtil.normalize on each read, while the stored field keeps
        // what was received.
        return StringUtil.normalize(body);
    }

    /**
     * Defaults to 100. The loop stops at the first matching key even if its value is null, so a
     * later duplicate is ignored and 100 is kept. A value of "7" yields 7, while a non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    public int getCountDownDays() {
        int ris = 100;
        if (getCustomData() != null && getCustomData().getEntry() != null) {
            for (Map<String, String> entry : getCustomData().getEntry()) {
                if (entry.get("key") != null && entry.get("key").equalsIgnoreCase("countDownDays")) {
                    if (entry.get("value") != null)
                        ris = Integer.parseInt(entry.get("value"));
                    break;
                }
            }
        }
        return ris;
    }

    public CustomData getCustomData() {
        return customData;
    }

    // 100 when the entry has no value, -1 when the entry is missing
    public int getCountdownMinutesLeft() {
        if (getCustomData() != null && getCustomData().getEntry() != null) {
            for (Map<String, String> entry : getCustomData().getEntry()) {
                if (entry.get("key") != null && entry.get("key").equalsIgnoreCase("countdownMinutesLeft")) {
                    // A non-numeric value throws NumberFormatException from parseInt rather than
                    // falling back.
                    return entry.get("value") != null ? Integer.parseInt(entry.get("value")) : 100;
                }
            }
        }
        return -1;
    }

    /**
     * Returns null when no entry matches; otherwise it returns the first match's value as is,
     * which may itself be null.
     */
    public String getTypology() {
        String ris = null;
        if (getCustomData() != null && getCustomData().getEntry() != null) {
            for (Map<String, String> entry : getCustomData().getEntry()) {
                if (entry.get("key") != null && entry.get("key").equalsIgnoreCase("typology")) {
                    ris = entry.get("value");
                    break;
                }
            }
        }
        return ris;
    }


    /**
     * Each map in the entry list is read only through its "key" and "value" strings; any other
     * keys in a map are ignored by the getters above.
     */
    public static class CustomData implements Serializable {
        @SerializedName("entry")
        @Expose
        private List<Map<String, String>> entry;

        public List<Map<String, String>> getEntry() {
            return entry;
        }
    }
}
