/*
 * Stand-in for android-maps-utils' marker clustering (com.google.maps.android), which draws on Google
 * Maps (see com.google.android.gms.maps, a stand-in too): an item placed on the map.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
