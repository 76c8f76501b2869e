/*
 * Holds the state of a number-porting request: status, eligibility, reason code and reasons, three
 * dates, phone number, donor provider, notes and a deferral flag. It can be passed between Android
 * components as a Parcelable. Every value is set once through the constructor and only read
 * afterwards. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * That order is not the order in which the fields are declared, so a new field must be added at
 * the same position in both methods.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.source.sim.dto.response.MnpReasonsListDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MnpRequestInfo implements Parcelable {

    private MnpStatusEnum status;
    private boolean eligible;
    private int reasonCode;
    private Date startDate;
    private Date dueDate;
    private Date completionDate;
    private List<MnpReasonsListDTO> reasons;
    private String phoneNumber;
    private String donorProvider;
    private String notes;
    private boolean mnpDeferredAllowed;

    public MnpRequestInfo(List<MnpReasonsListDTO> reasons, String phoneNumber, MnpStatusEnum status, boolean eligible, int reasonCode, Date startDate, String donorProvider, Date dueDate, Date completionDate, String notes, boolean mnpDeferredAllowed) {
        this.reasons = reasons;
        this.status = status;
        this.eligible = eligible;
        this.reasonCode = reasonCode;
        this.startDate = startDate;
        this.donorProvider = donorProvider;
        this.dueDate = dueDate;
        this.completionDate = completionDate;
        this.phoneNumber = phoneNumber;
        this.notes = notes;
        this.mnpDeferredAllowed = mnpDeferredAllowed;
    }

    public String getPhoneNumber() { return phoneNumber; }


    public Date getCompletionDate() {
        return completionDate;
    }


    public String getDonorProvider() {
        return donorProvider;
    }


    public Date getDueDate() {
        return dueDate;
    }


    public Date getStartDate() {
        return startDate;
    }


    public List<MnpReasonsListDTO> getReasons() {
        return reasons;
    }

    public int getReasonCode() { return reasonCode; }


    public MnpStatusEnum getStatus() {
        return status;
    }

    public String getNotes() { return notes; }


    /**
     * The porting is done once its completion date is known.
     */
    public boolean isDone() {
        return completionDate != null;
    }

    public boolean isEligible() {
        return eligible;
    }

    /**
     * Returns only the deferral flag given to the constructor. Neither status nor eligibility is
     * checked.
     */
    public boolean canMakeMnp() {
        return mnpDeferredAllowed;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status is stored by its ordinal, with -1 for null. Changing the order of the
        // MnpStatusEnum constants changes what an existing parcel restores.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeByte(this.eligible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reasonCode);
        dest.writeString(this.phoneNumber);
        // Each date is written as the milliseconds from Date.getTime, and -1 is written when the
        // date is missing. The reader turns -1 back into null.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeString(this.donorProvider);
        dest.writeLong(this.dueDate != null ? this.dueDate.getTime() : -1);
        dest.writeLong(this.completionDate != null ? this.completionDate.getTime() : -1);
        // writeList writes each reason through writeValue. Each MnpReasonsListDTO element must
        // therefore be a type that Parcel can write, or writing throws.
        dest.writeList(this.reasons);
        dest.writeString(this.notes);
        dest.writeByte(this.mnpDeferredAllowed ? (byte) 1 : (byte) 0);
    }

    protected MnpRequestInfo(Parcel in) {
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : MnpStatusEnum.values()[tmpStatus];
        this.eligible = in.readByte() != 0;
        this.reasonCode = in.readInt();
        this.phoneNumber = in.readString();
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        this.donorProvider = in.readString();
        long tmpDueDate = in.readLong();
        this.dueDate = tmpDueDate == -1 ? null : new Date(tmpDueDate);
        long tmpCompletionDate = in.readLong();
        this.completionDate = tmpCompletionDate == -1 ? null : new Date(tmpCompletionDate);
        // The list is created before readList fills it. After reading from a parcel, reasons is
        // never null, even if it was null when written, because a null list reads back as an empty
        // one.
        this.reasons = new ArrayList<MnpReasonsListDTO>();
        in.readList(this.reasons, MnpReasonsListDTO.class.getClassLoader());
        this.notes = in.readString();
        this.mnpDeferredAllowed = in.readByte() != 0;
    }

    public static final Creator<MnpRequestInfo> CREATOR = new Creator<MnpRequestInfo>() {
        @Override
        public MnpRequestInfo createFromParcel(Parcel source) {
            return new MnpRequestInfo(source);
        }

        @Override
        public MnpRequestInfo[] newArray(int size) {
            return new MnpRequestInfo[size];
        }
    };
}
