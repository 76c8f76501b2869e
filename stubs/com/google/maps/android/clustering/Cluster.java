/*
 * Stand-in for android-maps-utils' marker clustering (com.google.maps.android), which draws on Google
 * Maps (see com.google.android.gms.maps, a stand-in too): items drawn as one marker.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
