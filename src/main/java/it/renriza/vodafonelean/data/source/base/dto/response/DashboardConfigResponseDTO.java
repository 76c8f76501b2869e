/*
 * Holds the dashboard configuration response: a list of per-version dashboard entries, plus config
 * blocks for bundleUnlimited, hoPlus, treedom, sportGiga, the sticker version and SIM replacement,
 * all filled by Gson from JSON keys. getCurrentDashboardByAppVersion picks the entry whose short
 * version equals the short version of "1.15.15".
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.account.ReplaceSimEnum;
import it.renriza.vodafonelean.bundle_unlimited.BundleCard;
import it.renriza.vodafonelean.dashboard.dto.DashboardConfigDTO;
import it.renriza.vodafonelean.dashboard.dto.FaqDTO;
import it.renriza.vodafonelean.fitness.FitnessDashboardConfig;
import it.renriza.vodafonelean.model.LinkModel;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.List;

public class DashboardConfigResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("dashboard")
    private List<DashboardConfigDTO> dashboard;

    /**
     * Fields without Expose, here and below, are skipped by a Gson instance built to exclude
     * non-exposed fields; only dashboard and hoPlus carry the annotation.
     */
    @SerializedName("bundleUnlimited")
    private BundleCard bundleUnlimitedConfigDto;

    @Expose
    @SerializedName("hoPlus")
    private FaqDTO hoPlusConfig;

    @SerializedName("treedom")
    private LinkModel treedomConfig;

    public BundleCard getBundleUnlimitedConfigDto() {
        return bundleUnlimitedConfigDto;
    }

    // Returns the dashboard whose short version matches the app version, or an empty one
    public DashboardConfigDTO getCurrentDashboardByAppVersion() {
        if (dashboard != null && !dashboard.isEmpty()) {
            for (DashboardConfigDTO item : dashboard) {
                // The first match in list order wins, and the target is the fixed literal
                // "1.15.15", not a value read at run time.
                if (TextFormatUtils.getShortVersion(item.getVersion()).equals(TextFormatUtils.getShortVersion("1.15.15"))) {
                    return item;
                }
            }
        }
        // Falls back to a new empty DashboardConfigDTO instead of null, so callers can read the
        // result without a null check; its fields keep whatever defaults that class gives them.
        return new DashboardConfigDTO();
    }


    /**
     * Returns the field mapped from the sportGiga key, which is declared further down the class.
     */
    public FitnessDashboardConfig getFitnessConfig() {
        return fitnessConfig;
    }

    public FaqDTO getHoPlusConfig() {
        return hoPlusConfig;
    }

    @SerializedName("replaceSimAvailabilityStatus")
    private ReplaceSimEnum replaceSimAvailabilityStatus;

    @SerializedName("replaceSimAvailable")
    private Boolean replaceSimAvailable;

    @SerializedName("stickersVersion")
    private Integer stickersVersion;

    @SerializedName("sportGiga")
    private FitnessDashboardConfig fitnessConfig;

    public ReplaceSimEnum getReplaceSimAvailabilityStatus() {
        return replaceSimAvailabilityStatus;
    }

    public Boolean getReplaceSimAvailable() {
        return replaceSimAvailable;
    }

    public void setReplaceSimAvailabilityStatus(ReplaceSimEnum replaceSimAvailabilityStatus) {
        this.replaceSimAvailabilityStatus = replaceSimAvailabilityStatus;
    }

    public Integer getStickersVersion() {
        return stickersVersion;
    }

    public LinkModel getTreedomConfig() {
        return treedomConfig;
    }
}
