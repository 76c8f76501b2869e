/*
 * Stand-in for Google Maps (play-services-maps), a renderer hosted by Google Play services, which
 * these machines lack: a marker kept on the map, shown as a tappable image in the map's view.
 */
package com.google.android.gms.maps.model;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class Marker {

    private final LatLng position;
    private final ImageView view;

    /** The map makes it (GoogleMap.addMarker): its image goes into the map's view, where a tap reaches listener. */
    public Marker(MarkerOptions options, ViewGroup mapView, Listener listener) {
        position = options.getPosition();
        view = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            options.getIcon().showIn(view);
        }
        view.setOnClickListener(v -> listener.onTap(this));
        mapView.addView(view);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        icon.showIn(view);
    }

    public void remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface Listener {
        void onTap(Marker marker);
    }
}
