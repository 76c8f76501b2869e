/*
 * Holds the details of one number-portability record and moves them between components as an
 * Android Parcelable. Instances come either from the Builder or from a Parcel; the Builder path
 * routes each value through the setters. Both dates are write-only from outside: they have setters
 * but no getters, and they only travel inside the parcel. writeToParcel and the Parcel constructor
 * must list the fields in the same order, because a Parcel is read positionally.
 */
package it.renriza.vodafonelean.data.mnp_after;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MnpDetails implements Parcelable {
    private Date startDate;
    private Integer code;
    private String name;
    private String reference;
    private Date endDate;

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 and mapped back to null on read. The two dates go first,
        // then code, name and reference; the Parcel constructor reads them in exactly this order.
        dest.writeLong(null != startDate ? startDate.getTime() : -1L);
        dest.writeLong(null != endDate ? endDate.getTime() : -1L);
        // writeValue tags its value with a type, so a null code survives the round trip as null
        // instead of needing a sentinel.
        dest.writeValue(code);
        dest.writeString(name);
        dest.writeString(reference);
    }

    /**
     * Android uses this raw Creator to rebuild instances. It delegates to the public Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public MnpDetails createFromParcel(Parcel source){
            return new MnpDetails(source);
        }

        @Override
        public MnpDetails[] newArray(int i) {
            return new MnpDetails[i];
        }
    };

    /**
     * Copies every Builder field through the setters. Any field that was never set on the Builder
     * stays null.
     */
    private MnpDetails(Builder builder){
        setStartDate(builder.startDate);
        setCode(builder.code);
        setName(builder.name);
        setReference(builder.reference);
        setEndDate(builder.endDate);
    }

    public static final class Builder {
        private Date startDate;
        private Integer code;
        private String name;
        private String reference;
        private Date endDate;

        public Builder() {
        }

        public Builder setStartDate(Date val) {
            startDate = val;
            return this;
        }

        public Builder setCode(Integer val) {
            code = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setReference(String val) {
            reference = val;
            return this;
        }

        public Builder setEndDate(Date val) {
            endDate = val;
            return this;
        }

        public MnpDetails build() {
            return new MnpDetails(this);
        }
    }


    public MnpDetails(Parcel in){
        Long tempStartdate = in.readLong();
        // The value is read into a boxed Long and compared with the int -1, which unboxes it to a
        // numeric comparison. For example, a written -1 becomes a null startDate.
        this.startDate = tempStartdate != -1 ? new Date(tempStartdate) : null ;
        Long tempEndDate = in.readLong();
        this.endDate = tempEndDate != -1 ? new Date(tempEndDate) : null;
        // Reads the code with the Integer class loader, mirroring the writeValue call; the cast
        // returns null when null was written.
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.reference = in.readString();
    }
}
