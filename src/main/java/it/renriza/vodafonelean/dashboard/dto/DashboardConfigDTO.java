/*
 * Gson mapping for the dashboard configuration, read from "to_show" and "version".
 */
package it.renriza.vodafonelean.dashboard.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardConfigDTO {

    @Expose
    @SerializedName("to_show")
    private List<ItemDashboardEnum> toShow;

    @Expose
    @SerializedName("version")
    private String version;

    /**
     * Null and empty both yield a fresh empty ArrayList, so callers can iterate without a null
     * check.
     */
    public List<ItemDashboardEnum> getToShow() {
        return toShow == null || toShow.isEmpty() ? new ArrayList<>() : toShow;
    }

    public String getVersion() {
        return version;
    }
}
