/*
 * Describes one offer product by code, name, expiry value and description, and can be passed
 * between Android components as a Parcelable. Instances come either from the builder, whose
 * private constructor copies its four values through the setters, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * code, name, validUntil, description. A Parcel is read back strictly in sequence.
 */
package it.renriza.vodafonelean.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferInfo implements Parcelable {

    /**
     * The offer code that identifies the offer product
     */
    private String offerCode;
    /**
     * The name/label that identifies the offer product
     */
    private String offerName;
    /**
     * The date after which the offer product become deactivated/inactive
     */
    private Long validUntil;
    /**
     * The offer description useful to describe offer details
     */
    private String description;

    public String getOfferName() {
        return offerName;
    }

    public String getCode() {
        return offerCode;
    }

    public String getDescription() {
        return description;
    }

    private OfferInfo(OfferInfoBuilder offerInfoBuilder) {
        setOfferCode(offerInfoBuilder.offerCode);
        setOfferName(offerInfoBuilder.offerName);
        setValidUntil(offerInfoBuilder.validUntil);
        setDescription(offerInfoBuilder.description);
    }

    public void setOfferCode(String officialCode) {
        this.offerCode = officialCode;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setValidUntil(Long validUntil) {
        this.validUntil = validUntil;
    }

    public void setDescription(String offerDescription) {
        this.description = offerDescription;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; swapping the first two
     * readString calls would put the name into offerCode and the code into offerName. readValue
     * returns an Object, hence the cast to Long, and the Long class loader is passed for that
     * read.
     */
    public OfferInfo(Parcel in) {
        offerCode = in.readString();
        offerName = in.readString();
        validUntil = (Long) in.readValue(Long.class.getClassLoader());
        description = in.readString();
    }

    /**
     * Lets Android rebuild OfferInfo objects and arrays of them from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<OfferInfo> CREATOR = new Creator<OfferInfo>() {
        @Override
        public OfferInfo createFromParcel(Parcel in) {
            return new OfferInfo(in);
        }

        @Override
        public OfferInfo[] newArray(int size) {
            return new OfferInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(offerCode);
        parcel.writeString(offerName);
        // validUntil goes out as a nullable value, matching readValue in the Parcel constructor.
        parcel.writeValue(validUntil);
        parcel.writeString(description);
    }

    /**
     * The builder class for {@link OfferInfo}
     */
    public static final class OfferInfoBuilder {
        private String offerCode;
        private String offerName;
        private Long validUntil;
        private String description;

        public OfferInfoBuilder() {
        }

        public OfferInfo build() {
            return new OfferInfo(this);
        }

        public OfferInfoBuilder setOfferCode(String offerCode) {
            this.offerCode = offerCode;
            return this;
        }

        public OfferInfoBuilder setOfferName(String offerName) {
            this.offerName = offerName;
            return this;
        }

        public OfferInfoBuilder setValidUntil(Long validUntil) {
            this.validUntil = validUntil;
            return this;
        }

        public OfferInfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }
    }
}
