/*
 * Carries the display details of a product, text fields plus a tag list and a link, and can travel
 * between Android components as a Parcelable. Objects come either from the builder or from a
 * Parcel through CREATOR. The builder's build hands it to the private constructor, which copies
 * all eight values through the setters. The Parcel layout is seven strings in the order title,
 * subtitle, icon, color, note, label, link, followed by the tag list. writeToParcel and the Parcel
 * constructor must keep that order, since a Parcel is read strictly in sequence.
 */
package it.renriza.vodafonelean.data.offer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductDetails implements Parcelable {

    private String title;
    private String subtitle;
    /**
     * The list of tags
     */
    private List<String> tags;
    private String link;
    private String label;
    private String note;
    private String icon;
    private String color;

    public String getLink() {
        return link;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getIcon() {
        return icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private ProductDetails(ProductDetailsBuilder offerDetailsBuilder) {
        setTitle(offerDetailsBuilder.title);
        setSubtitle(offerDetailsBuilder.subtitle);
        setIcon(offerDetailsBuilder.icon);
        setColor(offerDetailsBuilder.color);
        setNote(offerDetailsBuilder.note);
        setLabel(offerDetailsBuilder.label);
        setTags(offerDetailsBuilder.tags);
        setLink(offerDetailsBuilder.link);
    }

    /**
     * Each read matches the write at the same position. Inserting a field in one method but not
     * the other shifts every later value, for example putting the label into link.
     */
    protected ProductDetails(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        icon = in.readString();
        color = in.readString();
        note = in.readString();
        label = in.readString();
        link = in.readString();
        // createStringArrayList builds a new ArrayList, so the tags read back are a different list
        // object from the one written; a null list written by writeStringList comes back null.
        tags = in.createStringArrayList();
    }

    /**
     * Lets Android rebuild ProductDetails objects and arrays of them; newArray allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(Parcel in) {
            return new ProductDetails(in);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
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
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(icon);
        parcel.writeString(color);
        parcel.writeString(note);
        parcel.writeString(label);
        parcel.writeString(link);
        // Tags are written last, after the seven strings, matching the final read in the Parcel
        // constructor.
        parcel.writeStringList(tags);
    }

    /**
     * The builder class for {@link ProductDetails}
     */
    public static final class ProductDetailsBuilder {
        private String title;
        private String subtitle;
        private String icon;
        private String color;
        private String note;
        private String label;
        private String link;
        private List<String > tags;

        public ProductDetailsBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values; the tag list is passed
         * by reference, so the built object shares the builder's list instance.
         */
        public ProductDetails build() {
            return new ProductDetails(this);
        }

        public ProductDetailsBuilder setTags(List<String > tags) {
            this.tags = tags;
            return this;
        }

        public ProductDetailsBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ProductDetailsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ProductDetailsBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ProductDetailsBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        public ProductDetailsBuilder setColor(String color) {
            this.color = color;
            return this;
        }

        public ProductDetailsBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }


    }
}
