/*
 * Operations of a store-locator map screen: distance from the user to a store, address
 * autocomplete through a Places client, a store search around a map position, and fitting the
 * camera to a marker cluster.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.maps.android.clustering.Cluster;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;

public interface StoreLocatorPresenter extends Lifecycle2 {

    void updateDistance(Location current, LatLng storePos);

    void searchAddress(FindAutocompletePredictionsRequest request, PlacesClient placesClient);

    void loadStoresNear(LatLng position);

    void showClusters(Cluster<StoreClusterItem> cluster);
}
