/*
 * Carries the error fields of an Infocert reply, each read from its named JSON key; any key the
 * body lacks leaves its getter returning null.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the BaseInfocertResponse.
 */
public class BaseInfocertResponseDTO {
    @Expose
    @SerializedName("errorKey")
    private String errorKey;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * Kept as text, so callers compare it as a String rather than a number.
     */
    @Expose
    @SerializedName("httpStatus")
    private String httpStatus;

    public String getErrorKey() {
        return errorKey;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getHttpStatus() {
        return httpStatus;
    }
}
