package it.renriza.vodafonelean.data.tutorial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON model.
 */
public class Tutorial {
    @Expose
    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }
}
