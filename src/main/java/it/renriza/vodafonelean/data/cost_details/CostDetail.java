/*
 * Holds one traffic or cost entry, with its date, label, amount, roaming and night flags, other
 * party, duration, quantity, origin, destination and type, and passes it between Android
 * components as a Parcelable. Instances come either from the nested builder, whose values the
 * private constructor copies in through the setters, or from a Parcel that writeToParcel filled.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel reads
 * are positional. Absent values use markers: Integer.MIN_VALUE stands for a null date and -1 for a
 * null type.
 */
package it.renriza.vodafonelean.data.cost_details;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CostDetail implements Parcelable {
    private Date date;
    private String label;
    private Float amount;
    private boolean roaming;
    private String otherParty;
    private Long duration;
    private Long quantity;
    private String destination;
    private String origin;
    private boolean nightly;
    private TrafficDetailTypeEnum type;

    public Date getDate() {
        return date;
    }

    public Long getDuration() {
        // A null duration is reported as 0, so callers can unbox the result without a null check;
        // quantity has no such default.
        return duration != null ? duration : 0;
    }

    public String getDestination() {
        return destination;
    }

    public String getLabel() {
        return label;
    }

    public TrafficDetailTypeEnum getType() {
        return type;
    }

    public Float getAmount() {
        // The unboxed comparison is numeric, so it matches both 0.0f and -0.0f; adding 0f maps
        // -0.0f to +0.0f under IEEE rules and stores it back into the field.
        if (amount != null && amount == 0)
            amount = amount + 0f; // turns a negative zero into a positive zero
        return amount;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getOtherParty() {
        return otherParty;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public boolean isNightly() {
        return nightly;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    public void setNightly(boolean nightly) {
        this.nightly = nightly;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(TrafficDetailTypeEnum type) {
        this.type = type;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public void setOtherParty(String otherParty) {
        this.otherParty = otherParty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The reader treats this exact value as "no date", so a real date whose epoch-millisecond
        // value equalled Integer.MIN_VALUE would read back as null.
        parcel.writeLong(date != null ? date.getTime() : Integer.MIN_VALUE);
        parcel.writeString(label);
        // amount, duration and quantity are written as values, so a null one stays null when
        // read back.
        parcel.writeValue(amount);
        // Booleans travel as ints, and the reader maps only 1 to true.
        parcel.writeInt(roaming ? 1 : 0);
        parcel.writeString(otherParty);
        parcel.writeValue(duration);
        parcel.writeValue(quantity);
        parcel.writeString(destination);
        parcel.writeString(origin);
        parcel.writeInt(nightly ? 1 : 0);
        // The type is stored by ordinal, so the writer and the reader must see the same constant
        // order in TrafficDetailTypeEnum.
        parcel.writeInt(type != null ? type.ordinal() : -1);
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild instances from a Parcel; newArray only
     * allocates a typed array of the given length.
     */
    public static final Creator<CostDetail> CREATOR = new Creator<CostDetail>() {
        @Override
        public CostDetail createFromParcel(Parcel parcel) {
            return new CostDetail(parcel);
        }

        @Override
        public CostDetail[] newArray(int i) {
            return new CostDetail[i];
        }
    };

    /**
     * This reads each field in exactly the order writeToParcel wrote it, and readValue returns the
     * boxed Float or Long, or null, that was written.
     */
    public CostDetail(Parcel parcel) {
        long time = parcel.readLong();
        // For example, a null date was written as -2147483648, so that value becomes a null date
        // here and any other value becomes a Date.
        this.date = time != Integer.MIN_VALUE ? new Date(time) : null;
        this.label = parcel.readString();
        this.amount = (Float) parcel.readValue(CostDetail.class.getClassLoader());
        this.roaming = parcel.readInt() == 1;
        this.otherParty = parcel.readString();
        this.duration = (Long) parcel.readValue(CostDetail.class.getClassLoader());
        this.quantity = (Long) parcel.readValue(CostDetail.class.getClassLoader());
        this.destination = parcel.readString();
        this.origin = parcel.readString();
        this.nightly = parcel.readInt() == 1;

        int type = parcel.readInt();

        // A negative value leaves the type null; any other value indexes values() directly, so it
        // must be a valid ordinal.
        if (type >= 0)
            this.type = TrafficDetailTypeEnum.values()[type];
    }

    private CostDetail(CostDetailBuilder builder) {
        setDate(builder.date);
        setLabel(builder.label);
        setAmount(builder.amount);
        setRoaming(builder.roaming);
        setOtherParty(builder.otherParty);
        setDuration(builder.duration);
        setQuantity(builder.quantity);
        setDestination(builder.destination);
        setOrigin(builder.origin);
        setType(builder.type);
        setNightly(builder.nightly);
    }

    /**
     * Each with method stores one value and returns the same builder for chaining; values left
     * unset stay null or false.
     */
    public static final class CostDetailBuilder {
        private Date date;
        private String label;
        private Float amount;
        private boolean roaming;
        private String otherParty;
        private Long duration;
        private Long quantity;
        private String destination;
        private String origin;
        private TrafficDetailTypeEnum type;
        private boolean nightly;

        /**
         * Each call makes a new CostDetail from the builder's current values, so one builder can
         * produce several entries.
         */
        public CostDetail build() {
            return new CostDetail(this);
        }

        public CostDetailBuilder withDate(Date date) {
            this.date = date;
            return this;
        }

        public CostDetailBuilder withDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public CostDetailBuilder withRoaming(boolean roaming) {
            this.roaming = roaming;
            return this;
        }

        public CostDetailBuilder withOrigin(String origin) {
            this.origin = origin;
            return this;
        }

        public CostDetailBuilder withDestination(String destination) {
            this.destination = destination;
            return this;
        }

        public CostDetailBuilder withLabel(String label) {
            this.label = label;
            return this;
        }

        public CostDetailBuilder withType(TrafficDetailTypeEnum type) {
            this.type = type;
            return this;
        }

        public CostDetailBuilder withAmount(Float amount) {
            this.amount = amount;
            return this;
        }

        public CostDetailBuilder withQuantity(Long quantity) {
            this.quantity = quantity;
            return this;
        }

        public CostDetailBuilder withOtherParty(String otherParty) {
            this.otherParty = otherParty;
            return this;
        }

    }
}
