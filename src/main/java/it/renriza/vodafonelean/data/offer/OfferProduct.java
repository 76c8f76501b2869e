/*
 * Describes one product inside an offer: its id, name, category, type, status and code. Values
 * arrive through the builder, whose build hands it to the private constructor. That constructor
 * copies six values through the setters and passes reserved and extra to skip methods with empty
 * bodies, so those two never reach the product. The status is stored as the string given, with no
 * check against ProductStatusEnum keys.
 */
package it.renriza.vodafonelean.data.offer;

public class OfferProduct {

    /**
     * The product identifier
     */
    private Long productId;
    /**
     * The name of the product
     */
    private String productName;
    /**
     * The product category to which the product belongs
     */
    private String category;
    /**
     * The product type
     */
    private String type;
    /**
     * The current product status
     */
    private String status;
    /**
     * The offer product code hold by this product
     */
    private String code;

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    /**
     * Empty body: the reserved value passed in is discarded, and the product exposes no getter for
     * it.
     */
    public void  skipReserved(String isReserved) { }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    /**
     * Empty body, same as skipReserved: the extra fields string has nowhere to go on the product.
     */
    public void skipExtra(String extraFields) { }

    /**
     * The order of these calls has no effect, because each setter writes only its own field and
     * the skip calls change nothing.
     */
    private OfferProduct(OfferProductBuilder offerProductBuilder) {
        setProductId(offerProductBuilder.productId);
        setProductName(offerProductBuilder.productName);
        setCategory(offerProductBuilder.category);
        setType(offerProductBuilder.type);
        skipReserved(offerProductBuilder.reserved);
        setStatus(offerProductBuilder.status);
        setCode(offerProductBuilder.code);
        skipExtra(offerProductBuilder.extra);
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The builder class for {@link OfferProduct}
     */
    public static final class OfferProductBuilder {
        private Long productId;
        private String productName;
        private String category;
        private String type;
        /**
         * Accepted so it can be set in a fluent chain, but dropped at build through skipReserved.
         */
        private String reserved;
        private String status;
        private String code;
        /**
         * Also dropped at build, through skipExtra.
         */
        private String extra;

        public OfferProductBuilder() {
        }

        public OfferProductBuilder setProductId(Long productId) {
            this.productId = productId;
            return this;
        }

        public OfferProductBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        /**
         * Each call makes a new product from the builder's current values, so the builder can be
         * reused after changing some fields.
         */
        public OfferProduct build() {
            return new OfferProduct(this);
        }

        public OfferProductBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public OfferProductBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public OfferProductBuilder setReserved(String reserved) {
            this.reserved = reserved;
            return this;
        }

        public OfferProductBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        public OfferProductBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public OfferProductBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

    }
}
