/*
 * Models one phone line: its number, status, SMS, minute and data counters, credit, offer and
 * porting details, and derives dashboard decisions from them. The low-usage checks compare
 * counters with percentages taken from the static DashboardHolder.selectedOffer and return false
 * while it is null; the recharge and offer predicates build on them together with status, offer
 * and credit. Instances come from PhoneAccountBuilder or from a Parcel, and writeToParcel and
 * PhoneAccount(Parcel) must list the same fields in the same order. Integer.MIN_VALUE + 1 is the
 * builder default for several counters and for credit.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.dashboard.DashboardHolder;
import it.renriza.vodafonelean.data.mnp_after.OperationModel;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.ProductStatusEnum;
import it.renriza.vodafonelean.data.source.LeanApiConstants;
import it.renriza.vodafonelean.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneAccount implements Parcelable {

    private String phoneNumber;
    private PhoneNumberStatusEnum phoneNumberStatus;
    private float smsTotal;
    private float smsUsed;
    private float mmsUsed;
    private float minutesTotal;
    private float minutesUsed;
    private float dataExtra;
    private float dataOther;
    private String dataUnit;
    private float dataAllowance;
    private float dataConsumed;
    private String offerType;
    private Date activationDate;
    private List<OperationModel> operations;
    private Offer offer;
    private ProductStatusEnum productStatus;
    private float credit;
    private MnpRequestInfo phoneLine;
    /**
     * Starts non-null, and setSimDetails replaces null with a new SimDetails; a Parcel read
     * assigns whatever was written.
     */
    private SimDetails simDetails = new SimDetails();
    private float dataUsed;
    private float dataTotal;
    private boolean autoRenew;
    private CustomerTypeEnum customerType;
    private boolean offerActive;
    private Integer pendingActivation;

    /**
     * Copies builder values through the setters. dataUsed, dataTotal and phoneLine are not taken
     * from the builder, so they stay 0, 0 and null, and simDetails keeps its initial SimDetails.
     * pendingActivation arrives from the builder's int, so it is 0 rather than null by default.
     */
    private PhoneAccount(PhoneAccountBuilder builder) {
        setPhoneNumber(builder.phoneNumber);
        setCustomerType(builder.customerType);
        setPhoneNumberStatus(builder.phoneNumberStatus);
        setSmsTotal(builder.smsTotal);
        setSmsUsed(builder.smsUsed);
        setMmsUsed(builder.mmsUsed);
        setOfferCode(builder.offerCode);
        setMinutesTotal(builder.minutesTotal);
        setMinutesUsed(builder.minutesUsed);
        setDataExtra(builder.dataExtra);
        setNotes(builder.notes);
        setDataAllowance(builder.dataAllowance);
        setDataConsumed(builder.dataConsumed);
        setDataOther(builder.dataOther);
        setDataUnit(builder.dataUnit);
        setCredit(builder.credit);
        setActivationDate(builder.activationDate);
        setAutoRenew(builder.autoRenew);
        setOffer(builder.offer);
        setProductStatus(builder.productStatus);
        setOfferType(builder.offerType);
        setOfferActive(builder.offerActive);
        setPendingActivation(builder.pendingActivation);
        setOperations(builder.operations);
    }

    /**
     * Android calls createFromParcel to rebuild a line and newArray to size typed arrays.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PhoneAccount createFromParcel(Parcel source) {
            return new PhoneAccount(source);
        }

        @Override
        public PhoneAccount[] newArray(int size) {
            return new PhoneAccount[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value. Enums are restored from ordinals, with a negative value meaning null, so both
     * enum declarations must keep their order.
     */
    public PhoneAccount(Parcel in) {
        phoneNumber = in.readString();
        int tmpPhoneNumberStatus = in.readInt();
        if (tmpPhoneNumberStatus >= 0)
            phoneNumberStatus = PhoneNumberStatusEnum.values()[tmpPhoneNumberStatus];

        int tmpCustomerType = in.readInt();
        if (tmpCustomerType >= 0)
            customerType = CustomerTypeEnum.values()[tmpCustomerType];

        smsTotal = in.readFloat();

        smsUsed = in.readFloat();

        mmsUsed = in.readFloat();

        minutesTotal = in.readFloat();

        minutesUsed = in.readFloat();

        dataExtra = in.readFloat();

        dataAllowance = in.readFloat();

        dataConsumed = in.readFloat();

        dataOther = in.readFloat();

        // Integer.MIN_VALUE + 1, widened to long, is the value writeToParcel uses for a missing
        // activation date; any other value becomes a Date from epoch milliseconds.
        Long tmpdDate = in.readLong();
        if (tmpdDate != Integer.MIN_VALUE + 1)
            activationDate = new Date(tmpdDate);

        autoRenew = in.readInt() == 1;

        credit = in.readFloat();
        phoneLine = (MnpRequestInfo) in.readParcelable(MnpRequestInfo.class.getClassLoader());
        simDetails = in.readParcelable(SimDetails.class.getClassLoader());

        // readArray yields an Object[]; Arrays.asList wraps it and new ArrayList copies it into a
        // mutable list. Since the writer sends an empty array for null operations, a parcelled
        // copy always has a list, possibly empty.
        operations = new ArrayList(Arrays.asList(in.readArray(OperationModel[].class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getPhoneNumber());
        dest.writeInt(getPhoneNumberStatus() != null ? getPhoneNumberStatus().ordinal() : -1);
        dest.writeInt(getCustomerType() != null ? getCustomerType().ordinal() : -1);
        dest.writeFloat(smsTotal);
        dest.writeFloat(smsUsed);
        dest.writeFloat(mmsUsed);
        dest.writeFloat(minutesTotal);
        dest.writeFloat(minutesUsed);
        dest.writeFloat(dataExtra);
        dest.writeFloat(dataAllowance);
        dest.writeFloat(dataConsumed);
        dest.writeFloat(dataOther);
        dest.writeLong(activationDate != null ? activationDate.getTime() : Integer.MIN_VALUE + 1);
        dest.writeInt(autoRenew ? 1 : 0);
        dest.writeFloat(credit);
        dest.writeParcelable(phoneLine, flags);
        dest.writeParcelable(simDetails, flags);
        dest.writeArray(operations != null ? operations.toArray() : new OperationModel[0]);
    }

    /**
     * True only when data, SMS and minutes are all unlimited.
     */
    public boolean isUnlimited() {
        return isDataUnlimited() && isSmsUnlimited() && isMinutesUnlimited();
    }

    /**
     * Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not the most negative one;
     * only an allowance exactly equal to it counts as unlimited.
     */
    public boolean isDataUnlimited() {
        return this.dataAllowance == Float.MIN_VALUE;
    }

    /**
     * Any dataTotal of 45000 or more counts as unlimited; getDataUsedPercent and
     * isEstimatedMinutesLow both rely on this check.
     */
    public boolean isDataTotalUnlimited() {
        return this.dataTotal >= 45000.0F;
    }

    public boolean isSmsUnlimited() {
        return this.smsTotal >= LeanApiConstants.SMS_UNLIMITED;
    }

    public boolean isMinutesUnlimited() {
        return this.minutesTotal >= LeanApiConstants.VOICE_UNLIMITED;
    }

    public boolean isPhoneNumberActive() {
        return this.phoneNumberStatus != null ? this.phoneNumberStatus.equals(PhoneNumberStatusEnum.ACTIVE) : false;
    }

    public boolean isSuspended() {
        return this.phoneNumberStatus != null ? this.phoneNumberStatus.equals(PhoneNumberStatusEnum.SUSPENDED) : false;
    }

    public boolean isActiveOrTemporary() {
        return this.phoneNumberStatus != null ? this.phoneNumberStatus.equals(PhoneNumberStatusEnum.ACTIVE) || this.phoneNumberStatus.equals(PhoneNumberStatusEnum.TEMPORARY) : false;
    }

    public boolean isInactive() {
        return this.phoneNumberStatus != null ? this.phoneNumberStatus.equals(PhoneNumberStatusEnum.DEACTIVE) : false;
    }

    public boolean isMnpPending() {
        return this.phoneNumberStatus != null ? this.phoneNumberStatus.equals(PhoneNumberStatusEnum.MNP_IN) : false;
    }

    public boolean isTemporary() {
        return this.phoneNumberStatus != null ? this.phoneNumberStatus.equals(PhoneNumberStatusEnum.TEMPORARY) : false;
    }

    public boolean isPreactive() {
        return this.phoneNumberStatus != null ? this.phoneNumberStatus.equals(PhoneNumberStatusEnum.PREACTIVE) : false;
    }

    /**
     * offerType is matched by substring, so any type containing DATI qualifies, and the stored
     * offerActive flag must also be true.
     */
    public boolean isDataOfferLow() {
        return this.isDataLow() && this.offerType != null && this.offerType.contains("DATI") && this.offerActive;
    }

    /**
     * Works on the data fields: true when dataUsed is at most dataTotal / 100 times the selected
     * offer's international minutes value. Example: dataTotal 2000 and a value of 10 give a limit
     * of 200. False with no selected offer or an unlimited data total.
     */
    public boolean isEstimatedMinutesLow() {
        return DashboardHolder.selectedOffer != null && !this.isDataTotalUnlimited() && this.getDataUsed() <= (this.getDataTotal() / 100) * DashboardHolder.selectedOffer.getInternationalMinutes();
    }

    public boolean hasEstimatedMinutesOffer() {
        return this.isEstimatedMinutesLow() && this.offerType != null && this.offerType.contains("MINUTI_EST") && this.offerActive;
    }

    public boolean isSmsOfferLow() {
        return this.isSmsLow() && this.offerType != null && this.offerType.contains("SMS") && this.offerActive;
    }

    /**
     * hasActiveOffer is evaluated before offer.isRestartInProgress(), so a null offer ends the
     * expression before it is dereferenced; moving that term earlier would throw
     * NullPointerException. Credit must be strictly positive, which also excludes the builder
     * default credit.
     */
    public boolean isEligibleForRecharge() {
        return (this.isPhoneNumberActive() || this.isTemporary()) && // Must be active or temporary
                !this.isUnlimited() && // Should not have an unlimited offer
                (this.isDataOfferLow() || this.isSmsOfferLow() || this.isMinutesOfferLow() || this.hasEstimatedMinutesOffer()) && // Should have at least one low offer
                this.hasActiveOffer() && // Should have a active offer
                !this.offer.isRestartInProgress() &&
                this.credit > 0; // Should have positive amount of credit
    }

    /**
     * Because the check is a substring match, an offerType containing MINUTI_EST also passes it.
     */
    public boolean isMinutesOfferLow() {
        return this.isMinutesLow() && this.offerType != null && this.offerType.contains("MINUTI") && this.offerActive;
    }

    /**
     * Both amounts are first converted to whole megabytes. Example: unit GB, allowance 2 and
     * consumed 0.3 give 2048 MB and 307 MB; with a selected offer data value of 20 the limit is
     * 2048 / 100 * 20 = 409.6, so 307 counts as low.
     */
    public boolean isDataLow() {
        return (DashboardHolder.selectedOffer != null && !this.isDataUnlimited() &&
                getDataConsumedMb() <= ((getDataAllowanceMb() / 100.0F) * DashboardHolder.selectedOffer.getData()));
    }

    /**
     * Same percentage rule as isDataLow on raw SMS counts: smsTotal 100 with a selected offer
     * value of 10 gives a limit of 10, so smsUsed 8 is low.
     */
    public boolean isSmsLow() {
        return (DashboardHolder.selectedOffer != null && !this.isSmsUnlimited() &&
                getSmsUsed() <= ((getSmsTotal() / 100) * DashboardHolder.selectedOffer.getSms()));
    }

    /**
     * True when data, minutes or SMS is low (see isDataLow, isMinutesLow, isSmsLow).
     */
    public boolean isBelowThreshold() {
        return isDataLow() || isMinutesLow() || isSmsLow();
    }

    public boolean isMinutesLow() {
        return (DashboardHolder.selectedOffer != null && !this.isMinutesUnlimited() &&
                getMinutesUsed() <= ((getMinutesTotal() / 100) * DashboardHolder.selectedOffer.getMinutes()));
    }

    /**
     * The threshold is the offer amount when present, otherwise the offer priority, and credit
     * must be strictly greater. Example: amount 9.99 with credit 9.99 returns false. No offer
     * gives false.
     */
    public boolean isCreditAboveOfferThreshold() {

        if (this.offer != null) {
            Float offerThreshold = this.offer.getAmount() != null ? this.offer.getAmount().floatValue() : this.offer.getPriority();
            return this.credit > offerThreshold;
        } else {
            return false;
        }
    }

    /**
     * Units GB or GIGA, in any case, are multiplied by 1024; any other or null unit is taken as
     * megabytes already. The result is rounded to the nearest int, so 1.5 GB becomes 1536.
     */
    private int getDataConsumedMb() {
        if (this.getDataUnit() != null &&
                (this.getDataUnit().equalsIgnoreCase("GB") || this.getDataUnit().equalsIgnoreCase("GIGA"))) {
            return Math.round(this.getDataConsumed() * 1024.0F);
        } else {
            return Math.round(this.getDataConsumed());
        }
    }

    private int getDataAllowanceMb() {
        if (this.getDataUnit() != null &&
                (this.getDataUnit().equalsIgnoreCase("GB") || this.getDataUnit().equalsIgnoreCase("GIGA"))) {
            return Math.round(this.getDataAllowance() * 1024.0F);
        } else {
            return Math.round(this.getDataAllowance());
        }
    }

    public boolean hasActiveOffer() {
        return this.offer != null && this.offer.isActive();
    }

    public boolean isOfferBlocked() {
        return this.offer != null && this.offer.isRenewalFailed();
    }

    /**
     * A null phoneNumberStatus counts as not active, so the result is false.
     */
    public boolean canPortNumber() {
        return this.phoneLine != null && this.phoneLine.getStatus() != null && PhoneNumberStatusEnum.ACTIVE.equals(this.phoneNumberStatus) && this.customerType != null && this.phoneLine.canMakeMnp();
    }

    public boolean hasOfferCategory3() {
        return this.getOffer() != null && this.getOffer().getServiceType() != null && this.getOffer().getServiceType().equals("3");
    }

    /**
     * && binds tighter than ||, so this is true when the offer renewal failed, or when
     * productStatus is one of the two renewal credit statuses and credit is zero or more; a null
     * offer always gives false.
     */
    public boolean isOfferBlockedOrNegative() {
        return this.offer != null && (this.offer.isRenewalFailed() ||
                this.productStatus != null && this.getCredit() >= 0 && (this.productStatus.equals(ProductStatusEnum.RENEWAL_NEGATIVE_CREDIT) ||
                        this.productStatus.equals(ProductStatusEnum.RENEWAL_NOT_ENOUGH_CREDIT)));
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    /**
     * A negative credit is reported here only when productStatus is set and is not one of the two
     * renewal credit statuses that hasCreditProblem covers.
     */
    public boolean isCreditNegative() {
        return this.getCredit() < 0.0F && this.productStatus != null &&
                !this.productStatus.equals(ProductStatusEnum.RENEWAL_NEGATIVE_CREDIT) &&
                !this.productStatus.equals(ProductStatusEnum.RENEWAL_NOT_ENOUGH_CREDIT);
    }

    public boolean hasCreditProblem() {
        return this.productStatus != null && (this.productStatus.equals(ProductStatusEnum.RENEWAL_NEGATIVE_CREDIT) ||
                this.productStatus.equals(ProductStatusEnum.RENEWAL_NOT_ENOUGH_CREDIT));
    }

    /**
     * Returns 0 when no activation date is known; otherwise the count comes from
     * DateUtils.daysBetween with the current time passed first.
     */
    public long getDaysSinceActivation() {
        if (this.activationDate != null) {
            return DateUtils.daysBetween(new Date(), this.activationDate);
        } else {
            return 0L;
        }
    }

    /**
     * offerSummary must be non-null. Example: priority 5 and rate 2.5 need a credit of at least
     * 7.5.
     */
    public boolean hasCreditFor(OfferSummary offerSummary) {
        return this.credit >= (offerSummary.getPriority() + offerSummary.getRate());
    }

    /**
     * False only for the builder default credit, so a built line reports no credit value until
     * setCredit is called.
     */
    public boolean hasCreditValue() {
        return this.credit != Integer.MIN_VALUE + 1;
    }

    public float getMinutesUsed() {
        return minutesUsed;
    }

    public void setMinutesUsed(float minutesUsed) {
        this.minutesUsed = minutesUsed;
    }

    public void setDataUsed(float dataUsed) {
        this.dataUsed = dataUsed;
    }

    public float getDataUsed() {
        return dataUsed;
    }

    public void setDataTotal(float dataTotal) {
        this.dataTotal = dataTotal;
    }

    /**
     * The percentage is rounded and clamped to 0..100. Example: 750 used of 1000 gives 75. A zero
     * total gives 100 when usage is positive, since the division yields infinity, and 0 when usage
     * is also zero, since NaN rounds to 0.
     */
    public int getDataUsedPercent() {
        if (this.isDataTotalUnlimited())
            return 100;
        return Math.min(100, Math.round(this.dataUsed * 100 / this.dataTotal) < 0 ? 0 : Math.round(this.dataUsed * 100 / this.dataTotal));
    }

    /**
     * Same rounding and clamping as getDataUsedPercent; the builder default smsUsed is negative,
     * so it reports 0.
     */
    public int getSmsUsedPercent() {
        if (this.isSmsUnlimited())
            return 100;
        return Math.min(100, Math.round(this.smsUsed * 100 / this.smsTotal) < 0 ? 0 : Math.round(this.smsUsed * 100 / this.smsTotal));
    }

    /**
     * Same clamping against dataAllowance, with unlimited decided by the Float.MIN_VALUE check.
     */
    public int getDataConsumedPercent() {
        if (this.isDataUnlimited())
            return 100;
        return Math.min(100, Math.round(this.dataConsumed * 100 / this.dataAllowance) < 0 ? 0 : Math.round(this.dataConsumed * 100 / this.dataAllowance));
    }

    public int getMinutesUsedPercent() {
        if (this.isMinutesUnlimited())
            return 100;
        return Math.min(100, Math.round(this.minutesUsed * 100 / this.minutesTotal) < 0 ? 0 : Math.round(this.minutesUsed * 100 / this.minutesTotal));
    }

    public void setDataExtra(float dataExtra) {
        this.dataExtra = dataExtra;
    }

    public float getDataTotal() {
        return dataTotal;
    }

    public void setMinutesTotal(float minutesTotal) {
        this.minutesTotal = minutesTotal;
    }

    public void setNotes(String notes) {
    }

    public float getMinutesTotal() {
        return minutesTotal;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    /**
     * Adding 0.0 turns a negative zero into positive zero (-0.0 == 0 is true and -0.0 + 0.0 is
     * +0.0), so callers never receive -0.0.
     */
    public float getCredit() {
        if (this.credit == 0)
            this.credit += 0.0;
        return credit;
    }

    public SimDetails getSimDetails() {
        return simDetails;
    }

    public void setSimDetails(SimDetails simDetails) {
        // Replaces a null argument with a fresh SimDetails so getSimDetails keeps returning an
        // object.
        this.simDetails = simDetails != null ? simDetails : new SimDetails();
    }

    /**
     * A line the customer owns; an inactive owned line still counts as usable on a privileged account.
     */
    public boolean isEnabled() {
        return CustomerTypeEnum.OWNER.equals(customerType);
    }

    public MnpRequestInfo getPhoneLine() {
        return phoneLine;
    }

    public void setPhoneLine(MnpRequestInfo phoneLine) {
        this.phoneLine = phoneLine;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public float getDataAllowance() {
        return dataAllowance;
    }

    public void setDataAllowance(float dataAllowance) {
        this.dataAllowance = dataAllowance;
    }

    public float getDataConsumed() {
        return dataConsumed;
    }

    public void setDataConsumed(float dataConsumed) {
        this.dataConsumed = dataConsumed;
    }

    public void setDataOther(float dataOther) {
        this.dataOther = dataOther;
    }

    public Offer getOffer() {
        return offer;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public ProductStatusEnum getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(ProductStatusEnum productStatus) {
        this.productStatus = productStatus;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumberStatusEnum getPhoneNumberStatus() {
        return phoneNumberStatus;
    }

    public void setPhoneNumberStatus(PhoneNumberStatusEnum phoneNumberStatus) {
        this.phoneNumberStatus = phoneNumberStatus;
    }

    public List<OperationModel> getOperations() {
        return operations;
    }

    public void setOperations(List<OperationModel> operations) {
        this.operations = operations;
    }

    public float getSmsTotal() {
        return smsTotal;
    }

    public void setSmsTotal(float smsTotal) {
        this.smsTotal = smsTotal;
    }

    public float getSmsUsed() {
        return smsUsed;
    }

    public void setSmsUsed(float smsUsed) {
        this.smsUsed = smsUsed;
    }

    public void setMmsUsed(float mmsUsed) {
        this.mmsUsed = mmsUsed;
    }

    public CustomerTypeEnum getCustomerType() {
        return customerType;
    }

    public void setCustomerType(CustomerTypeEnum customerType) {
        this.customerType = customerType;
    }

    public void setOfferCode(String offerCode) {
    }

    /**
     * matches() requires the whole string to fit: an optional +39 or 0039 prefix, three digits, at
     * most one non-word separator, then six or seven digits. Example: +393331234567 and
     * 333-1234567 match, while +39 3331234567 fails because the only allowed separator sits after
     * the three digits. A null number throws NullPointerException, and the pattern is compiled on
     * every call.
     */
    public static boolean isValidPhoneNumber(String number) {
        String secRegExp = "(\\+39)?\\d{3}\\W?(\\d{7}|\\d{6})|(0039)?\\d{3}\\W?(\\d{7}|\\d{6})";
        Pattern pattern = Pattern.compile(secRegExp);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    public boolean isOfferActive() {
        return offerActive;
    }

    public void setOfferActive(boolean offerActive) {
        this.offerActive = offerActive;
    }

    public Integer getPendingActivation() {
        return pendingActivation;
    }

    public void setPendingActivation(Integer pendingActivation) {
        this.pendingActivation = pendingActivation;
    }

    /**
     * Only phone number, status and customer type have with-methods, so every other field reaches
     * PhoneAccount at its default from here. smsUsed, minutesUsed, dataConsumed and credit default
     * to Integer.MIN_VALUE + 1, which hasCreditValue and AccountInfo.isSelectedPhoneNumberReady
     * compare against.
     */
    public static final class PhoneAccountBuilder {
        private String phoneNumber;
        private PhoneNumberStatusEnum phoneNumberStatus;
        private float smsTotal;
        private float smsUsed = Integer.MIN_VALUE + 1;
        private float mmsUsed;
        private float minutesTotal;
        private float minutesUsed = Integer.MIN_VALUE + 1;
        private float dataExtra;
        private float dataOther;
        private String dataUnit;
        private float dataAllowance;
        private float dataConsumed = Integer.MIN_VALUE + 1;
        private String offerType;
        private Date activationDate;
        private List<OperationModel> operations;
        private Offer offer;
        private ProductStatusEnum productStatus;
        private float credit = Integer.MIN_VALUE + 1;
        private boolean autoRenew;
        private CustomerTypeEnum customerType;
        private boolean offerActive;
        private String offerCode;
        private String notes;
        /**
         * Primitive int, so a built line has pendingActivation 0 rather than null.
         */
        private int pendingActivation;

        public PhoneAccountBuilder() {
        }

        public PhoneAccountBuilder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public PhoneAccountBuilder withPhoneNumberStatus(PhoneNumberStatusEnum phoneNumberStatus) {
            this.phoneNumberStatus = phoneNumberStatus;
            return this;
        }

        public PhoneAccount build() {
            return new PhoneAccount(this);
        }

        public PhoneAccountBuilder withCustomerType(CustomerTypeEnum customerType) {
            this.customerType = customerType;
            return this;
        }
    }
}
