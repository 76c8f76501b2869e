/*
 * Presenter for a store-locator map. It computes the distance to a store, runs address
 * autocomplete through a Places client, searches for stores around a position and frames a cluster
 * of markers. Store searches go through the repository on the IO scheduler with results on the
 * main thread, and searchDisposable keeps only the latest search alive. Autocomplete uses the
 * Places task listeners rather than RxJava, so the composite does not track it and onDestroy does
 * not cancel it.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.graphics.Typeface;
import android.location.Location;
import android.text.style.StyleSpan;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.sim_activation.dto.storeLocatorDTO.request.StoreRequest;

import java.util.ArrayList;

public class StoreLocatorPresenterImpl implements StoreLocatorPresenter {

    private CompositeDisposable disposables = new CompositeDisposable();
    private StoreLocatorView view;
    private ActivationRepository repository;
    /**
     * The most recent store search. It is replaced on each loadStoresNear, so an older search
     * cannot deliver its stores after a newer one starts.
     */
    private Disposable searchDisposable;

    public StoreLocatorPresenterImpl(StoreLocatorView view, ActivationRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Appends each prediction's full text to the list, then shows the list. The bold span is lost
     * in toString, so the list holds plain text.
     */
    private void collectPredictions(ArrayList<String> predictions, FindAutocompletePredictionsResponse response) {
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            predictions.add(prediction.getFullText(new StyleSpan(Typeface.BOLD)).toString());
            Log.d("MAPS", "Place found " + prediction.getFullText(null).toString());
        }
        view.showPredictions(predictions);
    }

    /**
     * Wraps deliverStores as an RxJava Consumer for the subscribe call in loadStoresNear.
     */
    private Consumer<? super ArrayList<StoreClusterItem>> storeResultConsumer() {
        return storeClusterItems -> deliverStores(storeClusterItems);
    }

    private void deliverStores(ArrayList<StoreClusterItem> stores) {
        view.showStores(stores);
    }

    /**
     * The throwable itself is not logged; every failed store search calls showError.
     */
    private void handleStoreError(Throwable t) {
        Log.e("ERROR", "CALL ERROR");
        view.showError();
    }

    /**
     * distanceTo gives metres, so dividing by 1000 passes kilometres to the view; 2500 m becomes
     * 2.5.
     */
    @Override
    public void updateDistance(Location current, LatLng position) {
        Location storeLocation = new Location("");
        storeLocation.setLatitude(position.latitude);
        storeLocation.setLongitude(position.longitude);

        float distance = current.distanceTo(storeLocation);
        view.showDistance(distance / 1000);
    }

    @Override
    public void searchAddress(FindAutocompletePredictionsRequest request, PlacesClient placesClient) {
        // Created for each call and filled only on success, so a failed lookup shows an empty
        // list.
        ArrayList<String> predictions = new ArrayList<>();
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener((response) -> {
                    collectPredictions(predictions, response);
                }).addOnFailureListener((exception) -> {
            // Only an ApiException has a status code to log, but every failure still ends with the
            // empty list shown.
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Log.d("MAPS", "Place not found: " + apiException.getStatusCode());
            }
            view.showPredictions(predictions);
        });
    }

    @Override
    public void loadStoresNear(LatLng position) {
        // Clears the markers before searching, so the map shows no stores until results or an
        // error arrive.
        view.clearStores();

        StoreRequest sr;
        // Both leading arguments are fixed constants; only latitude and longitude come from the
        // caller.
        sr = new StoreRequest(5, 100000, position.latitude, position.longitude);

        // remove on a CompositeDisposable also disposes the removed item, so a search still in
        // flight is cancelled and its results never reach the view.
        if (searchDisposable != null) {
            disposables.remove(searchDisposable);
        }

        searchDisposable =
                repository.getStores(sr)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(storeResultConsumer(), t -> handleStoreError(t));
        disposables.add(searchDisposable);
    }

    /**
     * The cluster must hold at least one item, because LatLngBounds.Builder.build throws
     * IllegalStateException when no point was included.
     */
    @Override
    public void showClusters(Cluster<StoreClusterItem> cluster) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        // Exceptions thrown by the view while moving the camera are printed and swallowed, so
        // framing a cluster never propagates a failure.
        try {
            view.moveCamera(bounds, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
