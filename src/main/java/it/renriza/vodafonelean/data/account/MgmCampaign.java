/*
 * Turns campaign detail DTO bonuses into MgmBonus objects and holds them with campaign id, code,
 * validity time, reward limit, name and description, writing and reading all of it through an
 * Android Parcel. Builder fills two separate bonus stores: setBonusList keeps every DTO bonus in
 * order in a list, while addBonuses keeps the first bonus of each type in a map keyed by the raw
 * type string. The per-type getters read that map, and writeToParcel and the Parcel constructor
 * must handle fields in the same order.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.mgm.IgmBonusTypeEnum;
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCampaignDetailResponseDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MgmCampaign implements Parcelable{
    /**
     * Keyed by the DTO's bonus type string; the getters below look keys up by IgmBonusTypeEnum
     * constant names, so a bonus is found only when its raw type string equals such a name.
     */
    private Map<String, MgmBonus> bonuses = new HashMap<>();
    /**
     * Separate from bonuses: may hold several bonuses of one type and keeps DTO order.
     */
    private List<MgmBonus> bonusList = new ArrayList<>();
    private Long campaignId;
    private Long campaignCode;
    private Long validityTime;
    private Long rewardLimit;
    private String campaignName;
    private String campaignDescription;

    /**
     * Assigns the builder's map and list by reference, so further addBonuses calls on the same
     * builder also change this campaign's map. If setBonusList was never called, the builder list
     * is null and overwrites the empty list from the field initializer.
     */
    public MgmCampaign(Builder builder){
        this.setBonuses(builder.bonuses);
        this.setBonusList(builder.bonusList);
        this.setCampaignId(builder.campaignId);
        this.setCampaignCode(builder.campaignCode);
        this.setValidityTime(builder.validityTime);
        this.setRewardLimit(builder.rewardLimit);
        this.setCampaignName(builder.campaignName);
        this.setCampaignDescription(builder.campaignDescription);
    }

    /**
     * Converts DTO bonuses one to one in order, keeping duplicates; null or empty input gives a
     * new empty list rather than null.
     */
    private static List<MgmBonus> buildBonuses(List<GetMgmCampaignDetailResponseDTO.Bonus> bonuses){
        if(bonuses==null||bonuses.isEmpty())
            return new ArrayList<>();
        List<MgmBonus> mgmBonusList = new ArrayList<>();
        for(GetMgmCampaignDetailResponseDTO.Bonus iter : bonuses){
            MgmBonus mgmBonus = new MgmBonus();
            mgmBonus.setBonusId(iter.getBonusId());
            mgmBonus.setType(IgmBonusTypeEnum.getEnum(iter.getBonusType()));
            mgmBonus.setValue(iter.getBonusValue());
            mgmBonus.setDescription(iter.getBonusDescription());
            mgmBonus.setOloId(iter.getOloId());
            mgmBonus.setOloDescription(iter.getOloDescription());
            mgmBonus.setOloValue(iter.getOloValue());
            mgmBonusList.add(mgmBonus);
        }
        return mgmBonusList;
    }

    public List<MgmBonus> getBonusList() {
        return bonusList;
    }

    public Map<String, MgmBonus> getBonuses() {
        return bonuses;
    }

    /**
     * Returns the value of the bonus stored under the INVITED_ACTIVATION name, or 0 when the map
     * has no such key; a stored bonus whose value is null yields null. Example: after addBonuses
     * with one bonus of type "INVITED_ACTIVATION" and value 5, this returns 5 while getInvitingMax
     * returns 0.
     */
    public Long getInvitedActivation(){
        if(bonuses!=null&&bonuses.containsKey(IgmBonusTypeEnum.INVITED_ACTIVATION.name())){
            return bonuses.get(IgmBonusTypeEnum.INVITED_ACTIVATION.name()).value;
        }else{
            return new Long(0);
        }
    }

    public Long getInvitingActivation(){
        if(bonuses!=null&&bonuses.containsKey(IgmBonusTypeEnum.INVITING_ACTIVATION.name())){
            return bonuses.get(IgmBonusTypeEnum.INVITING_ACTIVATION.name()).value;
        }else{
            return new Long(0);
        }
    }

    public Long getInvitingMnp(){
        if(bonuses!=null&&bonuses.containsKey(IgmBonusTypeEnum.INVITING_MNP.name())){
            return bonuses.get(IgmBonusTypeEnum.INVITING_MNP.name()).value;
        }else{
            return new Long(0);
        }
    }

    public Long getInvitingMax(){
        if(bonuses!=null&&bonuses.containsKey(IgmBonusTypeEnum.INVITING_MAX.name())){
            return bonuses.get(IgmBonusTypeEnum.INVITING_MAX.name()).value;
        }else{
            return new Long(0);
        }
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Long getRewardLimit() {
        return rewardLimit;
    }

    /**
     * Collects campaign values before build; bonuses starts as an empty map, while bonusList and
     * every other field start null.
     */
    public static final class Builder{
        Map<String, MgmBonus> bonuses = new HashMap<>();
        List<MgmBonus> bonusList;
        Long campaignId;
        Long campaignCode;
        Long validityTime;
        Long rewardLimit;
        String campaignName;
        String campaignDescription;

        /**
         * Replaces any earlier list with a fresh conversion of the given DTOs, so repeated calls
         * do not accumulate.
         */
        public Builder setBonusList(List<GetMgmCampaignDetailResponseDTO.Bonus> bonuses){
            this.bonusList= buildBonuses(bonuses);
            return this;
        }

        /**
         * Merges into the map across calls: a bonus type already present, from this or an earlier
         * call, is skipped, so the first bonus of each type wins. The list must not be null, since
         * the for-each loop dereferences it.
         */
        public Builder addBonuses(List<GetMgmCampaignDetailResponseDTO.Bonus> bonuses){
            for(GetMgmCampaignDetailResponseDTO.Bonus iter : bonuses){
                if(!this.bonuses.containsKey(iter.getBonusType())) {
                    MgmBonus mgmBonus = new MgmBonus();
                    mgmBonus.setBonusId(iter.getBonusId());
                    mgmBonus.setType(IgmBonusTypeEnum.getEnum(iter.getBonusType()));
                    mgmBonus.setValue(iter.getBonusValue());
                    mgmBonus.setDescription(iter.getBonusDescription());
                    mgmBonus.setOloId(iter.getOloId());
                    mgmBonus.setOloDescription(iter.getOloDescription());
                    mgmBonus.setOloValue(iter.getOloValue());
                    this.bonuses.put(iter.getBonusType(), mgmBonus);
                }
            }
            return this;
        }

        public MgmCampaign build(){
            return new MgmCampaign(this);
        }

        public Builder setCampaignDescription(String campaignDescription) {
            this.campaignDescription = campaignDescription;
            return this;
        }

        public Builder setRewardLimit(Long rewardLimit) {
            this.rewardLimit = rewardLimit;
            return this;
        }

        public Builder setCampaignName(String campaignName) {
            this.campaignName = campaignName;
            return this;
        }

        public Builder setValidityTime(Long validityTime) {
            this.validityTime = validityTime;
            return this;
        }

        public Builder setCampaignId(Long campaignId) {
            this.campaignId = campaignId;
            return this;
        }
    }

    public void setBonusList(List<MgmBonus> bonusList) {
        this.bonusList = bonusList;
    }

    public void setBonuses(Map<String, MgmBonus> bonuses) {
        this.bonuses = bonuses;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public void setRewardLimit(Long rewardLimit) {
        this.rewardLimit = rewardLimit;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setValidityTime(Long validityTime) {
        this.validityTime = validityTime;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignCode(Long campaignCode) {
        this.campaignCode = campaignCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The entry count goes first so the Parcel constructor knows how many key and bonus pairs
        // to read back.
        dest.writeInt(this.bonuses.size());
        for (Map.Entry<String, MgmBonus> entry : this.bonuses.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        // writeTypedList also handles a null list, which the reader gets back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.bonusList);
        // writeValue tags each value with its type, so null Longs survive the round trip; these
        // four must be read back in this order.
        dest.writeValue(this.campaignId);
        dest.writeValue(this.campaignCode);
        dest.writeValue(this.validityTime);
        dest.writeValue(this.rewardLimit);
        dest.writeString(this.campaignName);
        dest.writeString(this.campaignDescription);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any change to one side must be
     * mirrored in the other.
     */
    protected MgmCampaign(Parcel in) {
        int bonusesSize = in.readInt();
        this.bonuses = new HashMap<String, MgmBonus>(bonusesSize);
        for (int i = 0; i < bonusesSize; i++) {
            String key = in.readString();
            // Passes MgmBonus's class loader because readParcelable needs it to find the bonus
            // Creator.
            MgmBonus value = in.readParcelable(MgmBonus.class.getClassLoader());
            this.bonuses.put(key, value);
        }
        this.bonusList = in.createTypedArrayList(MgmBonus.CREATOR);
        this.campaignId = (Long) in.readValue(Long.class.getClassLoader());
        this.campaignCode = (Long) in.readValue(Long.class.getClassLoader());
        this.validityTime = (Long) in.readValue(Long.class.getClassLoader());
        this.rewardLimit = (Long) in.readValue(Long.class.getClassLoader());
        this.campaignName = in.readString();
        this.campaignDescription = in.readString();
    }

    /**
     * Android uses this to rebuild campaigns, and arrays of them, from a Parcel.
     */
    public static final Creator<MgmCampaign> CREATOR = new Creator<MgmCampaign>() {
        @Override
        public MgmCampaign createFromParcel(Parcel source) {
            return new MgmCampaign(source);
        }

        @Override
        public MgmCampaign[] newArray(int size) {
            return new MgmCampaign[size];
        }
    };

    /**
     * One campaign bonus with its own Parcel support, so the campaign can write it both as a map
     * value and as a list element.
     */
    public static class MgmBonus implements Parcelable {
        private Long bonusId;
        private IgmBonusTypeEnum type;
        private Long value;
        private String description;
        private Long oloId;
        private String oloDescription;
        private String oloValue;

        public IgmBonusTypeEnum getType() {
            return type;
        }

        public Long getValue() {
            return value;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setBonusId(Long bonusId) {
            this.bonusId = bonusId;
        }

        public void setType(IgmBonusTypeEnum type) {
            this.type = type;
        }

        public void setValue(Long value) {
            this.value = value;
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

        public MgmBonus() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.bonusId);
            // The type goes as its ordinal, with -1 standing for null; e.g. a null type writes -1
            // and reads back as null.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeValue(this.value);
            dest.writeString(this.description);
            dest.writeValue(this.oloId);
            dest.writeString(this.oloDescription);
            dest.writeString(this.oloValue);
        }

        protected MgmBonus(Parcel in) {
            this.bonusId = (Long) in.readValue(Long.class.getClassLoader());
            int tmpType = in.readInt();
            // Indexes values() by the stored ordinal, so this restores the right type only while
            // IgmBonusTypeEnum keeps the same constant order as when it was written.
            this.type = tmpType == -1 ? null : IgmBonusTypeEnum.values()[tmpType];
            this.value = (Long) in.readValue(Long.class.getClassLoader());
            this.description = in.readString();
            this.oloId = (Long) in.readValue(Long.class.getClassLoader());
            this.oloDescription = in.readString();
            this.oloValue = in.readString();
        }

        /**
         * Used by readParcelable and createTypedArrayList in MgmCampaign to recreate bonuses.
         */
        public static final Creator<MgmBonus> CREATOR = new Creator<MgmBonus>() {
            @Override
            public MgmBonus createFromParcel(Parcel source) {
                return new MgmBonus(source);
            }

            @Override
            public MgmBonus[] newArray(int size) {
                return new MgmBonus[size];
            }
        };
    }
}
