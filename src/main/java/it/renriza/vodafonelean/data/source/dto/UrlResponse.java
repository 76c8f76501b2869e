package it.renriza.vodafonelean.data.source.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * Gson-mapped response carrying a single URL string, which is null when the JSON omits it.
 */
public class UrlResponse extends BaseResponseDTO {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
