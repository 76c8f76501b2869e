package it.renriza.vodafonelean.data.source.sim.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the EmailRequest.
 */
public class EmailRequestDTO extends BaseRequestDTO {
}
