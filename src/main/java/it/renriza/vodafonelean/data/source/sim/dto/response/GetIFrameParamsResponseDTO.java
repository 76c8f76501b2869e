/*
 * Carries the parameters of an iframe page returned by the server: an endpoint, a full URL and a
 * query string. Gson decodes these into private fields alongside whatever BaseResponseDTO defines.
 * Only the full-URL getter has extra behaviour.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class GetIFrameParamsResponseDTO extends BaseResponseDTO {

    public String getIframeEndPoint() {
        return iframeEndPoint;
    }

    /**
     * Logs the URL to the Android debug log under the tag "URL Webview" on every call.
     * String.valueOf turns a null URL into the text "null", so the log call receives a non-null
     * message.
     */
    public String getIframeFullUrl() {
        Log.d("URL Webview",String.valueOf(iframeFullUrl));
        return iframeFullUrl;
    }

    public String getIframeQueryString() {
        return iframeQueryString;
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


    @SerializedName("iframeEndPoint")
    @Expose
    private String iframeEndPoint;
    @SerializedName("iframeFullUrl")
    @Expose
    private String iframeFullUrl;
    @SerializedName("iframeQueryString")
    @Expose
    private String iframeQueryString;

}
