/*
 * Holds one offer bundle, made of its products, a descriptor, labels and a price, and assembles it
 * through the nested builder. Callers chain the builder setters in any order and then call build,
 * which hands the builder to the private constructor. That constructor copies each of the four
 * builder fields through the public setters. Any field can stay null when its builder setter was
 * never called, and the public setters still allow changes after build.
 */
package it.renriza.vodafonelean.data.offer;

import java.util.List;

public class OfferBundle {

    /**
     * The list of {@link OfferProduct} contains that the offer bundle
     */
    private List<OfferProduct> products;
    /**
     * The offer bundle decriptor
     */
    private OfferDescriptor descriptor;
    /**
     * List of offer bundle labels
     */
    private List<OfferLabel> labels;
    /**
     * The offer bundles price
     */
    private OfferPrice price;

    public List<OfferProduct> getProducts() {
        return products;
    }

    public OfferDescriptor getDescriptor() {
        return descriptor;
    }

    public OfferPrice getPrice() {
        return price;
    }

    public List<OfferLabel> getLabels() {
        return labels;
    }

    /**
     * Lists are assigned by reference, so the bundle and the builder share the same products and
     * labels list objects, and later edits to either list show in both.
     */
    private OfferBundle(OfferBundleBuilder offerBundleBuilder) {
        setProducts(offerBundleBuilder.products);
        setDescriptor(offerBundleBuilder.descriptor);
        setLabels(offerBundleBuilder.labels);
        setPrice(offerBundleBuilder.price);
    }

    public void setProducts(List<OfferProduct> products) {
        this.products = products;
    }

    public void setDescriptor(OfferDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPrice(OfferPrice price) {
        this.price = price;
    }

    public void setLabels(List<OfferLabel> labels) {
        this.labels = labels;
    }

    /**
     * The builder class for {@link OfferBundle}
     */
    public static final class OfferBundleBuilder {
        private List<OfferProduct> products;
        private OfferDescriptor descriptor;
        private OfferPrice price;
        private List<OfferLabel> labels;

        public OfferBundleBuilder setProducts(List<OfferProduct> products) {
            this.products = products;
            return this;
        }

        public OfferBundleBuilder setDescriptor(OfferDescriptor descriptor) {
            this.descriptor = descriptor;
            return this;
        }

        /**
         * Each call makes a new bundle from the builder's current values, so one builder can
         * produce several bundles that share the same list instances.
         */
        public OfferBundle build() {
            return new OfferBundle(this);
        }

        public OfferBundleBuilder setPrice(OfferPrice price) {
            this.price = price;
            return this;
        }

        public OfferBundleBuilder setLabels(List<OfferLabel> labels){
            this.labels = labels;
            return this;
        }
    }
}
