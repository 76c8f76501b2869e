/*
 * Wraps only a product list under "productList". The getter returns the stored list itself, or
 * null when the key is absent.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * JSON body of the OtherProducts.
 */
public class OtherProductsDTO {
    @Expose
    @SerializedName("productList")
    private List<ProductListDTO> productList;

    public List<ProductListDTO> getProductList() {
        return productList;
    }
}
