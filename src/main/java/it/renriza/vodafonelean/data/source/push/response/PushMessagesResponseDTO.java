/*
 * Response body whose "pushMessages" key holds a list of PushMessageBean objects; the getter
 * returns the field as is, so it is null when the key was absent.
 */
package it.renriza.vodafonelean.data.source.push.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;

import java.util.List;

public class PushMessagesResponseDTO extends BaseResponseDTO {

    @SerializedName("pushMessages")
    @Expose
    private List<PushMessageBean> pushMessages;

    public List<PushMessageBean> getPushMessages() {
        return pushMessages;
    }

}
