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

    /**
     * One news item of the what's-new screen: its id names the programme it opens.
     */
    public static class News {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("buttonUrl")
        private String buttonUrl;

        public String getId() {
            return id;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }
    }
}
