package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The operation outcome inside every BaseResponseDTO: status "OK" or "KO", with the error code and
 * diagnostic of a KO.
 */
public class OperationStatusDTO {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("diagnostic")
    private String diagnostic;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getDiagnostic() {
        return diagnostic;
    }

    public boolean isOk() {
        return "OK".equals(status);
    }
}
