/*
 * Holds one tariff's prices, descriptive texts, flags and durations, derives a best price and an
 * effective price from them, and travels between Android components as a Parcelable. Objects come
 * from the builder or from a Parcel through CREATOR; the builder's build passes it to the private
 * constructor, which copies its values through the public setters. simCost, extraCost,
 * typeGroupId, startGradient, endGradient and internationalMinutes are not in the builder and get
 * values only through their setters. writeToParcel and the Parcel constructor share one fixed
 * field order, and the layout breaks if the two drift apart.
 */
package it.renriza.vodafonelean.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

public class TariffInfo implements Parcelable {

    /**
     * The tariff level
     */
    private Integer level;
    /**
     * The tariff list price
     */
    private Float listPrice;
    /**
     * The tariff net price
     */
    private Float netPrice;
    /**
     * The tariff discount price
     */
    private Float discountPrice;
    /**
     * The tariff final price
     */
    private Float finalPrice;
    /**
     * The tariff name
     */
    private String name;
    /**
     * The tariff description
     */
    private String description;
    /**
     * The tariff category
     */
    private String category;
    /**
     * The tariff brand
     */
    private String brand;
    /**
     * The tariff image url
     */
    private String imageUrl;
    /**
     * The tariff bonus data
     */
    private Float bonus;
    /**
     * The tariff credit amount
     */
    private Float creditAmount;
    /**
     * The tariff status
     */
    private Boolean active;
    /**
     * The tariff type
     */
    private String type;
    /**
     * The tariff number of validity days
     */
    private Integer validityDays;
    /**
     * Raw tariff code; isCodeThree compares it with the string "3", and it is parcelled right
     * after validityDays.
     */
    private String code;
    private String shortName;
    private String subType;
    private String subtitle;
    private String detail;
    /**
     * Amount that getEffectivePrice takes off listPrice or netPrice, used there only when it is
     * non-null and above zero.
     */
    private Float discount;
    private Integer duration;
    private Float surcharge;
    private Integer gracePeriod;
    // Offer detail values the activation offer cards show (filled by OfferRepositoryImpl.copyOfferToTariff)
    private Float simCost;
    private Float extraCost;
    private Integer typeGroupId;
    private String startGradient;
    private String endGradient;
    private String internationalMinutes;

