/*
 * Response body whose single flag, read from the key showSurvey, tells the caller whether to show
 * a survey.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class GetCustomerSatisfactionResponseDTO extends BaseResponseDTO {

    /**
     * A primitive, so a response without this key reads false rather than null.
     */
    @SerializedName("showSurvey")
    private boolean showSurvey;

    public GetCustomerSatisfactionResponseDTO(boolean showSurvey) {
        this.showSurvey = showSurvey;
    }

    public boolean isShowSurvey() {
        return showSurvey;
    }

    public void setShowSurvey(boolean showSurvey) {
        this.showSurvey = showSurvey;
    }
}
