/*
 * Receives a Gson-parsed reply with Integer fields under the keys qsz, ewt and pic and Boolean
 * fields under ipl and ipa. There is no builder and the implicit default constructor is public, so
 * Gson fills the fields by reflection. Any key missing from the JSON leaves its wrapper field
 * null.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOperatorsQueueResponseDTO {

    @SerializedName("qsz")
    @Expose
    private Integer qsz;
    @SerializedName("ewt")
    @Expose
    private Integer ewt;
    @SerializedName("pic")
    @Expose
    private Integer pic;
    @SerializedName("ipl")
    @Expose
    private Boolean ipl;
    @SerializedName("ipa")
    @Expose
    private Boolean ipa;

    public Integer getQsz() {
        return qsz;
    }

    public void setQsz(Integer qsz) {
        this.qsz = qsz;
    }

    public Integer getEwt() {
        return ewt;
    }

    public void setEwt(Integer ewt) {
        this.ewt = ewt;
    }

    public Integer getPic() {
        return pic;
    }

    public void setPic(Integer pic) {
        this.pic = pic;
    }

    public Boolean getIpl() {
        return ipl;
    }

    public void setIpl(Boolean ipl) {
        this.ipl = ipl;
    }

    public Boolean getIpa() {
        return ipa;
    }

    public void setIpa(Boolean ipa) {
        this.ipa = ipa;
    }
}
