/*
 * Holds one JSON value, status, read by Gson; it stays null when the key is absent.
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the OverlayUPS.
 */
public class OverlayUPSDTO {
    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
