package it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Features dto.
 */
public class FeaturesDTO {

    /**
     * Geometry and properties are nested objects. Gson leaves either one null when its key is
     * absent, so check both before reading from them.
     */
    @SerializedName("geometry")
    @Expose
    private GeometryDTO geometry;

    @SerializedName("properties")
    @Expose
    private PropertiesDTO properties;
    
    /**
     * Type is kept as a raw string and is never checked against expected values.
     */
    @SerializedName("type")
    @Expose
    private String type;


    /**
     * Gets geometry.
     *
     * @return the geometry
     */
    public GeometryDTO getGeometry() {
        return geometry;
    }

    /**
     * Gets properties.
     *
     * @return the properties
     */
    public PropertiesDTO getProperties() {
        return properties;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets geometry.
     *
     * @param geometry the geometry
     */
    public void setGeometry(GeometryDTO geometry) {
        this.geometry = geometry;
    }

    /**
     * Sets properties.
     *
     * @param properties the properties
     */
    public void setProperties(PropertiesDTO properties) {
        this.properties = properties;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

}
