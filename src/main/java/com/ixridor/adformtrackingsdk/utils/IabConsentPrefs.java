/*
 * Read-only accessors over a SharedPreferences holding IAB consent keys, each returning a fixed
 * default (null, -1 or false) when the key is absent.
 */
package com.ixridor.adformtrackingsdk.utils;

import android.content.SharedPreferences;

public class IabConsentPrefs {
    private final SharedPreferences prefs;

    public IabConsentPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getConsentString() { return this.prefs.getString ("IABConsent_ConsentString", null); }
    public int getSubjectToGdpr() {
        // Reading through getAll avoids a ClassCastException when the value was stored as a
        // String: "1 " gives 1, "yes" gives -1, and an absent key or other type gives -1.
        Object value = this.prefs.getAll().get("IABConsent_SubjectToGDPR");
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
    public String getTcString()  {   return this.prefs.getString("IABTCF_TCString", null); }
    public int getGdprApplies()  {   return this.prefs.getInt("IABTCF_gdprApplies", -1);  }
    public String getUsPrivacyString() { return this.prefs.getString("IABUSPrivacy_String", null); }
    public boolean isCmpPresent() { return this.prefs.getBoolean("IABConsent_CMPPresent", false); }
    /**
     * Any stored ID of 0 or more counts; an absent key reads as -1, giving false.
     */
    public boolean hasCmpSdkId() { return this.prefs.getInt("IABTCF_CmpSdkID", -1) > -  1; }
}
