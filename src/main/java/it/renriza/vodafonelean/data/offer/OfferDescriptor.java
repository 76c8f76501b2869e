/*
 * Builds a display descriptor for an offer that keeps only a title and a subtitle. The builder
 * accepts six values, but the private constructor passes id, category, footer and detail to skip
 * methods with empty bodies, so those values are dropped at build time. The builder's note becomes
 * the subtitle.
 */
package it.renriza.vodafonelean.data.offer;

public class OfferDescriptor {

    /**
     * The descriptor title
     */
    private String title;
    /**
     * The descriptor subtitle
     */
    private String subtitle;

    /**
     * Example: a builder with title "Giga" and note "per month" yields getTitle "Giga" and
     * getSubtitle "per month", while a footer or detail set on the builder cannot be read back
     * from the result.
     */
    private OfferDescriptor(OfferDescriptorBuilder offerDescriptorBuilder) {
        skipId(offerDescriptorBuilder.id);
        setTitle(offerDescriptorBuilder.title);
        skipCategory(offerDescriptorBuilder.category);
        setSubtitle(offerDescriptorBuilder.note);
        skipFooter(offerDescriptorBuilder.footer);
        skipDetail(offerDescriptorBuilder.detail);
    }

    /**
     * Empty body: the id reaches this method and is discarded, so the descriptor keeps no id.
     */
    public void skipId(Long id) { }

    public void skipCategory(String category) { }

    public void skipFooter(String footer) { }

    public void skipDetail(String detail) { }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The builder class for {@link OfferDescriptor}
     */
    public static final class OfferDescriptorBuilder {
        private Long id;
        private String title;
        private String category;
        private String note;
        private String footer;
        private String detail;

        public OfferDescriptor build() {
            return new OfferDescriptor(this);
        }

        public OfferDescriptorBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OfferDescriptorBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public OfferDescriptorBuilder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public OfferDescriptorBuilder setId(Long id) {
            this.id = id;
            return this;
        }

        public OfferDescriptorBuilder setNote(String note) {
            this.note = note;
            return this;
        }

        public OfferDescriptorBuilder setFooter(String footer) {
            this.footer = footer;
            return this;
        }
    }
}
