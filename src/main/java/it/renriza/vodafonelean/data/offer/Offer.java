/*
 * Holds one offer's pricing, quantities, dates, status and optional child offers, and carries it
 * between Android components as a Parcelable. Instances come from Builder, whose private
 * constructor copies each builder value through the setters, or from the Parcel constructor, which
 * reads fields back in the exact order writeToParcel wrote them. Status queries compare against
 * ProductStatusEnum constants. The child queries walk childOffers and stop at the first match.
 * getPendingChildRate builds on hasPendingChildChange to return the base rate of the first child
 * that is activating or deactivating.
 */
package it.renriza.vodafonelean.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailDTO;

import java.util.Date;
import java.util.List;

/**
 * Every field has a public setter, so an instance can change after construction, and a parcelled
 * copy reflects only the state at the moment writeToParcel ran.
 */
public class Offer implements Parcelable {

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    private Float baseRate;
    private Float amount;
    /**
     * Primitive, so it is 0 unless the builder or setter gives a value, and it is parcelled with
     * writeInt.
     */
    private int sortOrder;

    private String label;

    private Float rate;

    private String category;

    private String productCategory;

    private String region;

    private String imageUrl;

    private String name;

    private String summary;

    private String shortDescription;

    private String description;

    /**
     * Parcelled with writeTypedList, so each element is written by its own ProductDetails
     * writeToParcel and rebuilt through ProductDetails.CREATOR.
     */
    private List<ProductDetails> components;

    private String legalText;

    private ProductStatusEnum status;

    private Float fee;

    private Date expiryDate;

    private String terms;

    /**
     * Nested offers of the same type, parcelled recursively through Offer.CREATOR, and scanned by
     * the has...Child methods and getPendingChildRate.
     */
    private List<Offer> childOffers;

    private String note;

    private String promoCode;

    private String tag;

    private String productCode;

    private Date startDate;

    private String activationCode;

    private Long offerId;

    /**
     * Primitive float, so it defaults to 0 and cannot be null, unlike the boxed rate fields.
     */
    private float priority;

    private String externalRef;

    private Float minRate;

    private Float maxRate;

    private String channel;

    private Float unitRate;

    private Integer extra;

    private String currency;
    private String btlModRenewalDate;

    /**
     * Parcelled as a plain list and read back with the PriceRanges class loader, so the element
     * type must be something Parcel.writeValue can handle.
     */
    private List<OfferDetailDTO.PriceRanges> priceRanges;

    private Integer displayOrder;

    private String providerName;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    private String serviceType;

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Runs only from Builder.build. Values go through the setters, except btlModRenewalDate, which
     * is assigned directly. Lists are stored as the same references the builder holds, so later
     * changes to a list passed to the builder are visible in the built offer.
     */
    private Offer (Builder builder) {
        setOfferId(builder.offerId);
        setName(builder.name);
        setProductCode(builder.productCode);
        setCategory(builder.category);
        setLabel(builder.label);
        setPriority(builder.priority);
        setImageUrl(builder.imageUrl);
        setShortDescription(builder.shortDescription);
        setTag(builder.tag);
        setExpiryDate(builder.expiryDate);
        setSummary(builder.summary);
        setNote(builder.note);
        setDescription(builder.description);
        setFee(builder.fee);
        setComponents(builder.components);
        setStatus(builder.status);
        setAmount(builder.amount);
        setMinQuantity(builder.minQuantity);
        setMaxQuantity(builder.maxQuantity);
        setCurrentQuantity(builder.currentQuantity);
        setExtra(builder.extra);
        setStartDate(builder.startDate);
        setActivationCode(builder.activationCode);
        setChildOffers(builder.childOffers);
        setPromoCode(builder.promoCode);
        setChannel(builder.channel);
        setRate(builder.rate);
        setTerms(builder.terms);
        setLegalText(builder.legalText);
        setSortOrder(builder.sortOrder);
        setRegion(builder.region);
        setProductCategory(builder.productCategory);
        setBaseRate(builder.baseRate);
        setMinRate(builder.minRate);
        setMaxRate(builder.maxRate);
        setUnitRate(builder.unitRate);
        setCurrency(builder.currency);
        this.btlModRenewalDate = builder.btlModRenewalDate;
        setPriceRanges(builder.priceRanges);
        setDisplayOrder(builder.displayOrder);
        setExternalRef(builder.externalRef);
        setProviderName(builder.providerName);
        setServiceType(builder.serviceType);
    }

