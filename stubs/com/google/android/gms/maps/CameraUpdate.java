/*
 * Stand-in for Google Maps (play-services-maps), a renderer hosted by Google Play services, which
 * these machines lack: a camera move, worked out against the map it is applied to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
