/*
 * Stand-in for android-maps-utils' marker clustering (com.google.maps.android), which draws on Google
 * Maps (see com.google.android.gms.maps, a stand-in too): draws each cluster of four items or more as one marker and the other items one marker each,
 * replacing the markers it drew before; it knows which item or cluster a marker stands for.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;
    private final Map<T, Marker> markers = new HashMap<>();
    private final Map<Marker, T> itemsByMarker = new HashMap<>();
    private final Map<Marker, Cluster<T>> clustersByMarker = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    public void onClustersChanged(Collection<? extends Cluster<T>> clusters) {
        for (Marker marker : itemsByMarker.keySet()) {
            marker.remove();
        }
        for (Marker marker : clustersByMarker.keySet()) {
            marker.remove();
        }
        markers.clear();
        itemsByMarker.clear();
        clustersByMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (cluster.getSize() >= MIN_CLUSTER_SIZE) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                clustersByMarker.put(map.addMarker(options), cluster);
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions options = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, options);
                Marker marker = map.addMarker(options);
                markers.put(item, marker);
                itemsByMarker.put(marker, item);
            }
        }
    }

    /** The marker drawn for the item, or null when it is not drawn on its own. */
    public Marker getMarker(T item) {
        return markers.get(item);
    }

    public T getClusterItem(Marker marker) {
        return itemsByMarker.get(marker);
    }

    public Cluster<T> getCluster(Marker marker) {
        return clustersByMarker.get(marker);
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    /** From blue for small clusters to red for 300 items and more. */
    protected int getColor(int clusterSize) {
        float size = Math.min(clusterSize, 300);
        return Color.HSVToColor(new float[]{(300 - size) * (300 - size) / (300 * 300) * 220, 1f, .6f});
    }
}
