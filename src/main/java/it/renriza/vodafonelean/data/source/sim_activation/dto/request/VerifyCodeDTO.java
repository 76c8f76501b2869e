/*
 * Holds the five values of a code-verification request for Gson to write under the listed keys.
 * All of them are set once through the constructor, and no getters read them back.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class VerifyCodeDTO extends BaseRequestDTO {

    @Expose
    @SerializedName("flowId")
    private Integer flowId;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("productId")
    private Integer productId;
    @Expose
    @SerializedName("oloId")
    private Integer oloId;
    @Expose
    @SerializedName("onlyType")
    private String onlyType;

    /**
     * Arguments are positional, and flowId, productId and oloId are all Integer, so mixing them up
     * still compiles.
     */
    public VerifyCodeDTO(Integer flowId, String code, Integer productId, Integer oloId, String onlyType) {
        this.flowId = flowId;
        this.code = code;
        this.productId = productId;
        this.oloId = oloId;
        this.onlyType = onlyType;
    }
}
