/*
 * Response wrapper whose only field of its own is one VoucherDetails object, read from the
 * voucherDetails key. The getter returns null when the response has no such key.
 */
package it.renriza.vodafonelean.data.source.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class VoucherDetailResponseDTO extends BaseResponseDTO {
    
    @Expose
    @SerializedName("voucherDetails")
    private VoucherDetails voucherDetails;
    
    public VoucherDetails getVoucherDetails() {
        return voucherDetails;
    }
}
