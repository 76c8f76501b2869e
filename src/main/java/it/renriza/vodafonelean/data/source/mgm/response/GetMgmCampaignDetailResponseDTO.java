/*
 * Gson model of a campaign detail reply: name, description, id, three validity values held as
 * Long, and a list of Bonus entries. It can also be assembled in code through the Builder, whose
 * public constructor copies every builder field through the setters.
 * MgmGenerateInvitationResponseDTO embeds it under the key "getMgmCampaignDetail".
 */
package it.renriza.vodafonelean.data.source.mgm.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class GetMgmCampaignDetailResponseDTO extends BaseResponseDTO {

    /**
     * The empty-list initializer only takes effect when a constructor runs. The Builder
     * constructor then overwrites it with the builder's list, which is null unless bonusList() was
     * called.
     */
    @SerializedName("bonusList")
    @Expose
    private List<Bonus> bonusList = new ArrayList<>();
    @SerializedName("mgmCampaignDescription")
    @Expose
    private String mgmCampaignDescription;
    @SerializedName("mgmCampaignId")
    @Expose
    private Long mgmCampaignId;
    @SerializedName("mgmCampaignName")
    @Expose
    private String mgmCampaignName;
    /**
     * Boxed Long, so an unset value stays null rather than 0; the same holds for the push and
     * start validity fields.
     */
    @SerializedName("mgmEndCampaignValidity")
    @Expose
    private Long mgmEndCampaignValidity;
    @SerializedName("mgmPushCampaignValidity")
    @Expose
    private Long mgmPushCampaignValidity;
    @SerializedName("mgmStartCampaignValidity")
    @Expose
    private Long mgmStartCampaignValidity;

    /**
     * Public, so callers can build an instance straight from a Builder. Every builder field is
     * copied as is, nulls included, so an unset builder field becomes null here.
     */
    public GetMgmCampaignDetailResponseDTO(Builder builder) {
        super();
        setBonusList(builder.bonusList);
        setMgmCampaignDescription(builder.mgmCampaignDescription);
        setMgmCampaignId(builder.mgmCampaignId);
        setMgmCampaignName(builder.mgmCampaignName);
        setMgmEndCampaignValidity(builder.mgmEndCampaignValidity);
        setMgmPushCampaignValidity(builder.mgmPushCampaignValidity);
        setMgmStartCampaignValidity(builder.mgmStartCampaignValidity);
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by this object.
     */
    public List<Bonus> getBonusList() {
        return bonusList;
    }

    public String getMgmCampaignDescription() {
        return mgmCampaignDescription;
    }

    public Long getMgmCampaignId() {
        return mgmCampaignId;
    }

    public String getMgmCampaignName() {
        return mgmCampaignName;
    }

    public Long getMgmEndCampaignValidity() {
        return mgmEndCampaignValidity;
    }

    public Long getMgmPushCampaignValidity() {
        return mgmPushCampaignValidity;
    }

    public void setBonusList(List<Bonus> bonusList) {
        this.bonusList = bonusList;
    }

    public void setMgmCampaignDescription(String mgmCampaignDescription) {
        this.mgmCampaignDescription = mgmCampaignDescription;
    }

    public void setMgmCampaignId(Long mgmCampaignId) {
        this.mgmCampaignId = mgmCampaignId;
    }

    public void setMgmCampaignName(String mgmCampaignName) {
        this.mgmCampaignName = mgmCampaignName;
    }

    public void setMgmEndCampaignValidity(Long mgmEndCampaignValidity) {
        this.mgmEndCampaignValidity = mgmEndCampaignValidity;
    }

    public void setMgmPushCampaignValidity(Long mgmPushCampaignValidity) {
        this.mgmPushCampaignValidity = mgmPushCampaignValidity;
    }

    public void setMgmStartCampaignValidity(Long mgmStartCampaignValidity) {
        this.mgmStartCampaignValidity = mgmStartCampaignValidity;
    }

    /**
     * Declared as a non-static inner class. Creating one in code therefore needs an enclosing
     * instance, written as outer.new Bonus().
     */
    public class Bonus {
        @SerializedName("bonusId")
        @Expose
        private Long bonusId;
        @SerializedName("bonusValue")
        @Expose
        private Long bonusValue;
        @SerializedName("bonusType")
        @Expose
        private String bonusType;
        @SerializedName("bonusDescription")
        @Expose
        private String bonusDescription;
        @SerializedName("bonusStatus")
        @Expose
        private String bonusStatus;
        @SerializedName("bonusThreshold")
        @Expose
        private Long bonusThreshold;
        /**
         * oloId is a Long; its label and value are kept separately as Strings.
         */
        @SerializedName("oloId")
        @Expose
        private Long oloId;
        @SerializedName("oloDescription")
        @Expose
        private String oloDescription;
        /**
         * Kept as text, unlike bonusValue, which is a Long, so the two are read as different JSON
         * types.
         */
        @SerializedName("oloValue")
        @Expose
        private String oloValue;

        public String getBonusDescription() {
            return bonusDescription;
        }

        public Long getBonusId() {
            return bonusId;
        }

        public String getBonusStatus() {
            return bonusStatus;
        }

        public Long getBonusThreshold() {
            return bonusThreshold;
        }

        public String getBonusType() {
            return bonusType;
        }

        public Long getBonusValue() {
            return bonusValue;
        }

        public String getOloDescription() {
            return oloDescription;
        }

        public Long getOloId() {
            return oloId;
        }

        public String getOloValue() {
            return oloValue;
        }

        public void setBonusDescription(String bonusDescription) {
            this.bonusDescription = bonusDescription;
        }

        public void setBonusId(Long bonusId) {
            this.bonusId = bonusId;
        }

        public void setBonusStatus(String bonusStatus) {
            this.bonusStatus = bonusStatus;
        }

        public void setBonusThreshold(Long bonusThreshold) {
            this.bonusThreshold = bonusThreshold;
        }

        public void setBonusType(String bonusType) {
            this.bonusType = bonusType;
        }

        public void setBonusValue(Long bonusValue) {
            this.bonusValue = bonusValue;
        }

        public void setOloDescription(String oloDescription) {
            this.oloDescription = oloDescription;
        }

        public void setOloId(Long oloId) {
            this.oloId = oloId;
        }

        public void setOloValue(String oloValue) {
            this.oloValue = oloValue;
        }
    }

    /**
     * The fields are package-private, so the outer constructor reads them directly. None is
     * checked, and build() may be called with any of them unset.
     */
    public static final class Builder {

        List<Bonus> bonusList;
        String mgmCampaignDescription;
        Long mgmCampaignId;
        String mgmCampaignName;
        Long mgmEndCampaignValidity;
        Long mgmPushCampaignValidity;
        Long mgmStartCampaignValidity;

        public Builder bonusList(List<Bonus> bonusList) {
            this.bonusList = bonusList;
            return this;
        }

        /**
         * Each call creates a new response object from the builder's current values, so one
         * builder can produce several objects.
         */
        public GetMgmCampaignDetailResponseDTO build() {
            return new GetMgmCampaignDetailResponseDTO(this);
        }

        public Builder mgmCampaignDescription(String mgmCampaignDescription) {
            this.mgmCampaignDescription = mgmCampaignDescription;
            return this;
        }

        public Builder mgmCampaignId(Long mgmCampaignId) {
            this.mgmCampaignId = mgmCampaignId;
            return this;
        }

        public Builder mgmCampaignName(String mgmCampaignName) {
            this.mgmCampaignName = mgmCampaignName;
            return this;
        }

        public Builder mgmEndCampaignValidity(Long mgmEndCampaignValidity) {
            this.mgmEndCampaignValidity = mgmEndCampaignValidity;
            return this;
        }

        public Builder mgmPushCampaignValidity(Long mgmPushCampaignValidity) {
            this.mgmPushCampaignValidity = mgmPushCampaignValidity;
            return this;
        }

        public Builder mgmStartCampaignValidity(Long mgmStartCampaignValidity) {
            this.mgmStartCampaignValidity = mgmStartCampaignValidity;
            return this;
        }
    }

}
