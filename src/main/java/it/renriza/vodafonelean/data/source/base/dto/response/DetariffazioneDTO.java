/*
 * Maps a detariffazione block with start and end strings, a Long delta, an isActive flag and a
 * keep string. The class has only getters, so its values come from Gson parsing. As a
 * BaseResponseDTO subclass, it can also hold status and maintenance fields.
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetariffazioneDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("start")
    private String start;
    @Expose
    @SerializedName("delta")
    private Long delta;
    @Expose
    @SerializedName("end")
    private String end;
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;
    @Expose
    @SerializedName("keep")
    private String keep;

    /**
     * @return the isActive
     */
    public Boolean getActive() {
        return isActive;
    }

    /**
     * @return the delta
     */
    public Long getDelta() {
        return delta;
    }

    /**
     * @return the end
     */
    public String getEnd() {
        return end;
    }

    /**
     * @return the keep
     */
    public String getKeep() {
        return keep;
    }

    /**
     * @return the start
     */
    public String getStart() {
        return start;
    }
}
