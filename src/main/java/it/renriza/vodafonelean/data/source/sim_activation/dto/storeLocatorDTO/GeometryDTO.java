/*
 * Holds the coordinates array of a geometry as a list of doubles read by Gson.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * JSON body of the Geometry.
 */
public class GeometryDTO {
    @Expose
    @SerializedName("coordinates")
    private List<Double> coordinates;

    /**
     * The list keeps the order of the JSON array. It is null if the key is missing.
     */
    public List<Double> getCoordinates() {
        return coordinates;
    }
}
