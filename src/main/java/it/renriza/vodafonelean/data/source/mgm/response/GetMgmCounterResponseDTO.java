/*
 * Gson model of a counter reply: whether the bonus cap was reached, the cap value, an invite flag
 * held as a String, and a list of Friend entries. Each Friend carries bonus amounts and date
 * values as Long. It can also be assembled in code through its Builder, whose public constructor
 * copies every field through the setters.
 */
package it.renriza.vodafonelean.data.source.mgm.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class GetMgmCounterResponseDTO extends BaseResponseDTO {

    /**
     * A primitive boolean, so an unset value reads as false, while the boxed Long fields read as
     * null.
     */
    @SerializedName("bonusMaxReached")
    @Expose
    private boolean bonusMaxReached;
    @SerializedName("bonusMaxValue")
    @Expose
    private Long bonusMaxValue;
    /**
     * Kept as a String rather than a boolean, so its meaning rests on the exact text the reply
     * carries.
     */
    @SerializedName("canInvite")
    @Expose
    private String canInvite;
    @SerializedName("friendList")
    @Expose
    private List<Friend> friendList;

    /**
     * Copies all four builder values as is; an unset friendList stays null, since there is no
     * empty-list default here.
     */
    public GetMgmCounterResponseDTO(Builder builder) {
        super();
        setCanInvite(builder.canInvite);
        setBonusMaxReached(builder.bonusMaxReached);
        setBonusMaxValue(builder.bonusMaxValue);
        setFriendList(builder.friendList);
    }


    /**
     * Named with get rather than is; it returns the primitive, so it is never null.
     */
    public boolean getBonusMaxReached() {
        return bonusMaxReached;
    }

    public Long getBonusMaxValue() {
        return bonusMaxValue;
    }

    public String getCanInvite() {
        return canInvite;
    }

    public List<Friend> getFriendList() {
        return friendList;
    }

    public void setBonusMaxReached(boolean bonusMaxReached) {
        this.bonusMaxReached = bonusMaxReached;
    }

    public void setBonusMaxValue(Long bonusMaxValue) {
        this.bonusMaxValue = bonusMaxValue;
    }

    public void setCanInvite(String canInvite) {
        this.canInvite = canInvite;
    }

    public void setFriendList(List<Friend> friendList) {
        this.friendList = friendList;
    }

    /**
     * A static nested class, so it can be created without an outer instance, unlike Bonus in the
     * campaign detail model.
     */
    public static class Friend {
        /**
         * The Act and Mnp pairs each hold a date value with its bonus amount, and
         * bonusDonationValue stands alone; all are null when unset.
         */
        @SerializedName("bonusActDate")
        @Expose
        private Long bonusActDate;
        @SerializedName("bonusActValue")
        @Expose
        private Long bonusActValue;
        @SerializedName("bonusDonationValue")
        @Expose
        private Long bonusDonationValue;
        @SerializedName("bonusMnpDate")
        @Expose
        private Long bonusMnpDate;
        @SerializedName("bonusMnpValue")
        @Expose
        private Long bonusMnpValue;
        @SerializedName("friendName")
        @Expose
        private String friendName;


        public Long getBonusActDate() {
            return bonusActDate;
        }

        public Long getBonusActValue() {
            return bonusActValue;
        }

        public Long getBonusDonationValue() {
            return bonusDonationValue;
        }

        public Long getBonusMnpDate() {
            return bonusMnpDate;
        }

        public Long getBonusMnpValue() {
            return bonusMnpValue;
        }

        public String getFriendName() {
            return friendName;
        }

        public void setBonusActDate(Long bonusActDate) {
            this.bonusActDate = bonusActDate;
        }

        public void setBonusActValue(Long bonusActValue) {
            this.bonusActValue = bonusActValue;
        }

        public void setBonusDonationValue(Long bonusDonationValue) {
            this.bonusDonationValue = bonusDonationValue;
        }

        public void setBonusMnpDate(Long bonusMnpDate) {
            this.bonusMnpDate = bonusMnpDate;
        }

        public void setBonusMnpValue(Long bonusMnpValue) {
            this.bonusMnpValue = bonusMnpValue;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
        }

    }

    public static final class Builder {
        /**
         * Defaults to false, so build() without bonusMaxReached() yields a reply whose cap is not
         * reached.
         */
        boolean bonusMaxReached;
        Long bonusMaxValue;
        String canInvite;
        List<Friend> friendList;

        public Builder bonusMaxReached(boolean bonusMaxReached) {
            this.bonusMaxReached = bonusMaxReached;
            return this;
        }

        public Builder bonusMaxValue(Long bonusMaxValue) {
            this.bonusMaxValue = bonusMaxValue;
            return this;
        }

        public GetMgmCounterResponseDTO build() {
            return new GetMgmCounterResponseDTO(this);
        }

        public Builder canInvite(String canInvite) {
            this.canInvite = canInvite;
            return this;
        }

        public Builder friendList(List<Friend> friendList) {
            this.friendList = friendList;
            return this;
        }
    }
}
