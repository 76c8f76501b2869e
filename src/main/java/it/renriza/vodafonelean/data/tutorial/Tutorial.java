/*
 * Tutorial content read from JSON by Gson: a version string and a list of News items, each with an
 * id and a button URL.
 */
package it.renriza.vodafonelean.data.tutorial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON model.
 */
public class Tutorial {
    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("news")
    private List<News> news;

    public String getVersion() {
        return version;
    }

    /**
     * This is null when the JSON has no news array, so callers must check it before they loop.
     */
    public List<News> getNews() {
        return news;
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

        /**
         * The URL is returned as it was received, with no check of its format.
         */
        public String getButtonUrl() {
            return buttonUrl;
        }
    }
}