    /**
     * Null-safe: a null code gives false, and any code other than exactly "3", such as "03" or "3
     * ", also gives false.
     */
    public boolean isCodeThree() {
        return code != null && code.equals("3");
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCreditAmount(Float creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setFinalPrice(Float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setDiscountPrice(Float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setNetPrice(Float netPrice) {
        this.netPrice = netPrice;
    }

    public void setListPrice(Float listPrice) {
        this.listPrice = listPrice;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setSurcharge(Float surcharge) {
        this.surcharge = surcharge;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public void setGracePeriod(Integer gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public void setBonus(Float bonus) {
        this.bonus = bonus;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setValidityDays(Integer validityDays) {
        this.validityDays = validityDays;
    }

    /**
     * Copies every builder field through the matching setter. The builder has no fields for
     * simCost, extraCost, typeGroupId, startGradient, endGradient or internationalMinutes, so
     * those start null on a built tariff until their setters run.
     */
    private TariffInfo(TariffInfoBuilder tariffInfoBuilder) {
        setLevel(tariffInfoBuilder.level);
        setListPrice(tariffInfoBuilder.listPrice);
        setNetPrice(tariffInfoBuilder.netPrice);
        setDiscountPrice(tariffInfoBuilder.discountPrice);
        setFinalPrice(tariffInfoBuilder.finalPrice);
        setName(tariffInfoBuilder.name);
        setDescription(tariffInfoBuilder.description);
        setCategory(tariffInfoBuilder.category);
        setBrand(tariffInfoBuilder.brand);
        setImageUrl(tariffInfoBuilder.imageUrl);
        setBonus(tariffInfoBuilder.bonus);
        setCreditAmount(tariffInfoBuilder.creditAmount);
        setActive(tariffInfoBuilder.active);
        setType(tariffInfoBuilder.type);
        setValidityDays(tariffInfoBuilder.validityDays);
        setCode(tariffInfoBuilder.code);
        setShortName(tariffInfoBuilder.shortName);
        setSubType(tariffInfoBuilder.subType);
        setSubtitle(tariffInfoBuilder.subtitle);
        setDetail(tariffInfoBuilder.detail);
        setDiscount(tariffInfoBuilder.discount);
        setDuration(tariffInfoBuilder.duration);
        setSurcharge(tariffInfoBuilder.surcharge);
        setGracePeriod(tariffInfoBuilder.gracePeriod);
    }

    public String getCode() {
        return code;
    }

    public String getSubType() {
        return subType;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getDetail() {
        return detail;
    }

    public Float getCreditAmount() {
        return creditAmount;
    }

    public String getShortName() {
        return shortName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getLevel() {
        return level;
    }

    public Float getFinalPrice() {
        return finalPrice;
    }

    public Float getDiscountPrice() {
        return discountPrice;
    }

    public Float getNetPrice() {
        return netPrice;
    }

    public Float getListPrice() {
        return listPrice;
    }

    public Integer getDuration() {
        return duration;
    }

    public Float getSurcharge() {
        return surcharge;
    }

    public Float getDiscount() {
        return discount;
    }

    public Integer getGracePeriod() {
        return gracePeriod;
    }

    /**
     * Prefers the discount price whenever it is set, even when it is higher than finalPrice.
     * Example: discountPrice 8.0 and finalPrice 10.0 give 8.0; a null discountPrice gives 10.0;
     * both null give null.
     */
    public Float getBestPrice() {
        return this.discountPrice != null? discountPrice : finalPrice;
    }

    /**
     * Starts from listPrice when it is set and otherwise falls back to netPrice. It subtracts
     * discount only when discount is non-null and above zero, so a zero or negative discount
     * leaves the base unchanged. The null checks on discount and netPrice come before any
     * arithmetic, because unboxing a null Float would throw.
     */
    public Float getEffectivePrice() {
        if(listPrice != null) {
            // Example: listPrice 12.0 with discount 2.0 gives 10.0; with discount null, 0 or -1 it
            // gives 12.0. netPrice is ignored on this branch.
            return discount != null && discount > 0 ? listPrice - discount : listPrice;
        }else {
            // Example: listPrice null, netPrice 9.0 and discount 1.5 give 7.5; with netPrice null
            // the result is null whatever the discount is.
            return discount != null && discount > 0 && netPrice != null ? netPrice - discount : netPrice;
        }
    }
    public Float getSimCost() {
        return simCost;
    }

    public void setSimCost(Float simCost) {
        this.simCost = simCost;
    }

    public Float getExtraCost() {
        return extraCost;
    }

    public void setExtraCost(Float extraCost) {
        this.extraCost = extraCost;
    }

    public Integer getTypeGroupId() {
        return typeGroupId;
    }

    public void setTypeGroupId(Integer typeGroupId) {
        this.typeGroupId = typeGroupId;
    }

    public String getStartGradient() {
        return startGradient;
    }

    public void setStartGradient(String startGradient) {
        this.startGradient = startGradient;
    }

    public String getEndGradient() {
        return endGradient;
    }

    public void setEndGradient(String endGradient) {
        this.endGradient = endGradient;
    }

    public String getInternationalMinutes() {
        return internationalMinutes;
    }

    public void setInternationalMinutes(String internationalMinutes) {
        this.internationalMinutes = internationalMinutes;
    }

    public Float getBonus() {
        return bonus;
    }

    public String getBrand() {
        return brand;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getValidityDays() {
        return validityDays;
    }

    /**
     * Returns the Boolean as stored, so it can be null on a built tariff when the builder never
     * set it.
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Most boxed numbers use a
     * presence byte: 0 means the value was null and nothing follows for it, and any other byte
     * means an int or float comes next. Strings use readString, which returns null where a null
     * was written, so they need no presence byte.
     */
    protected TariffInfo(Parcel in) {
        // Checking the byte before reading keeps the stream aligned; reading an int after a 0 byte
        // would consume the next field's data.
        if (in.readByte() == 0) {
            level = null;
        } else {
            level = in.readInt();
        }
        if (in.readByte() == 0) {
            listPrice = null;
        } else {
            listPrice = in.readFloat();
        }
        if (in.readByte() == 0) {
            netPrice = null;
        } else {
            netPrice = in.readFloat();
        }
        if (in.readByte() == 0) {
            discountPrice = null;
        } else {
            discountPrice = in.readFloat();
        }
        if (in.readByte() == 0) {
            finalPrice = null;
        } else {
            finalPrice = in.readFloat();
        }
        name = in.readString();
        description = in.readString();
        category = in.readString();
        brand = in.readString();
        imageUrl = in.readString();
        if (in.readByte() == 0) {
            bonus = null;
        } else {
            bonus = in.readFloat();
        }
        if (in.readByte() == 0) {
            creditAmount = null;
        } else {
            creditAmount = in.readFloat();
        }
        // active has no presence byte, so a tariff written with active null reads back as false,
        // not null; only the value 1 reads as true.
        active = in.readInt() == 1;
        type = in.readString();
        if (in.readByte() == 0) {
            validityDays = null;
        } else {
            validityDays = in.readInt();
        }
        // code, shortName, subType, subtitle and detail follow validityDays in this order; after
        // the rebuild, code is again what isCodeThree tests.
        code = in.readString();
        shortName = in.readString();
        subType = in.readString();
        subtitle = in.readString();
        detail = in.readString();
        if (in.readByte() == 0) {
            discount = null;
        } else {
            discount = in.readFloat();
        }
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        if (in.readByte() == 0) {
            surcharge = null;
        } else {
            surcharge = in.readFloat();
        }
        if (in.readByte() == 0) {
            gracePeriod = null;
        } else {
            gracePeriod = in.readInt();
        }
        // These three use readValue, which expects the type tag that writeValue puts before each
        // value, unlike the presence-byte fields above. readValue returns an Object, hence the
        // casts.
        simCost = (Float) in.readValue(Float.class.getClassLoader());
        extraCost = (Float) in.readValue(Float.class.getClassLoader());
        typeGroupId = (Integer) in.readValue(Integer.class.getClassLoader());
        startGradient = in.readString();
        endGradient = in.readString();
        internationalMinutes = in.readString();
    }

    /**
     * Lets Android rebuild tariffs and arrays of tariffs from a Parcel; newArray allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<TariffInfo> CREATOR = new Creator<TariffInfo>() {
        @Override
        public TariffInfo createFromParcel(Parcel in) {
            return new TariffInfo(in);
        }

        @Override
        public TariffInfo[] newArray(int size) {
            return new TariffInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes level, listPrice, netPrice, discountPrice and finalPrice, then five strings, bonus,
     * creditAmount, active, type, validityDays, five more strings, discount, duration, surcharge
     * and gracePeriod. After those come simCost, extraCost and typeGroupId through writeValue, and
     * finally the startGradient, endGradient and internationalMinutes strings. A new field must be
     * added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes presence byte 1 followed by the int, or a lone 0 for null; the reader relies on
        // this pair to know whether an int follows.
        if (level == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(level);
        }
        if (listPrice == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(listPrice);
        }
        if (netPrice == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(netPrice);
        }
        if (discountPrice == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(discountPrice);
        }
        if (finalPrice == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(finalPrice);
        }
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(category);
        parcel.writeString(brand);
        parcel.writeString(imageUrl);
        if (bonus == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(bonus);
        }
        if (creditAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(creditAmount);
        }
        // Written as an int with no presence byte; null and false both become 0, so the null state
        // does not survive a round trip.
        parcel.writeInt(active != null && active ? 1 : 0);
        parcel.writeString(type);
        if (validityDays == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(validityDays);
        }
        parcel.writeString(code);
        parcel.writeString(shortName);
        parcel.writeString(subType);
        parcel.writeString(subtitle);
        parcel.writeString(detail);
        if (discount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(discount);
        }
        if (duration == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(duration);
        }
        if (surcharge == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeFloat(surcharge);
        }
        if (gracePeriod == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(gracePeriod);
        }
        // writeValue tags each value with its type, so both null and non-null values of these
        // three round-trip through readValue.
        parcel.writeValue(simCost);
        parcel.writeValue(extraCost);
        parcel.writeValue(typeGroupId);
        parcel.writeString(startGradient);
        parcel.writeString(endGradient);
        parcel.writeString(internationalMinutes);
    }

    /**
     * The builder class for {@link TariffInfo}
     */
    public static final class TariffInfoBuilder {
        /**
         * Values that the private TariffInfo constructor copies; any field left unset stays null
         * on the built tariff.
         */
        private Integer level;
        private Float listPrice;
        private Float netPrice;
        private Float discountPrice;
        private Float finalPrice;
        private String name;
        private String description;
        private String category;
        private String brand;
        private String imageUrl;
        private Float bonus;
        private Float creditAmount;
        private Boolean active;
        private String type;
        private Integer validityDays;
        private String code;
        private String shortName;
        private String subType;
        private String subtitle;
        private String detail;
        private Float discount;
        private Integer duration;
        private Float surcharge;
        private Integer gracePeriod;

        /**
         * Stored as a Boolean, so leaving it null is allowed; it turns into false only once the
         * tariff goes through a Parcel.
         */
        public TariffInfoBuilder setActive(Boolean active) {
            this.active = active;
            return this;
        }

        // Sets the type of the tariff
        public TariffInfoBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public TariffInfoBuilder setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public TariffInfoBuilder setFinalPrice(Float finalPrice) {
            this.finalPrice = finalPrice;
            return this;
        }

        public TariffInfoBuilder setDiscountPrice(Float discountPrice) {
            this.discountPrice = discountPrice;
            return this;
        }

        public TariffInfoBuilder setNetPrice(Float netPrice) {
            this.netPrice = netPrice;
            return this;
        }

        public TariffInfoBuilder setListPrice(Float listPrice) {
            this.listPrice = listPrice;
            return this;
        }

        public TariffInfoBuilder setDuration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public TariffInfoBuilder setSurcharge(Float surcharge) {
            this.surcharge = surcharge;
            return this;
        }

        public TariffInfoBuilder setDiscount(Float discount) {
            this.discount = discount;
            return this;
        }

        public TariffInfoBuilder setGracePeriod(Integer gracePeriod) {
            this.gracePeriod = gracePeriod;
            return this;
        }

        /**
         * Each call makes a new tariff from the builder's current values, so the builder can be
         * changed and reused for another tariff.
         */
        public TariffInfo build() {
            return new TariffInfo(this);
        }

        /**
         * The value set here is what isCodeThree later tests.
         */
        public TariffInfoBuilder setCode(String code) {
            this.code = code;
            return this;
        }
    }
}
