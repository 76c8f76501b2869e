/*
 * Gson target holding a single description string read from the JSON key description; it stays
 * null when the key is absent.
 */
package it.renriza.vodafonelean.sim_activation;

import com.google.gson.annotations.SerializedName;

public class ActivationDescriptionDto
{

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
