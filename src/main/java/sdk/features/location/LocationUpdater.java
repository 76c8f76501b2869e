package sdk.features.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.lanberio.runtime.SdkCore;

/** Asks the location service for fresh fixes until stop(); keeps the last one. */
public class LocationUpdater implements LocationProvider {

    private volatile Location location;

    private final LocationListener listener = fix -> location = fix;

    /** A positive accuracy asks GPS, otherwise the network provider. */
    public void request(int accuracy) {
        final String provider = accuracy > 0 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        SdkCore.getProcessesCompanion().requestLocationUpdates(provider, 0L, 0f, listener);
    }

    public void stop() {
        try {
            SdkCore.getProcessesCompanion().removeLocationUpdates(listener);
        } catch (IllegalStateException e) {
            // the runtime is not set up; nothing was requested
        }
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public Location getLastLocation() {
        return location;
    }
}
