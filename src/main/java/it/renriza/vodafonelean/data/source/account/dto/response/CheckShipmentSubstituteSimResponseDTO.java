/*
 * Gson response body for a replacement-SIM shipment check. It adds the shipmentPlatformUrl string
 * to BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class CheckShipmentSubstituteSimResponseDTO extends BaseResponseDTO {

    /**
     * Stays null when the response has no shipmentPlatformUrl key.
     */
    @Expose
    @SerializedName("shipmentPlatformUrl")
    private String shipmentPlatformUrl;

    public String getShipmentPlatformUrl() {
        return shipmentPlatformUrl;
    }

    public void setShipmentPlatformUrl(String shipmentPlatformUrl) {
        this.shipmentPlatformUrl = shipmentPlatformUrl;
    }
}
