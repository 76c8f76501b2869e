/*
 * Holds the JSON reply to a code check: a codeType string plus two nested results. The IGM block
 * carries a campaign id and a bonus list, and the voucher block a single value. Gson fills each
 * nested object from its own key, so either may be null, and nothing here ties codeType to which
 * one is present, so callers must null-check each. The only logic is getIgmValue, which scans the
 * bonus list for one bonus type.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.mgm.response.GetMgmCampaignDetailResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class VerifyCodeResponseDTO extends BaseResponseDTO {


    @Expose
    @SerializedName("codeType")
    private String codeType;

    @Expose
    @SerializedName("verifyIgmCode")
    private VerifyIgmCode verifyIgmCode;

    @Expose
    @SerializedName("verifyVoucherCode")
    private VerifyVoucherCode verifyVoucherCode;

    public String getCodeType() {
        return codeType;
    }

    public VerifyIgmCode getVerifyIgmCode() {
        return verifyIgmCode;
    }

    public VerifyVoucherCode getVerifyVoucherCode() {
        return verifyVoucherCode;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setVerifyIgmCode(VerifyIgmCode verifyIgmCode) {
        this.verifyIgmCode = verifyIgmCode;
    }

    public void setVerifyVoucherCode(VerifyVoucherCode verifyVoucherCode) {
        this.verifyVoucherCode = verifyVoucherCode;
    }


    public class VerifyIgmCode {

        @Expose
        @SerializedName("igmCampaignDetailResult")
        private IgmCampaignDetailResult igmCampaignDetailResult;

        @Expose
        @SerializedName("igmCampaignId")
        private Long igmCampaignId;

        public IgmCampaignDetailResult getIgmCampaignDetailResult() {
            return igmCampaignDetailResult;
        }

        public Long getIgmCampaignId() {
            return igmCampaignId;
        }

        public void setIgmCampaignDetailResult(IgmCampaignDetailResult igmCampaignDetailResult) {
            this.igmCampaignDetailResult = igmCampaignDetailResult;
        }

        public void setIgmCampaignId(Long igmCampaignId) {
            this.igmCampaignId = igmCampaignId;
        }

        public class IgmCampaignDetailResult {

            @Expose
            @SerializedName("bonusList")
            private List<GetMgmCampaignDetailResponseDTO.Bonus> bonusList = new ArrayList<>();

            public List<GetMgmCampaignDetailResponseDTO.Bonus> getBonusList() {
                return bonusList;
            }

            /**
             * Returns the value of the first bonus whose type is "IGM_INVITED_ACTIVATION",
             * ignoring later duplicates, or null when the list is null, empty or holds no such
             * bonus. The value goes through longValue(), so for a standard Number a fractional 7.9
             * comes back as 7.0. A bonus whose getBonusType() or getBonusValue() returns null
             * makes this throw NullPointerException.
             */
            public Float getIgmValue(){
                // The null check is needed because setBonusList or an explicit JSON null can
                // replace the list that the initializer creates.
                if(bonusList!= null && !bonusList.isEmpty()){
                    for(GetMgmCampaignDetailResponseDTO.Bonus bonus : bonusList ){
                        if(bonus.getBonusType().equals("IGM_INVITED_ACTIVATION")){
                            return new Float(bonus.getBonusValue().longValue());
                        }
                    }
                }
                return null;

            }

            public void setBonusList(List<GetMgmCampaignDetailResponseDTO.Bonus> bonusList) {
                this.bonusList = bonusList;
            }
        }
    }

    public class VerifyVoucherCode {

        @Expose
        @SerializedName("value")
        private Float value;

        public Float getValue() {
            return value;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }
}
