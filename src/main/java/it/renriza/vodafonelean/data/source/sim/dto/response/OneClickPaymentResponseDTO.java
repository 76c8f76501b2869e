/*
 * Carries an iframe endpoint, full URL and query string, the same keys GetIFrameParamsResponseDTO
 * uses, plus a oneClickPayment flag. Gson decodes them into private fields on top of
 * BaseResponseDTO. Every getter returns its field unchanged, with no logging.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class OneClickPaymentResponseDTO extends BaseResponseDTO {


    public String getIframeEndPoint() {
        return iframeEndPoint;
    }

    public String getIframeFullUrl() {
        return iframeFullUrl;
    }

    public String getIframeQueryString() {
        return iframeQueryString;
    }

    /**
     * Returns the Boolean wrapper, which is null when the key was absent. Assigning it to a
     * primitive boolean in that case throws a NullPointerException.
     */
    public Boolean getOneClickPayment() {
        return oneClickPayment;
    }

    public void setIframeEndPoint(String iframeEndPoint) {
        this.iframeEndPoint = iframeEndPoint;
    }

    public void setIframeFullUrl(String iframeFullUrl) {
        this.iframeFullUrl = iframeFullUrl;
    }

    public void setIframeQueryString(String iframeQueryString) {
        this.iframeQueryString = iframeQueryString;
    }

    public void setOneClickPayment(Boolean oneClickPayment) {
        this.oneClickPayment = oneClickPayment;
    }


    @SerializedName("iframeEndPoint")
    @Expose
    private String iframeEndPoint;
    @SerializedName("iframeFullUrl")
    @Expose
    private String iframeFullUrl;
    @SerializedName("iframeQueryString")
    @Expose
    private String iframeQueryString;
    /**
     * Stored as a Boolean wrapper, so an absent key stays null instead of false.
     */
    @SerializedName("oneClickPayment")
    @Expose
    private Boolean oneClickPayment;

}
