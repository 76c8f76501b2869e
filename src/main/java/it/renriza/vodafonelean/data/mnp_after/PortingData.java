/*
 * Groups one porting case for Android parceling: the porting details, a primary and a secondary
 * phone account, the other operator, the current status, a request id and a confirmation flag.
 * Each nested object is written with writeParcelable and read back with the class loader of its
 * declared type. This requires PhoneAccount and OloOperatorModel to implement Parcelable as well.
 * requestId has a getter but no setter, so outside code can only fill it through the Parcel
 * constructor.
 */
package it.renriza.vodafonelean.data.mnp_after;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;

public class PortingData implements Parcelable {
    private MnpDetails details;
    private PhoneAccount primaryAccount;
    private PhoneAccount secondaryAccount;
    private OloOperatorModel operator;
    private MnpStatus status;
    private String requestId;
    private Boolean confirmed;

    public MnpDetails getDetails() {
        return details;
    }

    public MnpStatus getStatus() {
        return status;
    }

    public String getRequestId() {
        return requestId;
    }

    public PhoneAccount getSecondaryAccount() {
        return secondaryAccount;
    }

    public PhoneAccount getPrimaryAccount() {
        return primaryAccount;
    }

    public OloOperatorModel getOperator() {
        return operator;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setDetails(MnpDetails details) {
        this.details = details;
    }

    public void setStatus(MnpStatus status) {
        this.status = status;
    }

    public void setSecondaryAccount(PhoneAccount secondaryAccount) {
        this.secondaryAccount = secondaryAccount;
    }

    public void setPrimaryAccount(PhoneAccount primaryAccount) {
        this.primaryAccount = primaryAccount;
    }

    public void setOperator(OloOperatorModel operator) {
        this.operator = operator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five parcelables go first, then requestId and confirmed. The Parcel constructor
        // reads them in this same order. writeParcelable also records each object's class, so a
        // null field is written and read back as null.
        dest.writeParcelable(details, flags);
        dest.writeParcelable(primaryAccount, flags);
        dest.writeParcelable(secondaryAccount, flags);
        dest.writeParcelable(operator, flags);
        dest.writeParcelable(status, flags);
        dest.writeString(requestId);
        // A null confirmed is written as 0, the same as FALSE, so it reads back as false.
        dest.writeInt(Boolean.TRUE.equals(confirmed) ? 1 : 0 );
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public PortingData createFromParcel(Parcel source){
            return new PortingData(source);
        }

        @Override
        public PortingData[] newArray(int i) {
            return new PortingData[i];
        }
    };

    /**
     * Leaves every field null. The setters fill it later, except requestId, which has no setter.
     */
    public PortingData(){

    }
    public PortingData(Parcel in){
        // The class loader passed here must be able to load the concrete class that was written
        // for each field.
        this.details = in.readParcelable(MnpDetails.class.getClassLoader());
        this.primaryAccount = in.readParcelable(PhoneAccount.class.getClassLoader());
        this.secondaryAccount = in.readParcelable(PhoneAccount.class.getClassLoader());
        this.operator = in.readParcelable(OloOperatorModel.class.getClassLoader());
        this.status = in.readParcelable(MnpStatus.class.getClassLoader());
        this.requestId = in.readString();
        // confirmed is never null after unparceling: 1 becomes true and anything else becomes
        // false.
        this.confirmed = in.readInt() == 1;

    }
}
