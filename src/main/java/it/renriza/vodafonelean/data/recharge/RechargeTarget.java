/*
 * Holds a recharge destination as a primary value with a fallback, exposes whichever one applies
 * through getValue, and passes both between Android components as a Parcel.
 */
package it.renriza.vodafonelean.data.recharge;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeTarget implements Parcelable {
    private String primaryValue;
    private String fallbackValue;

    public String getPrimaryValue() {
        return primaryValue;
    }

    /**
     * Uses the fallback only when the primary value is null. An empty primary string is still
     * returned, and null comes back only when both are null.
     */
    public String getValue(){
        return getPrimaryValue() != null ? getPrimaryValue() : getFallbackValue();
    }

    public String getFallbackValue() {
        return fallbackValue;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public void setFallbackValue(String fallbackValue) {
        this.fallbackValue = fallbackValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads primaryValue first, then fallbackValue.
        dest.writeString(this.primaryValue);
        dest.writeString(this.fallbackValue);
    }

    private RechargeTarget(Builder builder) {
        setPrimaryValue(builder.primaryValue);
        setFallbackValue(builder.fallbackValue);
    }

    /**
     * Reads the values in the order they were written; nulls survive, because writeString and
     * readString support them.
     */
    protected RechargeTarget(Parcel in) {
        this.primaryValue = in.readString();
        this.fallbackValue = in.readString();
    }

    /**
     * Declared with the raw Creator type; Android uses it to rebuild RechargeTarget instances from
     * a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RechargeTarget createFromParcel(Parcel source) {
            return new RechargeTarget(source);
        }

        @Override
        public RechargeTarget[] newArray(int size) {
            return new RechargeTarget[size];
        }
    };

    /**
     * Either value may be left unset; getValue resolves which one to use at read time.
     */
    public static final class Builder {
        private String primaryValue;
        private String fallbackValue;

        public RechargeTarget build() {
            return new RechargeTarget(this);
        }

        public Builder setPrimaryValue(String primaryValue) {
            this.primaryValue = primaryValue;
            return this;
        }

        public Builder setFallbackValue(String fallbackValue) {
            this.fallbackValue = fallbackValue;
            return this;
        }
    }
}
