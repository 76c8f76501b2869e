package it.renriza.vodafonelean.data.source.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries location data like RoamingLocation but is read from different keys, name and gpsCode rather
 * than locationName and locationGPSCode, so the two classes cannot parse each other's JSON. A
 * missing locationId reads as null.
 */
public class LocationInfo {

    @SerializedName("locationId")
    @Expose
    private Long locationId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("gpsCode")
    @Expose
    private String gpsCode;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getGpsCode() {
        return gpsCode;
    }

    public String getInfo() {
        return info;
    }

    public Long getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

}