    public void setMaxQuantity(Integer maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public void setMinQuantity(Integer minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setBaseRate(Float baseRate) {
        this.baseRate = baseRate;
    }

    public Float getBaseRate() { return baseRate; }

    public void setExtra(Integer extra) {
        this.extra = extra;
    }

    public Integer getExtra() { return extra; }

    public void setUnitRate(Float unitRate) {
        this.unitRate = unitRate;
    }

    public Float getUnitRate() {
        return unitRate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setMinRate(Float minRate) {
        this.minRate = minRate;
    }

    public Float getMinRate() {
        return minRate;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setStatus(ProductStatusEnum status) {
        this.status = status;
    }

    public ProductStatusEnum getStatus() {
        return status;
    }


    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoCode() {
        return promoCode;
    }


    /**
     * Searches only when there are at least two children, so a single matching child still gives
     * false. Example: children [ACTIVATING] with status ACTIVATING gives false, and [ACTIVE,
     * ACTIVATING] gives true. The identity comparison means a null argument matches a child whose
     * status is null.
     */
    public boolean hasChildWithStatus(ProductStatusEnum status) {
        if (childOffers != null && childOffers.size() > 1) {
            for (Offer offer: childOffers) {
                if (offer.getStatus() == status) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike hasChildWithStatus, this accepts any non-empty list, so one failed child is enough.
     * Children with a null status are skipped by the null check before equals.
     */
    public boolean hasActivationFailedChild() {
        if (childOffers != null && !childOffers.isEmpty()) {
            for (Offer offer : childOffers) {
                if (offer.getStatus() != null && offer.getStatus().equals(ProductStatusEnum.ACTIVATE_NEW_OFFER_FAILED)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirrors hasActivationFailedChild for the deactivation failure status, with the same
     * non-empty rule and null-status skip.
     */
    public boolean hasDeactivationFailedChild() {
        if (childOffers != null && !childOffers.isEmpty()) {
            for (Offer offer : childOffers) {
                if (offer.getStatus() != null && offer.getStatus().equals(ProductStatusEnum.DEACTIVATE_OLD_OFFER_FAILED)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same at-least-two-children threshold as hasChildWithStatus, so a lone activating
     * child yields false. getPendingChildRate depends on this result before it looks at any child.
     */
    public boolean hasPendingChildChange() {
        if (childOffers != null && childOffers.size() > 1) {
            for (Offer offer: childOffers) {
                if (offer.getStatus() == ProductStatusEnum.ACTIVATING || offer.getStatus() == ProductStatusEnum.DEACTIVATING) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null status gives false rather than throwing, and so do isRestartInProgress and
     * isRenewalFailed below.
     */
    public boolean isActive() {
        return this.status != null && this.status.equals(ProductStatusEnum.ACTIVE);
    }

    public boolean isRestartInProgress() {
        return this.status != null && this.status.equals(ProductStatusEnum.RESTART_IN_PROGRESS);
    }

    public boolean isRenewalFailed() {
        return this.status != null && this.status.equals(ProductStatusEnum.RENEWAL_KO);
    }

    /**
     * Both values must be set. The comparison unboxes them and is strict: current 2 with minimum 5
     * gives true, and current 5 with minimum 5 gives false.
     */
    public boolean isQuantityLow() {
        return this.minQuantity != null && this.currentQuantity != null && currentQuantity < minQuantity;
    }



    /**
     * Exact string match against "3". Values such as " 3", "03" or null all give false.
     */
    public boolean isServiceTypeThree() {
        return this.getServiceType() != null && this.getServiceType().equals("3");
    }


    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setChildOffers(List<Offer> childOffers) {
        this.childOffers = childOffers;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setLegalText(String legalText) {
        this.legalText = legalText;
    }

    public List<Offer> getChildOffers() {
        return childOffers;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }

    /**
     * Never returns null. An unset terms field comes back as an empty string, while the field
     * itself and the parcelled value stay null.
     */
    public String getTerms() {
        return terms != null ? terms : "";
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns null when hasPendingChildChange is false, which includes lists with fewer than two
     * children. Otherwise it returns the base rate of the first activating or deactivating child,
     * which may itself be null. Example: children [ACTIVE 5, DEACTIVATING 7, ACTIVATING 9] give 7.
     */
    public Float getPendingChildRate () {
        Float pendingChildRate = null;
        if (hasPendingChildChange()) {
            // The if statement below is the loop body even without braces, and break leaves the
            // loop at the first pending child.
            for (Offer offer: childOffers)
            if (offer.getStatus() == ProductStatusEnum.ACTIVATING || offer.getStatus() == ProductStatusEnum.DEACTIVATING) {
                pendingChildRate = offer.baseRate;
                break;
            }
        }

        return pendingChildRate;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getLegalText() {
        return legalText;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public float getPriority () {
        return priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public String getCategory() {
        return category;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Declared apart from the other fields but written and read like them. isQuantityLow reads
     * minQuantity and currentQuantity, and all three are parcelled with writeValue, so null
     * survives the round trip.
     */
    private Integer minQuantity;
    private Integer maxQuantity;
    private Integer currentQuantity;
    public String getLabel() {
        return label;
    }

    public Float getRate() {
        return rate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public Float getAmount() {
        return amount;
    }

    public void setCurrentQuantity(Integer currentQuantity) {
        this.currentQuantity = currentQuantity;
    }

    public Integer getMinQuantity() {
        return minQuantity;
    }

    public void setMaxRate(Float maxRate) {
        this.maxRate = maxRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCurrentQuantity() {
        return currentQuantity;
    }

    public void setFee(Float fee) {
        this.fee = fee;
    }

    public Float getMaxRate() {
        return maxRate;
    }

    public void setComponents(List<ProductDetails> components) {
        this.components = components;
    }

    public String getDescription() {
        return description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ProductDetails> getComponents() {
        return components;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public String getTag() {
        return tag;
    }

    public void setExternalRef(String externalRef) {
        this.externalRef = externalRef;
    }

    public Long getOfferId() {
        return offerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExternalRef() {
        return externalRef;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getName() {
        return name;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setPriceRanges(List<OfferDetailDTO.PriceRanges> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public List<OfferDetailDTO.PriceRanges> getPriceRanges() {
        return priceRanges;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Used by the framework to rebuild offers and also by the Parcel constructor itself for
     * childOffers, which makes reading recursive.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    /**
     * The write order here must match the read order in the Parcel constructor field by field.
     * Inserting, removing or swapping one call shifts every later read and corrupts the rest of
     * the object. Boxed nullable fields use writeValue, which keeps null, while dates and status
     * use -1 to stand for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.offerId);
        dest.writeString(this.name);
        dest.writeString(this.productCode);
        dest.writeString(this.category);
        dest.writeString(this.label);
        dest.writeFloat(this.priority);
        dest.writeString(this.imageUrl);
        dest.writeString(this.shortDescription);
        // Stored as milliseconds since the epoch. The reader treats -1 as null, so a date of
        // exactly -1 ms also reads back as null.
        dest.writeLong(this.expiryDate != null ? this.expiryDate.getTime() : -1);
        dest.writeString(this.summary);
        dest.writeString(this.note);
        dest.writeString(this.description);
        dest.writeValue(this.fee);
        dest.writeString(this.tag);
        dest.writeTypedList(this.components);
        // The enum's ordinal is written, so reading depends on ProductStatusEnum keeping the same
        // constant order at write and read time.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeValue(this.amount);
        dest.writeValue(this.minQuantity);
        dest.writeValue(this.maxQuantity);
        dest.writeValue(this.currentQuantity);
        dest.writeValue(this.extra);
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeString(this.activationCode);
        dest.writeString(this.promoCode);
        dest.writeString(this.channel);
        // writeFloat takes a primitive, so a null rate is written as 0.0 and reads back as 0.0,
        // not null.
        dest.writeFloat(this.rate != null ? this.rate : 0.0f);
        dest.writeString(this.terms);
        dest.writeString(this.legalText);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.region);
        dest.writeString(this.productCategory);
        // Each child is written by this same method, so deep nesting grows the parcel recursively.
        dest.writeTypedList(this.childOffers);
        // As with rate, a null baseRate is written as 0.0 and comes back as 0.0.
        dest.writeFloat(this.baseRate != null ? this.baseRate : 0.0f);
        dest.writeValue(this.minRate);
        dest.writeValue(this.maxRate);
        dest.writeValue(this.unitRate);
        dest.writeString(this.currency);
        // Each range is written as a Serializable. A null list reads back as null.
        dest.writeList(this.priceRanges);
        dest.writeValue(this.displayOrder);
        dest.writeString(this.externalRef);
        dest.writeString(this.providerName);
        dest.writeString(this.serviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads values in the exact order writeToParcel writes them. Fields written with writeValue
     * are cast from Object and may be null.
     */
    protected Offer(Parcel in) {
        this.offerId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.productCode = in.readString();
        this.category = in.readString();
        this.label = in.readString();
        this.priority = in.readFloat();
        this.imageUrl = in.readString();
        this.shortDescription = in.readString();
        long tmpExpiryDate = in.readLong();
        // Reverses the -1 sentinel used by writeToParcel. Any other value becomes a Date with that
        // millisecond count.
        this.expiryDate = tmpExpiryDate == -1 ? null : new Date(tmpExpiryDate);
        this.summary = in.readString();
        this.note = in.readString();
        this.description = in.readString();
        this.fee = (Float) in.readValue(Float.class.getClassLoader());
        this.tag = in.readString();
        this.components = in.createTypedArrayList(ProductDetails.CREATOR);
        int tmpStatus = in.readInt();
        // Indexes values() by the stored ordinal, so -1 becomes null and any index outside the
        // enum throws ArrayIndexOutOfBoundsException.
        this.status = tmpStatus == -1 ? null : ProductStatusEnum.values()[tmpStatus];
        this.amount = (Float) in.readValue(Float.class.getClassLoader());
        this.minQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.currentQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.extra = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        this.activationCode = in.readString();
        this.promoCode = in.readString();
        this.channel = in.readString();
        // Always non-null after reading, because the write side turned null into 0.0.
        this.rate = in.readFloat();
        this.terms = in.readString();
        this.legalText = in.readString();
        this.sortOrder = in.readInt();
        this.region = in.readString();
        this.productCategory = in.readString();
        // Rebuilds each child through Offer.CREATOR. A list written as null comes back as null.
        this.childOffers = in.createTypedArrayList(Offer.CREATOR);
        this.baseRate = in.readFloat();
        this.minRate = (Float) in.readValue(Float.class.getClassLoader());
        this.maxRate = (Float) in.readValue(Float.class.getClassLoader());
        this.unitRate = (Float) in.readValue(Float.class.getClassLoader());
        this.currency = in.readString();
        this.priceRanges = in.readArrayList(OfferDetailDTO.PriceRanges.class.getClassLoader());
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.externalRef = in.readString();
        this.providerName = in.readString();
        this.serviceType = in.readString();
    }

    /**
     * Mutable builder whose fields start as null, or 0 for priority and sortOrder. Every with
     * method returns this for chaining. build can be called more than once, and each call makes a
     * new Offer from the current values.
     */
    public static final class Builder {


        private Long offerId;

        private String name;

        private String productCode;

        private String category;

        private String label;

        private float priority;

        private String imageUrl;

        private String shortDescription;

        private String tag;

        private Date expiryDate;

        private String summary;

        private String note;

        private String description;

        private Float fee;

        private List<ProductDetails> components;

        private ProductStatusEnum status;

        private Integer extra;

        private Float amount;

        private Integer minQuantity;

        private Integer maxQuantity;

        private Integer currentQuantity;

        private Date startDate;

        private String activationCode;

        private List<Offer> childOffers;

        private String promoCode;

        private String channel;

        private Float rate;

        private String terms;

        private String legalText;

        private int sortOrder;

        private String region;

        private String productCategory;

        private Float baseRate;

        private Float minRate;

        private Float maxRate;

        private Float unitRate;

        private String currency;
        private String btlModRenewalDate;

        private List<OfferDetailDTO.PriceRanges> priceRanges;

        private Integer displayOrder;

        private String externalRef;

        private String providerName;

        private String serviceType;

        public Builder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder withStatus(ProductStatusEnum status) {
            this.status = status;
            return this;
        }

        public Builder withPromoCode(String promoCode) {
            this.promoCode = promoCode;
            return this;
        }

        public Builder withDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
            return this;
        }

        public Builder withStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder withTerms(String terms) {
            this.terms = terms;
            return this;
        }

        /**
         * Hands this builder to the private constructor. Nothing here checks that any field is
         * set, so an offer may be built entirely of nulls.
         */
        public Offer build() {
            return new Offer(this);
        }

        public Builder withServiceType(String serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public Builder withLegalText(String legalText) {
            this.legalText = legalText;
            return this;
        }

        /**
         * Primitive float, so an offer built without this call has priority 0.
         */
        public Builder withPriority(float priority) {
            this.priority = priority;
            return this;
        }

        public Builder withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder withCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder withProductCategory(String productCategory) {
            this.productCategory = productCategory;
            return this;
        }

        public Builder withRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withRate(Float rate) {
            this.rate = rate;
            return this;
        }

        public Builder withAmount(Float amount) {
            this.amount = amount;
            return this;
        }

        public Builder withMinQuantity(Integer minQuantity) {
            this.minQuantity = minQuantity;
            return this;
        }

        public Builder withShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        public Builder withNote(String note) {
            this.note = note;
            return this;
        }

        public Builder withCurrentQuantity(Integer currentQuantity) {
            this.currentQuantity = currentQuantity;
            return this;
        }

        public Builder withMaxRate(Float maxRate) {
            this.maxRate = maxRate;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withFee(Float fee) {
            this.fee = fee;
            return this;
        }

        public Builder withComponents(List<ProductDetails> components) {
            this.components = components;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withOfferId(Long offerId) {
            this.offerId = offerId;
            return this;
        }

        public Builder withExternalRef(String externalRef) {
            this.externalRef = externalRef;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withActivationCode(String activationCode) {
            this.activationCode = activationCode;
            return this;
        }

        public Builder withExpiryDate(Date expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder withPriceRanges(List<OfferDetailDTO.PriceRanges> priceRanges) {
            this.priceRanges = priceRanges;
            return this;
        }

        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Primitive int, so an offer built without this call has sortOrder 0.
         */
        public Builder withSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder withBaseRate(Float baseRate) {
            this.baseRate = baseRate;
            return this;
        }

        public Builder withExtra(Integer extra) {
            this.extra = extra;
            return this;
        }

        public Builder withUnitRate(Float unitRate) {
            this.unitRate = unitRate;
            return this;
        }

        public Builder withCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * The only way to give an offer this value, since the offer's constructor reads it from
         * here and the class has no setter for it.
         */
        public Builder withBtlModRenewalDate(String btlModRenewalDate) {
            this.btlModRenewalDate = btlModRenewalDate;
            return this;
        }

        public Builder withMinRate(Float minRate) {
            this.minRate = minRate;
            return this;
        }

        public Builder withProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }
    }
}
