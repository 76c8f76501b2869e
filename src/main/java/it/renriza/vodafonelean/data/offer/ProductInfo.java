/*
 * Holds one offer product's identity, lifecycle status, display text, parent link and two
 * selection flags. Instances come from the nested Builder, which fills every field except label
 * and enabled, or are adjusted afterwards through the public setters. Each status predicate
 * compares the single stored status with one ProductStatusEnum constant and returns false when no
 * status is set.
 */
package it.renriza.vodafonelean.data.offer;

public class ProductInfo {
    private Long offerId;
    private ProductStatusEnum status;
    private String productName;
    private String description;
    private Long parentId;
    private String label;
    /**
     * Starts unselected; toggleSelected and setSelected change it after construction.
     */
    private boolean selected = false;
    /**
     * Starts enabled, and the Builder never touches it, so every built product is enabled until
     * setEnabled(false) is called; outside callers only see it inverted, through isDisabled.
     */
    private boolean enabled = true;

    public String getLabel() {
		return label;
	}

    public String getDescription() {
		return description;
	}

    public Long getParentId() {
		return parentId;
	}

    public Long getOfferId() {
		return offerId;
	}

    public String getProductName() {
		return productName;
	}

    /**
     * A null status makes this and every other status predicate return false, and because each
     * predicate tests a different constant, at most one of them is true at a time.
     */
    public boolean isActive() {
        return this.status != null && this.status.equals(ProductStatusEnum.ACTIVE);
    }

    public boolean isActivating() {
        return this.status != null && this.status.equals(ProductStatusEnum.ACTIVATING);
    }

    public boolean isActivateNewOfferFailed() {
        return this.status != null && this.status.equals(ProductStatusEnum.ACTIVATE_NEW_OFFER_FAILED);
    }

    public boolean isDeactivating(){
        return this.status != null && this.status.equals(ProductStatusEnum.DEACTIVATING);
    }

    public boolean isDeactivateOldOfferFailed() {
        return this.status != null && this.status.equals(ProductStatusEnum.DEACTIVATE_OLD_OFFER_FAILED);
    }

    public boolean isSelected() { return this.selected; }

    /**
     * Inverts the stored flag: the default enabled = true reads as isDisabled() == false.
     */
    public boolean isDisabled() { return !this.enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setLabel(String label) { this.label = label; }

    public void setDescription(String description) { this.description = description; }

    public void setParentId(Long parentId) { this.parentId = parentId; }

    public void setOfferId(Long offerId) { this.offerId = offerId; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setStatus(ProductStatusEnum status) { this.status = status; }

    /**
     * Flips the flag in place, so two calls in a row restore the starting value.
     */
    public void toggleSelected() { this.selected = !this.selected; }

    /**
     * Copies the builder's values through the public setters; label and enabled are not part of
     * the Builder, so they keep their field defaults of null and true.
     */
    private ProductInfo(Builder builder) {
        setOfferId(builder.offerId);
        setStatus(builder.status);
        setProductName(builder.productName);
        setDescription(builder.description);
        setSelected(builder.selected);
        setParentId(builder.parentId);
    }

    /**
     * Builder has no setter for selected, so its value stays false and every built product starts
     * unselected.
     */
    public static final class Builder {
        private Long offerId;
        private ProductStatusEnum status;
        private String productName;
        private String description;
        private Long parentId;
        private boolean selected = false;

        /**
         * Each call creates a new ProductInfo from the current builder values, so one builder can
         * produce several products.
         */
        public ProductInfo build() {
            return new ProductInfo(this);
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setParentId(Long parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder setOfferId(Long offerId) {
            this.offerId = offerId;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setStatus(ProductStatusEnum status) {
            this.status = status;
            return this;
        }
    }
}
