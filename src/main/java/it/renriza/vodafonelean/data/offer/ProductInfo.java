package it.renriza.vodafonelean.data.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON model.
 */
public class ProductInfo {
    @Expose
    @SerializedName("setOfferId")
    private Long setOfferId;

    @Expose
    @SerializedName("setProductName")
    private String setProductName;

    @Expose
    @SerializedName("setDescription")
    private String setDescription;

    @Expose
    @SerializedName("setStatus")
    private ProductStatusEnum setStatus;

    @Expose
    @SerializedName("setParentId")
    private Long setParentId;

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    public ProductInfo() {
    }

    private ProductInfo(Builder builder) {
        setOfferId = builder.setOfferId;
        setProductName = builder.setProductName;
        setDescription = builder.setDescription;
        setStatus = builder.setStatus;
        setParentId = builder.setParentId;
        enabled = builder.enabled;
    }

    public Long getSetOfferId() {
        return setOfferId;
    }

    public String getSetProductName() {
        return setProductName;
    }

    public String getSetDescription() {
        return setDescription;
    }

    public ProductStatusEnum getSetStatus() {
        return setStatus;
    }

    public Long getSetParentId() {
        return setParentId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final class Builder {
        private Long setOfferId;
        private String setProductName;
        private String setDescription;
        private ProductStatusEnum setStatus;
        private Long setParentId;
        private boolean enabled;

        public ProductInfo build() {
            return new ProductInfo(this);
        }

        public Builder setOfferId(Long val) {
            setOfferId = val;
            return this;
        }

        public Builder setProductName(String val) {
            setProductName = val;
            return this;
        }

        public Builder setDescription(String val) {
            setDescription = val;
            return this;
        }

        public Builder setStatus(ProductStatusEnum val) {
            setStatus = val;
            return this;
        }

        public Builder setParentId(Long val) {
            setParentId = val;
            return this;
        }

        public Builder enabled(boolean val) {
            enabled = val;
            return this;
        }
    }
}
