/*
 * Wraps a single country name that Gson reads from the countryName key; it is null when the key is
 * absent.
 */
package it.renriza.vodafonelean.data.source.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryName {

    @SerializedName("countryName")
    @Expose
    private String countryName;

    public String getCountryName() {
        return countryName;
    }

}
