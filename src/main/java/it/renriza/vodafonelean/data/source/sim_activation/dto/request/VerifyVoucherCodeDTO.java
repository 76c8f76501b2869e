/*
 * Request body for verifying a voucher code. It carries a flow id, the code, a product id and an
 * operator id on top of the BaseRequestDTO fields.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class VerifyVoucherCodeDTO extends BaseRequestDTO {

    @SerializedName("flowId")
    @Expose
    private Integer flowId;

    @SerializedName("voucherCode")
    @Expose
    private String voucherCode;

    @SerializedName("productId")
    @Expose
    private Integer productId;

    @SerializedName("oloId")
    @Expose
    private Integer oloId;

    /**
     * The only way to set these fields, since there are no setters; any Integer argument may be
     * null.
     */
    public VerifyVoucherCodeDTO(Integer flowId, String voucherCode, Integer productId, Integer oloId) {
        this.flowId = flowId;
        this.voucherCode = voucherCode;
        this.productId = productId;
        this.oloId = oloId;
    }
}
