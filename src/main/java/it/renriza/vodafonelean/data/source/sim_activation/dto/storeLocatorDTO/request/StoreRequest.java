package it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * The type Store request.
 */
public class StoreRequest extends BaseRequestDTO {

    /**
     * Boxed types let any parameter be null. With Gson's default settings a null field is left
     * out, so a null here drops the key from the request body instead of sending zero.
     */
    @SerializedName("dealerId")
    @Expose
    private Integer dealerId;

    @SerializedName("distance")
    @Expose
    private Integer distance;

    /**
     * Coordinates are sent exactly as given, with no range check.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * Instantiates a new Store request.
     *
     * @param dealerId  the dealer id
     * @param distance  the distance
     * @param latitude  the latitude
     * @param longitude the longitude
     */
    public StoreRequest(Integer dealerId,Integer distance, Double latitude, Double longitude) {
        // Arguments come in the order dealerId, distance, latitude, longitude. Latitude and
        // longitude share a type, so swapping them still compiles.
        this.dealerId = dealerId;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Gets Dealer Id.
     *
     * @return the Dealer Id
     */
    public Integer getDealerId() {
        return dealerId;
    }


    /**
     * Gets Distance.
     *
     * @return the Distance
     */
    public Integer getDistance() {
        return distance;
    }

    /**
     * Gets Latitude.
     *
     * @return the Latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Gets Longitude.
     *
     * @return the Longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Sets Dealer Id.
     *
     * @param dealerId  the dealer Id
     */
    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    /**
     * Sets Distance.
     *
     * @param distance the distance
     */
    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * Sets Latitude.
     *
     * @param latitude the latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Sets Longitude.
     *
     * @param longitude the longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

}
