package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * Parsed by Gson and also passed between Android components as a Parcelable. The parcel carries
 * only the fields declared in this class, so state held by BaseResponseDTO is not restored on the
 * receiving side.
 */
public class CheckEndUserByFiscalcodeResponseDTO extends BaseResponseDTO implements Parcelable {

    /**
     * Boxed, so null means the key was absent, which is distinct from false. isCanActive can
     * therefore return null.
     */
    @Expose
    @SerializedName("canActive")
    private Boolean canActive;
    @Expose
    @SerializedName("customerId")
    private Long customerId;
    /**
     * The primitive flags isMissingData, tryBuyThresholdReached and internationalOffer read as
     * false when their key is absent.
     */
    @Expose
    @SerializedName("isMissingData")
    private boolean isMissingData;
    @Expose
    @SerializedName("customerTryBuyCounter")
    private Integer customerTryBuyCounter;
    @Expose
    @SerializedName("tryBuyThresholdReached")
    private boolean tryBuyThresholdReached;
    @Expose
    @SerializedName("tryBuyCounterMaxThreshold")
    private Integer tryBuyCounterMaxThreshold;
    @Expose
    @SerializedName("maxSimAllowed")
    private Integer maxSimAllowed;
    @Expose
    @SerializedName("totRequestedOrActiveSim")
    private Integer totRequestedOrActiveSim;
    @Expose
    @SerializedName("codTransStatus")
    private String codTransStatus;
    @Expose
    @SerializedName("internationalOffer")
    private boolean internationalOffer;

    /**
     * Declaring the Parcel constructor removes the implicit default one. This keeps creation
     * without arguments available.
     */
    public CheckEndUserByFiscalcodeResponseDTO() {
    }

    /**
     * Get the canActive retrieved by the check end user
     * @return canActive the attribute saved
     */
    public Boolean isCanActive() {
        return canActive;
    }

    /**
     * Get the customer id
     * @return the customer id retrieved by the check end user
     */
    public Long getCustomerId() {
        return customerId;
    }

    /**
     * Get the flag telling whether some data are missing
     * @return isMissingData
     */
    public boolean isMissingData() {
        return isMissingData;
    }

    /**
     * The try&buy counter of the customer
     * @return customerTryBuyCounter
     */
    public Integer getCustomerTryBuyCounter() {
        return customerTryBuyCounter;
    }

    /**
     * Flag telling whether the try&buy threshold was reached
     * @return tryBuyThresholdReached
     */
    public boolean isTryBuyThresholdReached() {
        return tryBuyThresholdReached;
    }

    /**
     * The threshold for the try&buy purpose
     * @return tryBuyCounterMaxThreshold
     */
    public Integer getTryBuyCounterMaxThreshold() {
        return tryBuyCounterMaxThreshold;
    }

    /**
     * Maximum number of sim that can be associated to the customer
     * @return maxSimAllowed
     */
    public Integer getMaxSimAllowed() {
        return maxSimAllowed;
    }

    /**
     * Number of totally the requested and active sim
     * @return totRequestedOrActiveSim
     */
    public Integer getTotRequestedOrActiveSim() {
        return totRequestedOrActiveSim;
    }

    /**
     * Code transmission status
     * @return codTransStatus
     */
    public String getCodTransStatus() {
        return codTransStatus;
    }

    /**
     * International offer flag
     * @return internationalOffer
     */
    public boolean getInternationalOffer() {
        return internationalOffer;
    }

    /**
     * Set the canActive attribute for the check end user by fiscal code
     * @param canActive The canActive flag
     */
    public void setCanActive(Boolean canActive) {
        this.canActive = canActive;
    }

    /**
     * Set the customer id
     * @param customerId The customer id
     */
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    /**
     * Set the flag telling whether some data are missing
     * @param isMissingData Flag for missing datas
     */
    public void setMissingData(boolean isMissingData) {
        this.isMissingData = isMissingData;
    }

    /**
     * Set the customerTryBuyCounter
     * @param customerTryBuyCounter The try&buy counter of the customer
     */
    public void setCustomerTryBuyCounter(Integer customerTryBuyCounter) {
        this.customerTryBuyCounter = customerTryBuyCounter;
    }

