/*
 * Holds one portability detail (a code, description, count, message and the ready and accepted
 * flags) and carries it between Android components as a Parcelable. Items are made either by
 * PortabilityItemBuilder, whose build() hands itself to the private constructor, or rebuilt from a
 * Parcel through CREATOR. writeToParcel and the Parcel constructor share one fixed order: code,
 * ready, accepted, count, message, description. PortabilityRequest keeps these items in a list and
 * reads isReady and isAccepted from them.
 */
package it.renriza.vodafonelean.condition.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PortabilityItem implements Parcelable {
    private boolean accepted;
    private String code;
    private int count;
    private String description;
    private String message;
    /**
     * Starts false; the builder path overwrites it with the builder's ready value, and the Parcel
     * path with the byte read back.
     */
    private boolean ready = false;

    /**
     * Fluent builder: each with* method stores one value and returns the same builder so calls
     * chain, and build() creates a new item on every call.
     */
    public static final class PortabilityItemBuilder {

        private String description;
        private String code;
        private boolean ready;
        private boolean accepted;
        private int count;
        private String message;

        public PortabilityItemBuilder withCount(int val) {
            this.count = val;
            return this;
        }

        public PortabilityItemBuilder withDescription(String val) {
            this.description = val;
            return this;
        }

        /**
         * It initialize detail code.
         * @param val detail code
         * @return  {@link PortabilityItem.PortabilityItemBuilder} updated
         */
        public PortabilityItemBuilder withCode(String val) {
            this.code = val;
            return this;
        }

        public PortabilityItemBuilder withAccepted(boolean val) {
            this.accepted = val;
            return this;
        }

        /**
         * It builds a new {@link PortabilityItem} with given information.
         * @return {@link PortabilityItem}
         */
        public PortabilityItem build() {
            return new PortabilityItem(this);
        }
    }

    /**
     * Copies every builder field through the public setters; any field the builder never received
     * arrives with Java's default of null, false or 0.
     */
    private PortabilityItem(PortabilityItemBuilder builder) {
        setCode(builder.code);
        setReady(builder.ready);
        setAccepted(builder.accepted);
        setCount(builder.count);
        setMessage(builder.message);
        setDescription(builder.description);
    }

    /**
     * It returns detail code.
     * @return {@link String} detail code
     */
    public String getCode() {
        return this.code;
    }

    /**
     * @return count
     */
    public int getCount() {
        return this.count;
    }

    /**
     * @return {@link String} description
     */
    public String getDescription() {
        return this.description;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position only, so this write order must match the read order in
        // the Parcel constructor exactly; swapping two writes shifts every later read.
        dest.writeString(this.code);
        // Booleans go out as one byte, 1 for true and 0 for false, and are read back as true for
        // any nonzero byte.
        dest.writeByte(this.ready ? (byte) 1 : 0);
        dest.writeByte(this.accepted ? (byte) 1 : 0);
        dest.writeInt(this.count);
        dest.writeString(this.message);
        dest.writeString(this.description);
    }

    public PortabilityItem(Parcel in) {
        this.code = in.readString();
        this.ready = in.readByte() != 0;
        // Same decoding as ready, written longhand: a nonzero byte sets accepted, and zero leaves
        // it false.
        boolean acceptedFlag = false;
        if (in.readByte() != 0) {
            acceptedFlag = true;
        }
        this.accepted = acceptedFlag;
        this.count = in.readInt();
        this.message = in.readString();
        this.description = in.readString();
    }

    /**
     * Used by the framework to rebuild items through the Parcel constructor and to allocate
     * PortabilityItem arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PortabilityItem createFromParcel(Parcel source) {
            return new PortabilityItem(source);
        }

        @Override
        public PortabilityItem[] newArray(int size) {
            return new PortabilityItem[size];
        }
    };
}
