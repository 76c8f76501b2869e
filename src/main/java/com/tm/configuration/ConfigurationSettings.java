package com.tm.configuration;

import org.json.JSONArray;
import org.json.JSONObject;


/** A loaded configuration, with the Wi-Fi SSID filter settings. */
public class ConfigurationSettings extends Configuration {

    public ConfigurationSettings(JSONObject json) {
        super(json);
    }

    /** SSIDs starting with one of these prefixes are replaced before they are stored. */
    public String[] getPrefixes() {
        final JSONArray array = json.optJSONArray("ssid_prefixes");
        final String[] prefixes = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < prefixes.length; i++) {
            prefixes[i] = array.optString(i);
        }
        return prefixes;
    }

    public String getReplacement() {
        return json.optString("ssid_replacement", "");
    }
}