    /**
     * Set whether the try&buy threshold was reached
     * @param tryBuyThresholdReached Flag telling whether the try&buy threshold was reached
     */
    public void setTryBuyThresholdReached(boolean tryBuyThresholdReached) {
        this.tryBuyThresholdReached = tryBuyThresholdReached;
    }

    /**
     * Set the threshold for the try&buy purpose
     * @param tryBuyCounterMaxThreshold Customer counter max threshold for the try to buy purpose
     */
    public void setTryBuyCounterMaxThreshold(Integer tryBuyCounterMaxThreshold) {
        this.tryBuyCounterMaxThreshold = tryBuyCounterMaxThreshold;
    }

    /**
     * Set the maximum number of sim that can be associated to the customer
     * @param maxSimAllowed The number of max sims possible to associate to the customer
     */
    public void setMaxSimAllowed(Integer maxSimAllowed) {
        this.maxSimAllowed = maxSimAllowed;
    }

    /**
     * Set the totally number of request sim or the activated sim
     * @param totRequestedOrActiveSim Number of the requested  sim
     */
    public void setTotRequestedOrActiveSim(Integer totRequestedOrActiveSim) {
        this.totRequestedOrActiveSim = totRequestedOrActiveSim;
    }

    /**
     * Set the transmission status for the purpose
     * @param codTransStatus Code transmission status
     */
    public void setCodTransStatus(String codTransStatus) {
        this.codTransStatus = codTransStatus;
    }

    /**
     * Set the International Offer flag for the purpose
     * @param internationalOffer International Offer flag
     */
    public void setInternationalOffer(boolean internationalOffer) {
        this.internationalOffer = internationalOffer;
    }




    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must keep exactly the order and the write methods that the Parcel constructor
        // uses to read. The parcel holds no field names, so adding, removing or reordering a field
        // on one side only shifts every later value. writeValue records a type tag and accepts
        // null for the boxed fields.
        dest.writeValue(this.canActive);
        dest.writeValue(this.customerId);
        // Primitive booleans go as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isMissingData ? (byte) 1 : (byte) 0);
        dest.writeValue(this.customerTryBuyCounter);
        dest.writeByte(this.tryBuyThresholdReached ? (byte) 1 : (byte) 0);
        dest.writeValue(this.tryBuyCounterMaxThreshold);
        dest.writeValue(this.maxSimAllowed);
        dest.writeValue(this.totRequestedOrActiveSim);
        // writeString accepts null, and readString gives it back as null.
        dest.writeString(this.codTransStatus);
        dest.writeByte(this.internationalOffer ? (byte) 1 : (byte) 0);
    }

    protected CheckEndUserByFiscalcodeResponseDTO(Parcel in) {
        // Reads mirror writeToParcel step by step. The casts hold only while the written types
        // match: for example, writing an Integer where a Long is read here fails with
        // ClassCastException.
        this.canActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        // Any non-zero byte reads as true, which covers the 1 or 0 written above.
        this.isMissingData = in.readByte() != 0;
        this.customerTryBuyCounter = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tryBuyThresholdReached = in.readByte() != 0;
        this.tryBuyCounterMaxThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxSimAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totRequestedOrActiveSim = (Integer) in.readValue(Integer.class.getClassLoader());
        this.codTransStatus = in.readString();
        this.internationalOffer = in.readByte() != 0;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild the object, so
     * neither its name nor its modifiers can change.
     */
    public static final Parcelable.Creator<CheckEndUserByFiscalcodeResponseDTO> CREATOR = new Parcelable.Creator<CheckEndUserByFiscalcodeResponseDTO>() {
        @Override
        public CheckEndUserByFiscalcodeResponseDTO createFromParcel(Parcel source) {
            return new CheckEndUserByFiscalcodeResponseDTO(source);
        }

        @Override
        public CheckEndUserByFiscalcodeResponseDTO[] newArray(int size) {
            return new CheckEndUserByFiscalcodeResponseDTO[size];
        }
    };
}
