/*
 * Holds an invite counter: a count, an invite permission value, an enabled flag and a list of
 * friends with their bonus amounts. It is built from a counter response and can be passed between
 * components as a Parcelable. The builder takes the plain values as given, and mapFriends turns
 * response friend objects into MgmFriend copies. build then hands everything to the constructor.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The nested
 * MgmFriend follows the same rule for its six fields, and it also adds up its two bonus values,
 * counting a missing value as zero.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCounterResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class MgmCounter implements Parcelable {

    /**
     * Boxed, so a missing count can stay null. It is written with writeValue, which keeps the null
     * through a parcel round trip.
     */
    private Long counterValue;
    private MgmCanInviteEnum canInvite;
    private boolean enabled;
    private List<MgmFriend> friends;

    public MgmCounter(MgmCounterBuilder builder){
        this.setCanInvite(builder.canInvite);
        this.setEnabled(builder.enabled);
        this.setCounterValue(builder.counterValue);
        this.setFriends(builder.friends);
    }

    public Long getCounterValue() {
        return counterValue;
    }

    public MgmCanInviteEnum getCanInvite() {
        return canInvite;
    }

    public List<MgmFriend> getFriends() {
        return friends;
    }

    /**
     * These fields are package-private, and the MgmCounter constructor reads them directly. Any
     * field that is never set stays null, or false for the flag.
     */
    public static final class MgmCounterBuilder{
        List<MgmFriend> friends;
        MgmCanInviteEnum canInvite;
        boolean enabled;
        Long counterValue;

        public MgmCounterBuilder withEnabled(boolean enabled){ this.enabled = enabled; return this; }
        public MgmCounterBuilder withCounterValue(Long counterValue){ this.counterValue = counterValue; return this; }
        public MgmCounter build(){ return new MgmCounter(this); }
        public MgmCounterBuilder withCanInvite(MgmCanInviteEnum canInvite){ this.canInvite = canInvite; return this; }

        public MgmCounterBuilder withFriends(List<GetMgmCounterResponseDTO.Friend> friends) {
            this.friends = mapFriends(friends);
            return this;
        }
    }

    /**
     * A null list gives null, not an empty list, so getFriends may return null. An empty list
     * gives an empty list. Each response friend is copied field by field into a new MgmFriend. A
     * null element would throw a NullPointerException when its getters are called.
     */
    private static List<MgmFriend> mapFriends(List<GetMgmCounterResponseDTO.Friend> responseList) {
        if(responseList != null) {
            final List<MgmFriend> friends = new ArrayList<>();
            for (GetMgmCounterResponseDTO.Friend friend : responseList) {
                MgmFriend mgmFriend = new MgmFriend();
                mgmFriend.setBonusActDate(friend.getBonusActDate());
                mgmFriend.setBonusActValue(friend.getBonusActValue());
                mgmFriend.setBonusDonationValue(friend.getBonusDonationValue());
                mgmFriend.setBonusMnpDate(friend.getBonusMnpDate());
                mgmFriend.setFriendName(friend.getFriendName());
                mgmFriend.setBonusMnpValue(friend.getBonusMnpValue());
                friends.add(mgmFriend);
            }
            return friends;
        }
        return null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCounterValue(Long counterValue) {
        this.counterValue = counterValue;
    }

    public void setCanInvite(MgmCanInviteEnum canInvite) {
        this.canInvite = canInvite;
    }

    public void setFriends(List<MgmFriend> friends) {
        this.friends = friends;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored by its ordinal, with -1 for null. Reordering or inserting
        // MgmCanInviteEnum constants changes which value an existing parcel restores.
        dest.writeInt(this.canInvite == null ? -1 : this.canInvite.ordinal());
        dest.writeValue(this.counterValue);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // writeTypedList writes a length and then each friend. A null list is written as a marker,
        // and createTypedArrayList reads that marker back as null.
        dest.writeTypedList(this.friends);
    }

    protected MgmCounter(Parcel in) {
        int tmpCanInvite = in.readInt();
        // For example, a stored 2 becomes values()[2], and a stored -1 becomes null.
        this.canInvite = tmpCanInvite == -1 ? null : MgmCanInviteEnum.values()[tmpCanInvite];
        this.counterValue = (Long) in.readValue(Long.class.getClassLoader());
        this.enabled = in.readByte() != 0;
        this.friends = in.createTypedArrayList(MgmFriend.CREATOR);
    }

    public static final Parcelable.Creator<MgmCounter> CREATOR = new Parcelable.Creator<MgmCounter>() {
        @Override
        public MgmCounter createFromParcel(Parcel source) {
            return new MgmCounter(source);
        }

        @Override
        public MgmCounter[] newArray(int size) {
            return new MgmCounter[size];
        }
    };

    public static class MgmFriend implements Parcelable{
        private String friendName;
        private Long bonusActValue;
        private Long bonusActDate;
        private Long bonusMnpValue;
        private Long bonusMnpDate;
        private Long bonusDonationValue;

        public MgmFriend() {

        }

        public Long getBonusActValue() {
            return bonusActValue;
        }

        public Long getBonusDonationValue() {
            return bonusDonationValue;
        }

        public Long getBonusMnpValue() {
            return bonusMnpValue;
        }

        /**
         * Adds the portability and activation bonus values and counts either one as zero when it
         * is null. For example, mnp 500 with act null gives 500. The donation value is not
         * included, and the result is never null.
         */
        public Long getTotalBonus(){
            long mnp = 0L, act = 0L;
            if(bonusMnpValue != null){
                mnp = bonusMnpValue;
            }
            if(bonusActValue != null){
                act = bonusActValue;
            }
            return mnp + act;
        }

        public String getFriendName() {
            return friendName;
        }

        /**
         * Checks only whether the portability bonus is set, so a value of zero still counts as
         * present.
         */
        public boolean hasMnpValue(){
            return bonusMnpValue != null;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor: name, activation value, activation
            // date, portability value, portability date, donation value.
            dest.writeString(this.friendName);
            dest.writeValue(this.bonusActValue);
            dest.writeValue(this.bonusActDate);
            dest.writeValue(this.bonusMnpValue);
            dest.writeValue(this.bonusMnpDate);
            dest.writeValue(this.bonusDonationValue);
        }

        protected MgmFriend(Parcel in) {
            this.friendName = in.readString();
            // readValue gives back null wherever null was written, so each bonus field returns
            // from the parcel either as null or as the same number.
            this.bonusActValue = (Long) in.readValue(Long.class.getClassLoader());
            this.bonusActDate = (Long) in.readValue(Long.class.getClassLoader());
            this.bonusMnpValue = (Long) in.readValue(Long.class.getClassLoader());
            this.bonusMnpDate = (Long) in.readValue(Long.class.getClassLoader());
            this.bonusDonationValue = (Long) in.readValue(Long.class.getClassLoader());
        }

        public static final Creator<MgmFriend> CREATOR = new Creator<MgmFriend>() {
            @Override
            public MgmFriend createFromParcel(Parcel source) {
                return new MgmFriend(source);
            }

            @Override
            public MgmFriend[] newArray(int size) {
                return new MgmFriend[size];
            }
        };
    }
}
