/*
 * Stand-in for Google Maps (play-services-maps), a renderer hosted by Google Play services, which
 * these machines lack: what the camera shows.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final VisibleRegion region;

    Projection(VisibleRegion region) {
        this.region = region;
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
