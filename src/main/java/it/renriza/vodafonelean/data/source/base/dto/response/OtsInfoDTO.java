/*
 * Holds the otsInfo block, whose tabaccaiDaysForSimActivation value is kept as a string rather
 * than a number, so callers convert it themselves. It inherits status and maintenance fields from
 * BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtsInfoDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("tabaccaiDaysForSimActivation")
    private String tabaccaiDaysForSimActivation;

    public String getTabaccaiDaysForSimActivation() {
        return tabaccaiDaysForSimActivation;
    }

    public void setTabaccaiDaysForSimActivation(String tabaccaiDaysForSimActivation) {
        this.tabaccaiDaysForSimActivation = tabaccaiDaysForSimActivation;
    }
}
