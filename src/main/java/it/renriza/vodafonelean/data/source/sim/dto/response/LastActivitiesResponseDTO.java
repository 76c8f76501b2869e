/*
 * Describes recent activity for an account: account and customer ids, a phone number, a list of
 * DetailListDTO entries and a list of status strings. Gson fills the public fields from JSON keys
 * of the same names. Code can also assemble an instance through the nested Builder, whose private
 * constructor copies each value in through the setters.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class LastActivitiesResponseDTO extends BaseResponseDTO {

    public Integer getAccountId() {
        return accountId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when the JSON had no detailList key
     * or the builder was given none.
     */
    public List<DetailListDTO> getDetailList() {
        return detailList;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setDetailList(List<DetailListDTO> detailList) {
        this.detailList = detailList;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    @SerializedName("accountId")
    @Expose
    public Integer accountId;
    @SerializedName("customerId")
    @Expose
    public Integer customerId;
    /**
     * The explicit null matches the default. Gson replaces it only when the key is present.
     */
    @SerializedName("detailList")
    @Expose
    public List<DetailListDTO> detailList = null;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
    @SerializedName("statusList")
    @Expose
    public List<String> statusList = null;

    /**
     * Reachable only through Builder.build. Values the builder never received end up null.
     */
    private LastActivitiesResponseDTO(Builder builder) {
        setAccountId(builder.accountId);
        setCustomerId(builder.customerId);
        setDetailList(builder.detailList);
        setPhoneNumber(builder.phoneNumber);
        setStatusList(builder.statusList);
    }

    /**
     * Stores the lists it is given by reference, so later changes to the caller's list also appear
     * in the built DTO. Each setter returns the builder so calls can be chained.
     */
    public static final class Builder {
        private Integer accountId;
        private Integer customerId;
        private List<DetailListDTO> detailList;
        private String phoneNumber;
        private List<String> statusList;

        public Builder() {
        }

        public Builder accountId(Integer accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Each call creates a new DTO, but the lists are shared with the builder and with any DTO
         * built earlier.
         */
        public LastActivitiesResponseDTO build() {
            return new LastActivitiesResponseDTO(this);
        }

        public Builder customerId(Integer customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder detailList(List<DetailListDTO> detailList) {
            this.detailList = detailList;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder statusList(List<String> statusList) {
            this.statusList = statusList;
            return this;
        }
    }
}
