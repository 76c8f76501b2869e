package sdk.features.location;

import android.location.Location;

/** Gives the last location the SDK knows, or null. */
public interface LocationProvider {

    Location getLastLocation();
}
