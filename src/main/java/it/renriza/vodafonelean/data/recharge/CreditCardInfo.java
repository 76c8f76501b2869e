/*
 * Describes one stored payment method, either a card or PayPal, together with the auto-recharges
 * that use it. Instances are created through the nested Builder or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because Parcel data carries no field names. Expiry is judged at month precision from the stored
 * date. findAutoRechargeByCode searches the attached auto-recharge list by payment-method code.
 */
package it.renriza.vodafonelean.data.recharge;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.autorecharge.PaymentMethodStatusEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreditCardInfo implements Parcelable {
    /**
     * Has no getter here; it travels only through the Builder and the Parcel.
     */
    private String token;
    private CreditCardTypeEnum cardType;
    private String cardNumber;
    private Long cardId;
    private Date expiryDate;
    private String holderName;
    private Boolean verified;
    private PaymentMethodStatusEnum status;
    /**
     * Searched by findAutoRechargeByCode and written to the Parcel as a typed list.
     */
    private List<AutorechargeModel> autoRechargeList;
    private Date lastUsedDate;
    private String billingName;


    /**
     * Private, so after construction the list can only come from the Builder or a Parcel.
     */
    private void setAutoRechargeList(List<AutorechargeModel> autoRechargeList) { this.autoRechargeList = autoRechargeList; }

    private void setLastUsedDate(Date lastUsedDate) { this.lastUsedDate = lastUsedDate; }

    public List<AutorechargeModel> getAutoRechargeList() {
        return autoRechargeList;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public CreditCardTypeEnum getCardType() { return cardType; }

    public Date getExpiryDate() { return expiryDate; }

    /**
     * Removes every space from the code, so "12 34" becomes "1234", and trim then drops any other
     * leading or trailing whitespace such as tabs. The first element whose payment method equals
     * the result is returned. A null or empty list, or no match, gives null, and a null id throws
     * a NullPointerException on replaceAll.
     */
    public AutorechargeModel findAutoRechargeByCode(String id) {
        id = id.replaceAll(" ", "").trim();
        if (autoRechargeList != null && !autoRechargeList.isEmpty()) {
            for (AutorechargeModel element : autoRechargeList) {
                if (element != null && element.getPaymentMethod() != null && element.getPaymentMethod().equals(id)) {
                    return element;
                }
            }
        }
        return null;
    }

    public String getHolderName() {
        return this.holderName;
    }

    public Boolean getVerified(){
        return this.verified;
    }

    public PaymentMethodStatusEnum getStatus() {  return this.status;  }

    /**
     * Only null counts as missing; an empty string is treated as a present number.
     */
    public boolean isCardNumberMissing() {
        return this.cardNumber == null;
    }

    /**
     * A null card type is never PayPal.
     */
    public boolean isPaypal() {
        return this.cardType != null && this.cardType.equals(CreditCardTypeEnum.PAYPAL);
    }

    // A card without an expiry date is not treated as valid
    public boolean isNotExpired() {
        if (this.expiryDate == null) return false;

        // Both calendars use the default time zone and locale. Only year and month are compared,
        // so a card stays valid for the whole of its expiry month. For example, with expiry in the
        // current month the years are equal and the months are equal, so the result is true; one
        // month later, today's month is greater and the result is false.
        Calendar today = Calendar.getInstance();
        Calendar expiryDate = Calendar.getInstance();
        expiryDate.setTime(this.expiryDate);

        int todayYear = today.get(Calendar.YEAR);
        int expiryDateYear = expiryDate.get(Calendar.YEAR);
        if (todayYear < expiryDateYear) return true;
        if (todayYear > expiryDateYear) return false;

        // Calendar.MONTH is zero-based, but both values use the same scale, so the comparison
        // still holds.
        int todayMonth = today.get(Calendar.MONTH);
        int expiryDateMonth = expiryDate.get(Calendar.MONTH);
        return todayMonth <= expiryDateMonth;
    }

    // Only a card with an expiry date can have expired; no card on file has none
    public boolean isExpired() {
        // With a null expiry date, both isNotExpired and isExpired return false, so such a card is
        // neither valid nor expired.
        return this.expiryDate != null && !isNotExpired();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

    public void setCardType(CreditCardTypeEnum cardType) { this.cardType = cardType; }

    public void setCardId(Long cardId) { this.cardId = cardId; }

    public void setExpiryDate(Date expiryDate) { this.expiryDate = expiryDate; }

    public void setHolderName(String holderName) { this.holderName = holderName; }

    public void setBillingName(String billingName) { this.billingName = billingName; }

    public void setVerified(Boolean verified) { this.verified = verified; }

    public void setStatus(PaymentMethodStatusEnum status) {
        this.status = status;
    }


    /**
     * The Builder has no setters for cardId or lastUsedDate, so built cards always get null for
     * those two; only the Parcel constructor can fill them.
     */
    private CreditCardInfo(Builder builder) {
        setCardType(builder.cardType);
        setCardNumber(builder.cardNumber);
        setCardId(builder.cardId);
        setExpiryDate(builder.expiryDate);
        setHolderName(builder.holderName);
        setVerified(builder.verified);
        setStatus(builder.status);
        setAutoRechargeList(builder.autoRechargeList);
        setToken(builder.token);
        setLastUsedDate(builder.lastUsedDate);
        setBillingName(builder.billingName);
    }

    public static final class Builder {
        private String token;
        private CreditCardTypeEnum cardType;
        private String cardNumber;
        private Long cardId;
        private Date expiryDate;
        private String holderName;
        private Boolean verified;
        private PaymentMethodStatusEnum status;
        private List<AutorechargeModel> autoRechargeList;
        private Date lastUsedDate;
        private String billingName;

        public Builder setAutoRechargeList(List<AutorechargeModel> autoRechargeList) {
            this.autoRechargeList = autoRechargeList;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public CreditCardInfo build() {
            return new CreditCardInfo(this);
        }

        public Builder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder setCardType(CreditCardTypeEnum cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder setExpiryDate(Date expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder setHolderName(String holderName) {
            this.holderName = holderName;
            return this;
        }

        public Builder setBillingName(String billingName) {
            this.billingName = billingName;
            return this;
        }

        public Builder setVerified(Boolean verified) {
            this.verified = verified;
            return this;
        }

        public Builder setStatus(PaymentMethodStatusEnum status) {
            this.status = status;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are stored as their ordinal, with -1 standing for null. Reordering the constants
        // of either enum therefore changes which constant a written ordinal maps back to.
        dest.writeInt(this.cardType == null ? -1 : this.cardType.ordinal());
        dest.writeString(this.cardNumber);
        // writeValue keeps a null Long or Boolean, which a primitive write could not do.
        dest.writeValue(this.cardId);
        // Dates are stored as epoch milliseconds, with -1 standing for null; the constructor
        // reverses this mapping.
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeString(this.holderName);
        dest.writeValue(this.verified);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // Requires AutorechargeModel to be Parcelable; the list is read back with
        // AutorechargeModel.CREATOR.
        dest.writeTypedList(this.autoRechargeList);
        dest.writeString(this.token);
        dest.writeLong(this.lastUsedDate != null ? this.lastUsedDate.getTime() : -1);
        dest.writeString(this.billingName);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any change to one method must
     * be mirrored in the other.
     */
    protected CreditCardInfo(Parcel in) {
        int tmpCardType = in.readInt();
        // values()[ordinal] throws ArrayIndexOutOfBoundsException if the ordinal is not a valid
        // position in the current enum.
        this.cardType = tmpCardType == -1 ? null : CreditCardTypeEnum.values()[tmpCardType];
        this.cardNumber = in.readString();
        this.cardId = (Long) in.readValue(Long.class.getClassLoader());
        long tmpExpiryDate = in.readLong();
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        this.holderName = in.readString();
        this.verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : PaymentMethodStatusEnum.values()[tmpStatus];
        this.autoRechargeList = in.createTypedArrayList(AutorechargeModel.CREATOR);
        this.token = in.readString();
        long tmpLastUsedDate = in.readLong();
        this.lastUsedDate = tmpLastUsedDate == -1 ? null : new Date(tmpLastUsedDate);
        this.billingName = in.readString();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, when unparcelling.
     */
    public static final Creator<CreditCardInfo> CREATOR = new Creator<CreditCardInfo>() {
        @Override
        public CreditCardInfo createFromParcel(Parcel source) {
            return new CreditCardInfo(source);
        }

        @Override
        public CreditCardInfo[] newArray(int size) {
            return new CreditCardInfo[size];
        }
    };
}
