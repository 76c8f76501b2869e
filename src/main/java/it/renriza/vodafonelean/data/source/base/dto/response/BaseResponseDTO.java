/*
 * Holds the envelope that response DTOs in this package inherit: an operation status object plus
 * three maintenance fields. Gson maps each field from the JSON key named in its SerializedName
 * annotation. Subclasses add their own payload fields beside these.
 */
package it.renriza.vodafonelean.data.source.base.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseDTO {
    @Expose
    @SerializedName("operationStatus")
    private OperationStatusDTO operationStatus;

    /**
     * Unlike operationStatus, the maintenance fields carry no Expose annotation, so a Gson
     * instance built to exclude non-exposed fields would skip them on both reading and writing.
     */
    @SerializedName("maintenance-mode")
    private Boolean maintenanceMode;
    @SerializedName("maintenance-text")
    private String maintenanceText;
    @SerializedName("maintenance-title")
    private String maintenanceTitle;

    /**
     * The boxed Boolean stays null when the key is missing, so unboxing it without a check throws.
     */
    public Boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public String getMaintenanceText() {
        return maintenanceText;
    }

    public String getMaintenanceTitle() {
        return maintenanceTitle;
    }

    public OperationStatusDTO getOperationStatus() {
        return operationStatus;
    }

    public void setMaintenanceMode(Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    public void setMaintenanceText(String maintenanceText) {
        this.maintenanceText = maintenanceText;
    }

    public void setMaintenanceTitle(String maintenanceTitle) {
        this.maintenanceTitle = maintenanceTitle;
    }

    public void setOperationStatus(OperationStatusDTO operationStatus) {
        this.operationStatus = operationStatus;
    }
}
