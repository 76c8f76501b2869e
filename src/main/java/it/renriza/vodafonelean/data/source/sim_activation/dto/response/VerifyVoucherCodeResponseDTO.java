/*
 * Response body for a voucher check that adds a value, an item description and an item id to the
 * BaseResponseDTO fields. The annotations tie each field to the JSON key of the same name.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class VerifyVoucherCodeResponseDTO extends BaseResponseDTO {

    /**
     * Boxed Float that is null when the key is missing from the JSON; unboxing it to float then
     * throws NullPointerException.
     */
    @SerializedName("value")
    @Expose
    private Float value;

    @SerializedName("voucherItemDescription")
    @Expose
    private String voucherItemDescription;

    @SerializedName("voucherItemId")
    @Expose
    private Integer voucherItemId;

    public Float getValue() {
        return value;
    }

    public String getVoucherItemDescription() {
        return voucherItemDescription;
    }

    public Integer getVoucherItemId() {
        return voucherItemId;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public void setVoucherItemDescription(String voucherItemDescription) {
        this.voucherItemDescription = voucherItemDescription;
    }

    public void setVoucherItemId(Integer voucherItemId) {
        this.voucherItemId = voucherItemId;
    }
}
