/*
 * Request body carrying a phone number, a tariff plan id and a list of product entries, written as
 * JSON by Gson under the keys in @SerializedName; it extends BaseRequestDTO. The nested Builder
 * collects the three values, and build() hands them to the private constructor, which stores them
 * through the setters.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

import java.util.List;

public class ManageActivateDeactivateRequestDTO extends BaseRequestDTO {

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("tariffPlanId")
    private String tariffPlanId;

    /**
     * The list reference is stored as given, not copied, so changes the caller makes to the list
     * later are seen here. It stays null unless set, and an empty list is written as [].
     */
    @Expose
    @SerializedName("products")
    private List<ProductRequestDTO> products = null;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<ProductRequestDTO> getProducts() {
        return products;
    }

    public String getTariffPlanId() {
        return tariffPlanId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProducts(List<ProductRequestDTO> products) {
        this.products = products;
    }

    public void setTariffPlanId(String tariffPlanId) {
        this.tariffPlanId = tariffPlanId;
    }

    /**
     * Chained builder that keeps its values after build(), so each call to build() makes a new DTO
     * from whatever is currently held.
     */
    public static final class Builder {
        private String phoneNumber;
        private String tariffPlanId;
        private List<ProductRequestDTO> products;

        public Builder() {
        }

        public ManageActivateDeactivateRequestDTO build() {
            return new ManageActivateDeactivateRequestDTO(this);
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder products(List<ProductRequestDTO> val) {
            products = val;
            return this;
        }

        public Builder tariffPlanId(String val) {
            tariffPlanId = val;
            return this;
        }
    }

    /**
     * Private, so code outside the class creates instances through Builder.build().
     */
    private ManageActivateDeactivateRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setProducts(builder.products);
        setTariffPlanId(builder.tariffPlanId);
    }

}
