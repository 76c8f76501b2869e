/*
 * Holds one roaming location that Gson fills from the keys locationId, locationName, locationArea
 * and locationGPSCode. It has getters only, so values come solely from deserialization, and any
 * absent key reads as null.
 */
package it.renriza.vodafonelean.data.source.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoamingLocation {

    @SerializedName("locationId")
    @Expose
    private Long id;
    @SerializedName("locationName")
    @Expose
    private String name;
    @SerializedName("locationArea")
    @Expose
    private String area;
    @SerializedName("locationGPSCode")
    @Expose
    private String gpsCode;

    public String getArea() {
        return area;
    }

    public String getGpsCode() {
        return gpsCode;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
