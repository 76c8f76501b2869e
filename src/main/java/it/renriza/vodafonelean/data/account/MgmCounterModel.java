package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;

/**
 * Counter of the older invite screen: whether more friends may be invited, the friends who joined
 * with their bonuses, the completion bonus and the total given to charity. Travels in a Parcel as
 * its JSON.
 */
public class MgmCounterModel implements Parcelable {
    private MgmCanInviteEnum canInvite;
    private List<FriendDetail> friendDetails;
    private Long completionBonus;
    private Long charityValue;

    public MgmCounterModel(MgmCanInviteEnum canInvite, List<FriendDetail> friendDetails, Long completionBonus, Long charityValue) {
        this.canInvite = canInvite;
        this.friendDetails = friendDetails;
        this.completionBonus = completionBonus;
        this.charityValue = charityValue;
    }

    public MgmCanInviteEnum getCanInvite() {
        return canInvite;
    }

    public List<FriendDetail> getFriendDetails() {
        return friendDetails;
    }

    public Long getCompletionBonus() {
        return completionBonus;
    }

    public Long getCharityValue() {
        return charityValue;
    }

    /** One friend who joined: the name shown, the bonuses earned and whether the line came from a virtual operator. */
    public static class FriendDetail {
        private String title;
        private Long activationBonus;
        private Long rechargeBonus;
        private Long charityAmount;
        private boolean virtualOperator;

        public FriendDetail(String title, Long activationBonus, Long rechargeBonus, Long charityAmount, boolean virtualOperator) {
            this.title = title;
            this.activationBonus = activationBonus;
            this.rechargeBonus = rechargeBonus;
            this.charityAmount = charityAmount;
            this.virtualOperator = virtualOperator;
        }

        public String getTitle() {
            return title;
        }

        public Long getActivationBonus() {
            return activationBonus;
        }

        public Long getRechargeBonus() {
            return rechargeBonus;
        }

        public Long getCharityAmount() {
            return charityAmount;
        }

        /** The total this friend earned; null when no bonus is known. */
        public Long getValue() {
            if (activationBonus == null && rechargeBonus == null) {
                return null;
            }
            return (activationBonus != null ? activationBonus : 0L) + (rechargeBonus != null ? rechargeBonus : 0L);
        }

        public boolean isVirtualOperator() {
            return virtualOperator;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MgmCounterModel> CREATOR = new Creator<MgmCounterModel>() {
        @Override
        public MgmCounterModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MgmCounterModel.class);
        }

        @Override
        public MgmCounterModel[] newArray(int size) {
            return new MgmCounterModel[size];
        }
    };
}
