/*
 * Describes a telephone operator choice with a description, numeric id, boolean flag and string
 * value, built through a chained Builder or rebuilt from an Android Parcel. It implements both
 * Serializable and Parcelable so it can be passed in Intents or Bundles. writeToParcel and the
 * Parcel constructor must stay in step, writing and reading description, oloId, flag and value in
 * that same order. toString returns the description, so anything that renders the object as text
 * shows that field.
 */
package it.renriza.vodafonelean.data.sim_activation;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Model of a telephone operator.
 */
public class OloOperatorModel implements Serializable, Parcelable {
    private String description;
    private Integer oloId;
    private boolean oloBtl;
    private String value;

    public String getDescription() {
        return description;
    }

    public Integer getOloId() {
        return oloId;
    }

    public String getValue() {
        return value;
    }

    public boolean getOloBtl() {
        return oloBtl;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setOloBtl(boolean oloBtl) {
        this.oloBtl = oloBtl;
    }

    public void setOloId(Integer oloId) {
        this.oloId = oloId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static final class Builder {
        private String description;
        private Integer oloId;
        private boolean oloBtl;
        private String value;

        public Builder() {
        }

        public OloOperatorModel build() {
            return new OloOperatorModel(this);
        }

        public Builder withDescription(String val) {
            description = val;
            return this;
        }

        public Builder withOloBtl(boolean val) {
            oloBtl = val;
            return this;
        }

        public Builder withOloId(Integer val) {
            oloId = val;
            return this;
        }

        public Builder withValue(String val) {
            value = val;
            return this;
        }
    }


    @Override
    public String toString() {
        // Returns null when no description was set.
        return getDescription();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild single instances
     * and arrays when unparcelling.
     */
    public static final Creator<OloOperatorModel> CREATOR = new Creator<OloOperatorModel>() {
        @Override
        public OloOperatorModel createFromParcel(Parcel in) {
            return new OloOperatorModel(in);
        }

        @Override
        public OloOperatorModel[] newArray(int size) {
            return new OloOperatorModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        // oloId is written as a boxed value, so an unset (null) id round-trips.
        dest.writeValue(this.oloId);
        // The boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (this.oloBtl ? 1 : 0));
        dest.writeString(this.value);
    }

    private OloOperatorModel(Builder builder) {
        setDescription(builder.description);
        setOloId(builder.oloId);
        setOloBtl(builder.oloBtl);
        setValue(builder.value);
    }

    public OloOperatorModel(Parcel in) {
        this.description = in.readString();
        // readValue returns what writeValue stored, possibly null, so the cast to Integer keeps an
        // unset id as null rather than 0.
        this.oloId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.oloBtl = in.readByte() != 0;
        this.value = in.readString();
    }
}
