/*
 * Holds a lighter offer record of names, codes, pricing figures and flags, built through Builder
 * or rebuilt from a Parcel. The private constructor copies builder values through the setters.
 * writeToParcel and the Parcel constructor move the same fields in one fixed order that both must
 * keep. The rate is stored as a nullable Float: getRate replaces null with 0, while isFree reads
 * the stored value directly.
 */
package it.renriza.vodafonelean.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferSummary implements Parcelable {

    private Long offerId;

    private String name;

    private String code;

    private String category;

    private String label;

    private float priority;

    private float discount;

    private String shortDescription;

    private String extraInfo;

    private String summary;

    private String note;

    private Float rate;

    private String terms;

    private String tag;

    private String keyword;

    private String type;

    private int count;

    private String subtype;

    private String altName;

    /**
     * Field initializers run before the constructor body, so this FALSE is the starting value that
     * the builder or a parcel then overwrites.
     */
    private Boolean enabled = Boolean.FALSE;

    /**
     * Initialized from enabled, which is already FALSE at this point, so selected also starts as
     * FALSE.
     */
    private Boolean selected = enabled;

    private String reference;

    private String legalText;


    /**
     * enabled and selected take the builder's values, which start as FALSE in Builder. count is a
     * primitive and becomes 0 when the builder never sets it.
     */
    private OfferSummary (Builder builder) {
        setOfferId(builder.offerId);
        setName(builder.name);
        setCode(builder.code);
        setCategory(builder.category);
        setLabel(builder.label);
        setPriority(builder.priority);
        setDiscount(builder.discount);
        setShortDescription(builder.shortDescription);
        setExtraInfo(builder.extraInfo);
        setSummary(builder.summary);
        setNote(builder.note);
        setRate(builder.rate);
        setTerms(builder.terms);
        setTag(builder.tag);
        setKeyword(builder.keyword);
        setType(builder.type);
        setSubtype(builder.subtype);
        setCount(builder.count);
        setAltName(builder.altName);
        setEnabled(builder.enabled);
        setSelected(builder.selected);
        setReference(reference);
        setLegalText(builder.legalText);
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLegalText(String legalText) {
        this.legalText = legalText;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getType() {
        return type;
    }

    /**
     * Never returns null: an unset rate comes back as 0.0. Callers that must tell "no rate" apart
     * from "zero rate" have to use isFree's null check instead.
     */
    public Float getRate() {
        return rate != null ? rate : 0.0f;
    }

    public String getSubtype() {
        return subtype;
    }

    public float getPriority() {
        return priority;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTerms() {
        return terms;
    }

    public String getCategory() {
        return category;
    }

    public String getReference() {
        return reference;
    }

    public String getAltName() {
        return altName;
    }

    public String getLabel() {
        return label;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNote() {
        return note;
    }

    public Long getOfferId() {
        return offerId;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public float getDiscount() {
        return discount;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getCode() {
        return code;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Reads the raw field, so a null rate gives false even though getRate reports 0. Example: rate
     * -1.5 gives true, 0.0 gives true, 2.0 gives false, and null gives false.
     */
    public boolean isFree() {
        return rate != null && rate <= 0.0f;
    }

    /**
     * Rebuilds summaries through the protected Parcel constructor and sizes arrays for the
     * framework.
     */
    public static final Parcelable.Creator<OfferSummary> CREATOR = new Parcelable.Creator<OfferSummary>() {
        @Override
        public OfferSummary createFromParcel(Parcel in) {
            return new OfferSummary(in);
        }

        @Override
        public OfferSummary[] newArray(int size) {
            return new OfferSummary[size];
        }
    };

    /**
     * The order of these writes must match the Parcel constructor exactly. rate, offerId, enabled
     * and selected use writeValue so null survives. priority, discount and count are primitives
     * and always hold a number.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.offerId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.category);
        dest.writeString(this.label);
        dest.writeFloat(this.priority);
        dest.writeFloat(this.discount);
        dest.writeString(this.shortDescription);
        dest.writeString(this.extraInfo);
        dest.writeString(this.summary);
        dest.writeString(this.note);
        dest.writeValue(this.rate);
        dest.writeString(this.terms);
        dest.writeString(this.tag);
        dest.writeString(this.keyword);
        dest.writeString(this.type);
        dest.writeString(this.subtype);
        dest.writeInt(this.count);
        dest.writeString(this.altName);
        // reference is written here, before the two flags, and must be read back at the same
        // position.
        dest.writeString(this.reference);
        dest.writeValue(this.enabled);
        dest.writeValue(this.selected);
        dest.writeString(this.legalText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel step by step. A change in one side's order without the other shifts
     * every later field.
     */
    protected OfferSummary(Parcel in) {
        this.offerId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.code = in.readString();
        this.category = in.readString();
        this.label = in.readString();
        this.priority = in.readFloat();
        this.discount = in.readFloat();
        this.shortDescription = in.readString();
        this.extraInfo = in.readString();
        this.summary = in.readString();
        this.note = in.readString();
        // May be null, which getRate and isFree then handle differently.
        this.rate = (Float) in.readValue(Float.class.getClassLoader());
        this.terms = in.readString();
        this.tag = in.readString();
        this.keyword = in.readString();
        this.type = in.readString();
        this.subtype = in.readString();
        this.count = in.readInt();
        this.altName = in.readString();
        this.reference = in.readString();
        // Cast from the value written by writeValue. A null written on the other side stays null
        // here, replacing the FALSE field default.
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.legalText = in.readString();
    }

    /**
     * Chained builder whose with methods return this. build may be called repeatedly, and each
     * call makes a new summary from the current values.
     */
    public static final class Builder {

        private Long offerId;

        private String name;

        private String code;

        private String category;

        private String label;

        private float priority;

        private float discount;

        private String shortDescription;

        private String extraInfo;

        private String summary;

        private String note;

        private Float rate;

        private String terms;

        private String tag;

        private String keyword;

        private String type;

        private int count;

        private String subtype;

        private String altName;

        /**
         * Starts as FALSE, and the private constructor copies it into the summary's enabled field.
         */
        private Boolean enabled = Boolean.FALSE;

        /**
         * Copies enabled's value at builder creation, so it is also FALSE.
         */
        private Boolean selected = enabled;

        private String legalText;

        public Builder withPriority(float priority) {
            this.priority = priority;
            return this;
        }

        public Builder withShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        public Builder withTerms(String terms) {
            this.terms = terms;
            return this;
        }

        public Builder withCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder withAltName(String altName) {
            this.altName = altName;
            return this;
        }

        public Builder withLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder withKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder withExtraInfo (String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder withNote(String note) {
            this.note = note;
            return this;
        }

        public Builder withOfferId(Long offerId) {
            this.offerId = offerId;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withLegalText(String legalText) {
            this.legalText = legalText;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The Integer is unboxed into the int field, so passing null throws NullPointerException
         * here rather than at build time.
         */
        public Builder withCount(Integer count) {
            this.count = count;
            return this;
        }

        public Builder withDiscount(float discount) {
            this.discount = discount;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Performs no checks, so unset fields reach the summary as null, 0 or FALSE.
         */
        public OfferSummary build() {
            return new OfferSummary(this);
        }

        public Builder withRate (Float rate) {
            this.rate = rate;
            return this;
        }

        public Builder withSubtype(String subtype) {
            this.subtype = subtype;
            return this;
        }
    }
}
