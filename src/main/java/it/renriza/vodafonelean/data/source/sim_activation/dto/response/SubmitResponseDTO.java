/*
 * Holds the JSON reply to a submit call. It extends BaseResponseDTO with a request id, two number
 * strings and three integer amounts, all filled by Gson through reflection.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class SubmitResponseDTO extends BaseResponseDTO {
    /**
     * The three amounts are primitive ints, so a missing or null key reads as 0. A JSON value with
     * a fraction, such as 5.5, makes Gson throw rather than truncate.
     */
    @SerializedName("minRecharge")
    @Expose
    private int minRecharge;
    /**
     * msisdn and phoneNumber are separate keys kept as text, so any leading zeros or plus sign are
     * preserved; nothing here checks that the two agree.
     */
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("rechargeThreshold")
    @Expose
    private int rechargeThreshold;
    @SerializedName("simRequestId")
    @Expose
    private String simRequestId;
    @SerializedName("topupAmountRequested")
    @Expose
    private int topupAmountRequested;

    public int getMinRecharge() {
        return minRecharge;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getRechargeThreshold() {
        return rechargeThreshold;
    }

    public String getSimRequestId() {
        return simRequestId;
    }

    public int getTopupAmountRequested() {
        return topupAmountRequested;
    }

    public void setMinRecharge(int minRecharge) {
        this.minRecharge = minRecharge;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRechargeThreshold(int rechargeThreshold) {
        this.rechargeThreshold = rechargeThreshold;
    }

    public void setSimRequestId(String simRequestId) {
        this.simRequestId = simRequestId;
    }
}
