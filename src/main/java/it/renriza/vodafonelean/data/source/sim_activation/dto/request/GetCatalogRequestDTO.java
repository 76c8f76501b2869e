/*
 * Request for catalog data with a product id, a flow id, an optional olo id and a list of promo
 * ids. Its Builder works differently from the others in this package. It creates one
 * GetCatalogRequestDTO up front, writes each value into it at once, and build() returns that same
 * object. So calling build() twice gives one shared instance, and builder calls made after build()
 * change the request already returned.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

import java.util.List;

public class GetCatalogRequestDTO extends BaseRequestDTO {

    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("flowId")
    @Expose
    private Integer flowId;
    /**
     * promoList starts as null. If promoList() is never called, Gson with default settings leaves
     * the key out instead of sending an empty array.
     */
    @SerializedName("promoList")
    @Expose
    private List<Integer> promoList = null;
    @SerializedName("oloId")
    @Expose
    private Integer oloId;

    public Integer getFlowId() {
        return flowId;
    }

    public Integer getOloId() {
        return oloId;
    }

    public Integer getProductId() {
        return productId;
    }

    public List<Integer> getPromoList() {
        return promoList;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public void setOloId(Integer oloId) {
        this.oloId = oloId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setPromoList(List<Integer> promoList) {
        this.promoList = promoList;
    }

    public static final class Builder {
        private GetCatalogRequestDTO getCatalogRequestDTO;

        public Builder() {
            getCatalogRequestDTO = new GetCatalogRequestDTO();
        }

        public static Builder aGetCatalogRequestDTO() {
            return new Builder();
        }

        public GetCatalogRequestDTO build() {
            return getCatalogRequestDTO;
        }

        /**
         * flowId and productId take a primitive int, which is boxed into the Integer field, so
         * these builder methods can't set the field to null. withOloId takes an Integer and can
         * pass null.
         */
        public Builder flowId(int flowId) {
            getCatalogRequestDTO.setFlowId(flowId);

            return this;
        }

        public Builder productId(int productId) {
            getCatalogRequestDTO.setProductId(productId);

            return this;
        }

        public Builder promoList(List<Integer> promoList) {
            getCatalogRequestDTO.setPromoList(promoList);

            return this;
        }

        public Builder withOloId(Integer oloId) {
            getCatalogRequestDTO.setOloId(oloId);

            return this;
        }
    }
}
