package com.tm.configuration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A loaded configuration, with the Wi-Fi SSID filter settings. */
public class ConfigurationSettings extends Configuration {

    public ConfigurationSettings(JSONObject json) {
        super(json);
    }

    /** SSIDs starting with one of these prefixes are replaced before they are stored. */
    public List<String> getPrefixes() {
        final List<String> prefixes = new ArrayList<>();
        final JSONArray array = json.optJSONArray("ssid_prefixes");
        for (int i = 0; array != null && i < array.length(); i++) {
            prefixes.add(array.optString(i));
        }
        return prefixes;
    }

    public String getReplacement() {
        return json.optString("ssid_replacement", "");
    }
}
