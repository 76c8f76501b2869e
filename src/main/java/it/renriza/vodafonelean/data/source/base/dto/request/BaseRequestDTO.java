/*
 * Shared base for request bodies. Its channel field is written as "channel" and holds APP until
 * setChannel replaces it, with null as well.
 */
package it.renriza.vodafonelean.data.source.base.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseRequestDTO {
    @Expose
    @SerializedName("channel")
    private String channel = "APP";

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
