/*
 * Gson target for usage figures read from "sms", "minutes", "internationalMinutes" and "data", on
 * top of whatever BaseResponseDTO declares. Each value is a boxed Integer, so a key missing from
 * the JSON makes its getter return null rather than 0.
 */
package it.renriza.vodafonelean.dashboard.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class UsageDTO extends BaseResponseDTO {
    @SerializedName("sms")
    @Expose
    private Integer sms;
    @SerializedName("minutes")
    @Expose
    private Integer minutes;
    @SerializedName("internationalMinutes")
    @Expose
    private Integer internationalMinutes;
    @SerializedName("data")
    @Expose
    private Integer data;

    public UsageDTO() {
    }

    public Integer getSms() {
        return sms;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public Integer getInternationalMinutes() {
        return internationalMinutes;
    }

    public Integer getData() {
        return data;
    }


}
