/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places), which no registry
 * serves: autocomplete through the device's Geocoder, limited to the request's country.
 */
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            // The real client asks Google's Places service asynchronously; this blocks on the
            // device Geocoder (Italian locale, five addresses at most) and returns a finished
            // task.
            List<Address> found = new Geocoder(context, Locale.ITALY).getFromLocationName(request.getQuery(), 5);
            if (found != null) {
                for (Address address : found) {
                    // Unlike the service's own country filter, an address with no country code
                    // gets through.
                    if (request.getCountry() != null && address.getCountryCode() != null
                            && !request.getCountry().equalsIgnoreCase(address.getCountryCode())) {
                        continue;
                    }
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        if (text.length() > 0) {
                            text.append(", ");
                        }
                        text.append(address.getAddressLine(i));
                    }
                    predictions.add(new AutocompletePrediction(text.toString()));
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}
