/*
 * Gson-mapped fitness dashboard settings; the description and suggested route link getters return
 * null when the JSON omits them.
 */
package it.renriza.vodafonelean.fitness;

import com.google.gson.annotations.SerializedName;

/**
 * This class provides the config information
 */
public class FitnessDashboardConfig {
    
    @SerializedName("dashboardDescription")
    private String dashboardDescription;

    @SerializedName("suggestedRouteLink")
    private String suggestedRouteLink;

    @SerializedName("sportGigaStepsForTests")
    private Integer sportGigaStepsForTests;

    @SerializedName("sportGigaStepsPreviousMonthForTests")
    private Integer sportGigaStepsPreviousMonthForTests;

    public String getDashboardDescription() {
        return dashboardDescription;
    }

    public String getSuggestedRouteLink() {
        return suggestedRouteLink;
    }

}
