/*
 * Carries auto-recharge settings (amount, optional min and max bounds, payment method, status and
 * active flag) between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must walk the fields in the same order. The platform uses CREATOR to rebuild single
 * instances and arrays.
 */
package it.renriza.vodafonelean.data.autorecharge;

import android.os.Parcel;
import android.os.Parcelable;

public class AutorechargeModel implements Parcelable {
    private float amount;
    /**
     * Boxed Long so an unset bound stays null; writeValue and readValue carry that null through a
     * parcel unchanged.
     */
    private Long maxAmount = null;
    private Long minAmount;
    private String paymentMethod;
    private AutorechargeStatusEnum status;
    private boolean active;

    public AutorechargeModel() { }

    public Long getMaxAmount() {
        return maxAmount;
    }

    public Long getMinAmount() {
        return minAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public float getAmount() {
        return amount;
    }

    public AutorechargeStatusEnum getStatus() {
        return status;
    }

    public boolean getActive() { return active; }

    public void setActive(boolean active) { this.active = active; }

    public void setMaxAmount(Long maxAmount) { this.maxAmount = maxAmount; }

    public void setMinAmount(Long minAmount) { this.minAmount = minAmount; }

    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }

    public void setAmount(float amount) { this.amount = amount; }

    public void setStatus(AutorechargeStatusEnum status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: active, maxAmount, minAmount, paymentMethod,
        // amount, status. The Parcel constructor reads in exactly this sequence, so adding or
        // moving a field means changing both methods together.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeValue(this.maxAmount);
        dest.writeValue(this.minAmount);
        dest.writeString(this.paymentMethod);
        dest.writeFloat(this.amount);
        // Status travels as its ordinal, with -1 standing for null; for example S is written as 2
        // and read back as values()[2], so reordering AutorechargeStatusEnum changes how written
        // ordinals decode.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    protected AutorechargeModel(Parcel in) {
        this.active = in.readByte() != 0;
        this.maxAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.minAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.paymentMethod = in.readString();
        this.amount = in.readFloat();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : AutorechargeStatusEnum.values()[tmpStatus];
    }

    public static final Creator<AutorechargeModel> CREATOR = new Creator<AutorechargeModel>() {
        @Override
        public AutorechargeModel createFromParcel(Parcel source) {
            return new AutorechargeModel(source);
        }

        @Override
        public AutorechargeModel[] newArray(int size) {
            return new AutorechargeModel[size];
        }
    };
}
