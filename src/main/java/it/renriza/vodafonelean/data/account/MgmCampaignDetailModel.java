/*
 * Carries one campaign's id, share value and bonus list, set once in the constructor and read only
 * through getters. To cross a Parcel it is written as one Gson JSON string and rebuilt by parsing
 * that string, so the nested bonus objects travel inside the same text and need no Parcelable code
 * of their own.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Campaign detail of the older invite screen: its id, the share value and its bonuses, also by type.
 * Travels in a Parcel as its JSON.
 */
public class MgmCampaignDetailModel implements Parcelable {
    private Long campaignId;
    private Long value;
    private List<MgmBonusModel> bonuses;

    public MgmCampaignDetailModel(Long campaignId, Long value, List<MgmBonusModel> bonuses) {
        this.campaignId = campaignId;
        this.value = value;
        this.bonuses = bonuses;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Long getValue() {
        return value;
    }

    public List<MgmBonusModel> getBonuses() {
        return bonuses;
    }

    /** The bonuses keyed by their type name; null without bonuses. */
    public Map<String, MgmBonusModel> getBonusesByType() {
        if (bonuses == null) {
            return null;
        }
        // A fresh map is built on every call, so changes to it do not reach the bonus list. When
        // two bonuses share a type, the later one wins: [("A", 5), ("A", 7)] gives A mapped to 7.
        Map<String, MgmBonusModel> byType = new HashMap<>();
        for (MgmBonusModel bonus : bonuses) {
            byType.put(bonus.getType(), bonus);
        }
        return byType;
    }

    public static class MgmBonusModel {
        private String type;
        private Long amount;

        public MgmBonusModel(String type, Long amount) {
            this.type = type;
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public Long getAmount() {
            return amount;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored, and the whole object, bonuses included, goes out as a single
        // string that createFromParcel must read back with readString.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MgmCampaignDetailModel> CREATOR = new Creator<MgmCampaignDetailModel>() {
        @Override
        public MgmCampaignDetailModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MgmCampaignDetailModel.class);
        }

        @Override
        public MgmCampaignDetailModel[] newArray(int size) {
            return new MgmCampaignDetailModel[size];
        }
    };
}
