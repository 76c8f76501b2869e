/*
 * Carries the portability status of one phone number, including the window dates and whether the
 * number can be ported, and parcels it for Android. writeToParcel and the anonymous Creator handle
 * the same seven fields in the same order. The Creator rebuilds the object through the implicit
 * no-argument constructor and the setters. Null dates are encoded as -1, and the static readDate
 * helper turns that sentinel back into null.
 */
package it.renriza.vodafonelean.data.mnp_after;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MnpStatus  implements Parcelable {
    private String number;
    private Date startDate;
    private Date endDate;
    private Date deadlineDate;
    private Boolean portable;
    private Date expiryDate;
    private String note;

    public Boolean getPortable() {
        return portable;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getNumber() {
        return number;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getDeadlineDate() {
        return deadlineDate;
    }

    public String getNote() {
        return note;
    }

    public void setPortable(Boolean portable) {
        this.portable = portable;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setDeadlineDate(Date deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeLong(null != startDate ? startDate.getTime() : -1L);
        dest.writeLong(null != endDate ? endDate.getTime() : -1L);
        dest.writeLong(null != deadlineDate ? deadlineDate.getTime() : -1L);
        // The Boolean is flattened to an int, so both null and FALSE are written as 0. After a
        // round trip a null portable therefore reads back as false.
        dest.writeInt(Boolean.TRUE.equals(portable) ? 1 : 0 );
        dest.writeLong(null != expiryDate ? expiryDate.getTime() : -1L);
        dest.writeString(note);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public MnpStatus createFromParcel(Parcel source){
            // Reads each field in the order writeToParcel wrote it. Swapping any two reads would
            // hand values to the wrong fields, or mix long and int reads.
            MnpStatus status = new MnpStatus();
            status.setNumber(source.readString());
            status.setStartDate(readDate(source));
            status.setEndDate(readDate(source));
            status.setDeadlineDate(readDate(source));
            // Only 1 is taken as true, so portable is never null after unparceling.
            status.setPortable(source.readInt() == 1);
            status.setExpiryDate(readDate(source));
            status.setNote(source.readString());
            return status;
        }

        @Override
        public MnpStatus[] newArray(int i) {
            return new MnpStatus[i];
        }
    };

    /**
     * Reads one long and maps the -1 sentinel back to null; any other value becomes a Date at that
     * epoch millisecond.
     */
    private static Date readDate(Parcel source) {
        long time = source.readLong();
        return time == -1L ? null : new Date(time);
    }

}
