package it.renriza.vodafonelean.data.source.infocert.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the ClauseRequest.
 */
public class ClauseRequestDTO {
}
