/*
 * Request body that sends a single pushEventId under that JSON key, on top of what BaseRequestDTO
 * carries; the value is fixed at construction because there is no setter.
 */
package it.renriza.vodafonelean.data.source.push.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class PushEventRequestDTO extends BaseRequestDTO {
    @SerializedName("pushEventId")
    @Expose
    private Long pushEventId;

    public PushEventRequestDTO(Long pushEventId) {
        this.pushEventId = pushEventId;
    }
}
