/*
 * Callbacks a store-locator screen implements. showDistance receives kilometres, showPredictions
 * receives an empty list after a failed lookup, and moveCamera receives a cluster's bounds with a
 * fixed padding of 100.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import com.google.android.gms.maps.model.LatLngBounds;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;

import java.util.ArrayList;

public interface StoreLocatorView extends Callback<StoreLocatorPresenter> {

    void showDistance(float distance);

    void showError();

    void clearStores();

    void moveCamera(LatLngBounds bounds, int padding);

    void showStores(ArrayList<StoreClusterItem> stores);

    void showPredictions(ArrayList<String> predictionList);
}
