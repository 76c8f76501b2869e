/*
 * Holds the catalog products of a response, read from the JSON key products, on top of the fields
 * of the base response.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class GetCatalogResponseDTO extends BaseResponseDTO {

    /**
     * This stays null, not empty, when the JSON has no products key, so callers must check for
     * null before looping.
     */
    @Expose
    @SerializedName("products")
    private List<CatalogProductDTO> catalogProductList = null;


    /**
     * Get the products.
     * @return The productDTO list
     */
    public List<CatalogProductDTO> getCatalogProductList() {
        return catalogProductList;
    }

    /**
     * Set the products.
     * @param catalogProductList The productDTO list
     */
    public void setCatalogProductList(List<CatalogProductDTO> catalogProductList) {
        this.catalogProductList = catalogProductList;
    }

}
