package com.dranetor.connect.connectclient;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ConnectExtensionDetails object stores information about the frame that it is taken from
 */
public class ConnectExtensionDetails {
    long startTS, endTS;
    private String description;

    /**
     * initializes details from JSON object
     *
     * @param json JSONObject containing details
     */
    ConnectExtensionDetails(JSONObject json) {
        startTS = -1;
        endTS = -1;
        description = "";
        try {
            startTS = json.getLong("startTS");
            endTS = json.getLong("endTS");
            description = json.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ConnectExtensionDetails() {
        startTS = -1;
        endTS = -1;
        description = "";
    }

    /**
     * @return the ts when the extension frame begins, -1 if not set
     */
    public long getStartTS() {
        return startTS;
    }

    /**
     * @return the ts when the extension frame ends, -1 if not set
     */
    public long getEndTS() {
        return endTS;
    }

    /**
     * @return the date when the extension frame starts
     */
    public Date getStartDate() {
        return new Date(startTS);
    }

    /**
     * @return the date when the extension frame ends
     */
    public Date getEndDate() {
        return new Date(endTS);
    }

    /**
     * @return the description of the extension frame, empty string if not set
     */
    public String getDescription() {
        return description;
    }
}
