/*
 * Voucher code together with the date its validity ends, filled in by Gson. How the date text
 * becomes a Date depends on the date format of the Gson instance in use.
 */
package it.renriza.vodafonelean.data.source.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VoucherDetails {

    @Expose
    @SerializedName("voucherEndValidityDate")
    private Date voucherEndValidityDate;
    @Expose
    @SerializedName("voucherCode")
    private String voucherCode;
    
    public String getVoucherCode() {
        return voucherCode;
    }
    
    public Date getVoucherEndValidityDate() {
        return voucherEndValidityDate;
    }
}
