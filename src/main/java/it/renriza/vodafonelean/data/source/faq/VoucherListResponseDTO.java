/*
 * Response wrapper holding the list of VoucherInfo entries read from the voucherList key.
 * getVoucherList returns null if the key is missing and the stored list otherwise.
 */
package it.renriza.vodafonelean.data.source.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class VoucherListResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("voucherList")
    private List<VoucherInfo> voucherList;

    public List<VoucherInfo> getVoucherList() {
        return voucherList;
    }
}
