package it.renriza.vodafonelean.data.source.infocert.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the IdentityDocumentInfoResponse.
 */
public class IdentityDocumentInfoResponseDTO {
}
