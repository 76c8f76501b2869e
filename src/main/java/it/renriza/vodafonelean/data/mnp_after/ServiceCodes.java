/*
 * Carries one service code together with its name and display label, and parcels them for Android.
 * Objects come either from the Builder or from a Parcel. writeToParcel and the protected Parcel
 * constructor must keep the same code, name, label order, because a Parcel is read by position.
 * The typed Creator returns ServiceCodes directly, so readers need no cast.
 */
package it.renriza.vodafonelean.data.mnp_after;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceCodes implements Parcelable {
    private String code;
    private String name;
    private String label;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is code, then name, then label. The Parcel constructor reads them back in
        // this same order.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.label);
    }

    /**
     * Assigns name before code, which is harmless because the setters have no side effects. Any
     * field not set on the Builder stays null.
     */
    private ServiceCodes(Builder builder) {
        setName(builder.name);
        setCode(builder.code);
        setLabel(builder.label);
    }

    protected ServiceCodes(Parcel in) {
        // The reads mirror the write order; reading name first would swap code and name.
        this.code = in.readString();
        this.name = in.readString();
        this.label = in.readString();
    }

    public static final Creator<ServiceCodes> CREATOR = new Creator<ServiceCodes>() {
        @Override
        public ServiceCodes createFromParcel(Parcel source){
            return new ServiceCodes(source);
        }

        @Override
        public ServiceCodes[] newArray(int i){
            return new ServiceCodes[i];
        }
    };

    public static final class Builder {
        private String code;
        private String name;
        private String label;

        public Builder() {
        }

        public Builder setCode(String val) {
            code = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }

        /**
         * Each build call creates a new instance from the Builder's current values, so one Builder
         * can produce several objects.
         */
        public ServiceCodes build() {
            return new ServiceCodes(this);
        }
    }
}
