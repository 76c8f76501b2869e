/*
 * Carries the response of a SIM shipment info request. Besides the BaseResponseDTO fields, Gson
 * fills one string from the JSON key shipmentPlatformURL, spelled with upper-case URL, exposed
 * through a getter and a setter.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class SimShipmentInfoResponseDTO extends BaseResponseDTO {

    @Expose
    @SerializedName("shipmentPlatformURL")
    private String shipmentPlatformURL;

    public String getShipmentPlatformURL() {
        return shipmentPlatformURL;
    }

    public void setShipmentPlatformURL(String shipmentPlatformURL) {
        this.shipmentPlatformURL = shipmentPlatformURL;
    }
}
