/*
 * Gson-mapped renewal status: boolean flags read straight from JSON, an optional gigabyte amount,
 * and an open-period timestamp kept as text that is parsed only when the period's freshness is
 * asked for.
 */
package it.renriza.vodafonelean.data.source.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.Date;

public class RenewalStatusResponse extends BaseResponseDTO {

    @SerializedName("differentTokenAvailable")
    private boolean differentTokenAvailable;

    @SerializedName("noPeriodAvailable")
    private boolean noPeriodAvailable;

    @SerializedName("inTimeLastRenewal")
    private boolean inTimeLastRenewal;

    @SerializedName("creditAvailable")
    private boolean creditAvailable;

    @SerializedName("enrolled")
    private boolean enrolled;

    /**
     * Raw timestamp text, expected in the yyyy-MM-dd'T'HH:mm:ss.SSSZ form that the outdated check
     * parses.
     */
    @SerializedName("openPeriodDate")
    private String openPeriodDate;

    /**
     * Stays null when the JSON omits it.
     */
    @SerializedName("gbDataVolume")
    private Float gbDataVolume;

    public Float getGbDataVolume() {
        return this.gbDataVolume;

    }

    public boolean isDifferentTokenAvailable() {
        return differentTokenAvailable;
    }

    public boolean isInTimeLastRenewal() {
        return inTimeLastRenewal;
    }

    public boolean isCreditAvailable() {
        return creditAvailable;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public boolean isNoPeriodAvailable() {
        return noPeriodAvailable;
    }

    /**
     * Returns true when the open period's year differs from the current year in either direction,
     * or when it is in the same year but an earlier month. For example, March checked in May gives
     * month indexes 2 < 4, so true; a later month in the same year gives false.
     */
    public boolean isOpenPeriodOutdated() {
        if (openPeriodDate != null) {
            // Joda's parseDateTime throws IllegalArgumentException on text that does not match
            // this pattern, and the exception is not caught here.
            Date openPeriodDateDate = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parseDateTime(openPeriodDate).toDate();
            // we're checking only for months, NOT days.
            if (openPeriodDateDate.getYear() != (new Date()).getYear() ||
                    openPeriodDateDate.getMonth() < (new Date()).getMonth()) {
                return true;
            }
        }
        // Also reached when no open-period date was sent, so a missing date counts as not
        // outdated.
        return false;
    }
}
