/*
 * Groups the terms, a charge offer, the add-on summaries and a list of operations for one offer.
 * The private constructor copies terms, charge and addons from the builder. operations is not
 * taken from the builder and stays null until setOperations is called.
 */
package it.renriza.vodafonelean.data.offer;

import it.renriza.vodafonelean.data.mnp_after.OperationModel;

import java.util.List;

public class OfferGroup {

    private List<ProductInfo> terms;
    private Offer charge;
    private List<OfferSummary> addons;
    private List<OperationModel> operations;

    public List<OfferSummary> getAddons() {
        return addons;
    }

    public Offer getCharge() {
        return charge;
    }

    public List<ProductInfo> getTerms() {
        return terms;
    }

    public List<OperationModel> getOperations() {
        return operations;
    }

    public void setAddons(List<OfferSummary> addons) {
        this.addons = addons;
    }

    public void setCharge(Offer charge) {
        this.charge = charge;
    }

    public void setTerms(List<ProductInfo> terms) {
        this.terms = terms;
    }

    public void setOperations(List<OperationModel> operations) {
        this.operations = operations;
    }

    private OfferGroup(OfferGroupBuilder offerGroupBuilder) {
        setTerms(offerGroupBuilder.terms);
        setCharge(offerGroupBuilder.charge);
        setAddons(offerGroupBuilder.addons);
    }

    /**
     * The builder class for {@link OfferGroup}
     */
    public static final class OfferGroupBuilder {
        private List<ProductInfo> terms;
        private Offer charge;
        private List<OfferSummary> addons;

        public OfferGroupBuilder() {
        }

        /**
         * Each call creates a new group from the builder's current field values; a fresh builder
         * has all three fields null, so the group's copies start null.
         */
        public OfferGroup build() {
            return new OfferGroup(this);
        }
    }
}
