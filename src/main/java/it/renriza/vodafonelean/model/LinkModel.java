/*
 * Gson target holding a single url read from the JSON key "url".
 */
package it.renriza.vodafonelean.model;

import com.google.gson.annotations.SerializedName;

public class LinkModel {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
