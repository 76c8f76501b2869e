/*
 * Lets the user pick a store on a Google map during activation. Stores appear as clustered
 * markers, and tapping one fills a detail panel and enables the next button, which saves the
 * chosen store and advances the flow. Map readiness starts a chain: cluster setup, a location
 * permission check, a location settings check, one location fix, then either a restore of the
 * saved store or a store load around the user; denied permission, a declined settings dialog or
 * unavailable location fall back to DEFAULT_LOCATION. A StoreLocatorPresenter loads data and
 * answers through the StoreLocatorView callbacks. Camera listeners reload stores after a user drag
 * and drop the selection on zoom changes, while a city search box feeds Places predictions into a
 * dropdown whose pick is geocoded.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import androidx.core.util.Pair;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.sim_activation.offshelf.StoreLocatorView;
import it.renriza.vodafonelean.sim_activation.offshelf.StoreLocatorPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.StoreLocatorPresenterImpl;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfStoreLocatorFragment extends BaseFragment implements OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<StoreClusterItem>, ClusterManager.OnClusterItemClickListener<StoreClusterItem>,
        StoreLocatorView, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, CountProvider {

    public static final String TAG = OffShelfStoreLocatorFragment.class.getName();
    /**
     * Fallback center for the map; setupMap starts the camera here, and every location failure
     * path loads stores around it.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(41.9027835, 12.496365500000024);
    @BindView(R.id.tv_name_store)
    TextView companyNameStore;
    @BindView(R.id.tv_address_store)
    TextView addressStore;
    @BindView(R.id.tv_city_store)
    TextView cityStore;
    @BindView(R.id.tv_distance)
    TextView distance;
    @BindView(R.id.next_btn)
    Button nextButton;
    @BindView(R.id.store_detail_container)
    ConstraintLayout containerDetail;
    @BindView(R.id.btn_close_dialog)
    ImageView btnCloseDialog;
    @BindView(R.id.input_search_city)
    AutoCompleteTextView searchCity;

    private GoogleMap googleMap;
    private ArrayAdapter<String> cityAdapter;
    /**
     * True once a batch of stores (or a restored saved store) is on the map. onCameraIdle reloads
     * after a drag only while it is set and clears it when a reload starts, so a second drag
     * before showStores answers starts no further load.
     */
    private boolean storesPending;
    /**
     * Set only for gesture moves and reset when a reload starts, so animated or programmatic
     * camera moves never trigger a reload.
     */
    private boolean cameraMovedByUser;
    /**
     * Region that was visible when the latest camera move started; onCameraIdle compares the new
     * center against it.
     */
    private LatLngBounds visibleBounds;
    private ClusterManager<StoreClusterItem> clusterManager;
    private StoreClusterRenderer renderer;
    /**
     * True from restoreSavedStore until the next showStores. While it is set, onCameraIdle clicks
     * the saved store once its marker is rendered, and showStores drops the duplicate of that
     * store.
     */
    private boolean selectedFromSaved;
    private StoreLocatorListener listener;
    private StoreLocatorPresenter presenter;
    private Location userLocation;
    /**
     * Last value pushed by showDistance, shown with a Km suffix; null until the presenter reports
     * one.
     */
    private Float lastDistance;
    private StoreClusterItem selectedStore;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    OffShelfSaveDataModel saveDataModel;

    /**
     * Two fixed decimals: 3.456 becomes "3.46" and 2 becomes "2.00" before " Km" is appended.
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    public static OffShelfStoreLocatorFragment newInstance() {
        return new OffShelfStoreLocatorFragment();
    }

    /**
     * Runs once the views are bound. It sets up Places and a Geocoder, requests the map
     * asynchronously (onMapReady continues the setup) and wires the search, next and close
     * controls. Next starts disabled and is enabled only by a store click.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        Places.initialize(requireContext(), getResources().getString(R.string.google_maps_key));
        PlacesClient placesClient = Places.createClient(requireContext());
        Geocoder geocoder = new Geocoder(requireContext());

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        nextButton.setEnabled(false);

        btnCloseDialog.setOnClickListener(this::deselectStore);

        // Each change to two or more characters asks the presenter for predictions; shorter text
        // also disables next inside isQueryValid.
        RxTextView.textChangeEvents(searchCity)
                // Exclude values with less than 2 characters.
                .filter(event -> isQueryValid(event))
                .subscribe(event -> fetchPredictions(placesClient, event));

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap saves and navigates once.
        RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onNextClicked);

        cityAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_drop_large);
        searchCity.setAdapter(cityAdapter);
        searchCity.setOnItemClickListener((parent, view, position, id) -> onCitySelected(geocoder, parent, view, position, id));
    }

    /**
     * Posted to the detail container so it runs after the just-shown panel is laid out and
     * getHitRect returns real bounds. The touch area grows 100 px to the left and 100 px downward:
     * a hit rect with left 900 and bottom 60 becomes left 800 and bottom 160. The delegate is set
     * on the button's parent, so each call replaces the previous one.
     */
    private void extendCloseButtonTouchArea() {
        containerDetail.post(new Runnable() {
            @Override
            public void run() {
                Rect delegateArea = new Rect();
                btnCloseDialog.getHitRect(delegateArea);
                Log.d(OffShelfStoreLocatorFragment.class.getSimpleName(), "HitRect:" + delegateArea.left + "\t" + delegateArea.bottom);
                delegateArea.left -= 100;
                delegateArea.bottom += 100;
                TouchDelegate touchDelegate = new TouchDelegate(delegateArea, btnCloseDialog);
                if(View.class.isInstance(btnCloseDialog.getParent())) {
                    ((View) btnCloseDialog.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * Close-button handler. It hides the panel, disables next and gives the selected marker its
     * normal icon; selectedStore is cleared only when that marker is found.
     */
    private void deselectStore(View view) {
        containerDetail.setVisibility(View.GONE);
        nextButton.setEnabled(false);
        if (renderer.getMarker(selectedStore) != null) {
            renderer.getMarker(selectedStore).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_locator_no_clicked));
            selectedStore = null;
        }
    }

    /**
     * Handles a dropdown pick. It clears the selection, geocodes the picked text to its first
     * match, loads stores there while animating the camera, and turns off the host activity's save
     * action. An empty geocoder result leaves the map unchanged, and an IOException is only
     * printed.
     */
    private void onCitySelected(Geocoder geocoder, AdapterView<?> parent, View view, int position, long id) {
        selectedStore = null;
        String selectedAddress = searchCity.getAdapter().getItem(position).toString();
        try {
            containerDetail.setVisibility(View.GONE);
            nextButton.setEnabled(false);

            List<Address> matches = geocoder.getFromLocationName(selectedAddress, 1);
            if (matches == null || matches.isEmpty()) {
                return;
            }
            double lat = matches.get(0).getLatitude();
            double lng = matches.get(0).getLongitude();
            presenter.loadStoresNear(new LatLng(lat, lng));
            animateCameraTo(new LatLng(lat, lng));
            ((SimActivationActivity) requireActivity()).setSaveEnabled(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showDefaultLocation() {
        LatLng latLng = DEFAULT_LOCATION;
        animateCameraTo(latLng);
        presenter.loadStoresNear(latLng);
    }

    /**
     * Failure path of the settings check. A ResolvableApiException opens the system dialog, and
     * its outcome comes back to onActivityResult under request code 218; other exceptions get no
     * handling here.
     */
    private void handleLocationError(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) e;
                resolvable.startResolutionForResult(requireActivity(), 218);
            } catch (IntentSender.SendIntentException sendEx) {
                sendEx.printStackTrace();
            }
        }
    }

    /**
     * "a" returns false and disables next; "ro" passes.
     */
    private boolean isQueryValid(TextViewTextChangeEvent event) {
        if (event.text().length() < 2) {
            nextButton.setEnabled(false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Limits predictions to Italy (country code IT); the presenter runs the request and replies
     * through showPredictions.
     */
    private void fetchPredictions(PlacesClient placesClient, TextViewTextChangeEvent event) {
        // Create a new programmatic Place Autocomplete request in Places SDK for Android
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setQuery(event.text().toString())
                .setCountry("IT")
                .build();
        presenter.searchAddress(request, placesClient);
    }

    /**
     * Saves a model holding only the selected store under this fragment's TAG, then advances the
     * flow through the host.
     */
    private void onNextClicked(Object it) {
        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        builder.withStoreSelected(selectedStore);
        listener.saveAndNavigate(builder.build(), TAG, 3);
        this.listener.goToNextStep();
    }

    /**
     * Keeps a copy of the fix, which distances and restoreSavedStore read, then restores the saved
     * store or loads stores around the user.
     */
    private void onLocationReceived(LocationResult it) {
        userLocation = new Location(it.getLastLocation());
        restoreSavedStore();
    }

    /**
     * The name view gets the category, and the city view gets the hours.
     */
    private void showStoreDetails(StoreClusterItem store, Float distance) {
        companyNameStore.setText(store.getCategory());
        addressStore.setText(store.getAddress());
        cityStore.setText(store.getHours());
        this.distance.setText(distanceFormat.format(distance).concat(" Km"));
    }

    /**
     * Added straight to the map rather than to the cluster manager, so clearItems never removes
     * it.
     */
    private void addPositionMarker(LocationResult result) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(result.getLastLocation().getLatitude(), result.getLastLocation().getLongitude()));
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_locator_position));
        googleMap.addMarker(options);
    }

    /**
     * Replaces the dropdown contents with the presenter's latest predictions.
     */
    @Override
    public void showPredictions(ArrayList<String> predictions) {
        cityAdapter.clear();
        cityAdapter.addAll(predictions);
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Stores are added to whatever the cluster manager already holds. onCameraIdle clears them
     * before loading another area. After a saved-store restore, the batch's store at the saved
     * store's position is left out, since the manager already holds the saved item.
     */
    @Override
    public void showStores(ArrayList<StoreClusterItem> stores) {
        if (selectedFromSaved) {
            LatLng saved = saveDataModel.getStoreSelected().getPosition();
            // Walks backwards so removing index i doesn't shift entries not yet checked; both
            // coordinates must match exactly.
            for (int i = stores.size() - 1; i >= 0; i--) {
                LatLng position = stores.get(i).getPosition();
                if (position.latitude == saved.latitude && position.longitude == saved.longitude) {
                    stores.remove(i);
                }
            }
        }
        clusterManager.addItems(stores);
        clusterManager.cluster();
        // Marks stores as loaded so drags can trigger reloads, and ends the restore phase so later
        // batches keep every store.
        storesPending = true;
        selectedFromSaved = false;
    }

    @Override
    public void showDistance(float distance) {
        lastDistance = distance;
    }

    @Override
    public void showError() {

    }

    @Override
    public void clearStores() {

    }

    /**
     * Swaps marker icons: the old selection gets its normal icon back unless it came from a
     * restore, then the new store gets the selected icon. The new store needs a rendered marker,
     * because getMarker's result is used directly.
     */
    private void selectStore(StoreClusterItem store) {
        Marker m = renderer.getMarker(selectedStore);
        if (m != null && !selectedFromSaved) {
            renderer.getMarker(selectedStore).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_locator_no_clicked));
        }
        selectedStore = store;
        renderer.getMarker(store).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_selected_selected));
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step3;
    }

    /**
     * Host contract, enforced in onAttach. Besides goToNextStep, the fragment calls the inherited
     * getSaveData, saveAndNavigate, getFlowKey and the tracking getters.
     */
    public interface StoreLocatorListener extends ActivationFlowHost, ActivationTrackingListener {
        void goToNextStep();
    }

    private void trackStoreSelected() {
        AnalyticsTracker.INSTANCE.trackViewWithData(buildAnalyticsEvent("Lean:Attivazione:Edicola:Conferma negozio", "Edicola selezionata"));
    }

    /**
     * Pairs a screen name with section data and the activation and purchase values read from the
     * host; trackStoreSelected and getTrackingMap both use it.
     */
    private Pair<String, Map<String, Object>> buildAnalyticsEvent(String screenName, String screenLabel) {
        Map<String, Object> data = new HashMap<>();
        data.put("page_section", "Attivazione");
        data.put("page_subsection", screenLabel);

        data.put("activation_type", listener.getActivationType2());
        data.put("purchase_channel", listener.getPurchaseChannel());
        data.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        data.put("purchase_flow", listener.getPurchaseFlow());
        data.put("purchase_type", listener.getPurchaseType());
        data.put("&&products", listener.getProducts());

        return new Pair<>(screenName, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast when the host lacks the listener, since saving, navigation and tracking all
        // go through it.
        if (!(context instanceof StoreLocatorListener)) {
            throw new RuntimeException(context + " must implement OffShelfLandingFragmentInteractionListener");
        }
        listener = (StoreLocatorListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataComponent dataComponent = VodafoneLeanApp.getInstance(requireContext()).getDataSource();
        // The presenter gets this fragment as its view and the session repository; onResult can
        // replace it later.
        presenter = new StoreLocatorPresenterImpl(this, dataComponent.getSessionRepository());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_store_locator);
    }

    @Override
    public void onDestroyView() {
        // Stops location updates only if startLocationUpdates ran, so no fix arrives after the
        // views are gone.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroyView();
    }

    /**
     * Must run before setupMap, which makes clusterManager the map's marker click listener so taps
     * reach onClusterClick and onClusterItemClick.
     */
    private void setupClusterManager() {
        clusterManager = new ClusterManager<>(requireContext(), googleMap);
        renderer = new StoreClusterRenderer(getContext(), googleMap, clusterManager);
        clusterManager.setRenderer(renderer);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
    }

    /**
     * Both camera helpers use zoom 13; this one jumps, and animateCameraTo animates.
     */
    private void moveCameraTo(LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
    }

    private void animateCameraTo(LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
    }

    /**
     * Starts at DEFAULT_LOCATION without animation, keeps zoom at 10 or closer, registers the
     * camera listeners, then starts the location chain.
     */
    private void setupMap() {
        moveCameraTo(DEFAULT_LOCATION);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnCameraIdleListener(this);
        googleMap.setMinZoomPreference(10f);
        googleMap.setOnCameraMoveStartedListener(this);
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationFlow();
        } else {
            // Request code 217 is matched in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 217);
        }
    }

    /**
     * Asks for one high-accuracy fix (setNumUpdates(1), 200 ms interval), but first checks device
     * settings for that request; setAlwaysShow makes the resolution dialog available. Success
     * leads to startLocationUpdates, and failure leads to handleLocationError.
     */
    private void startLocationFlow() {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(requireActivity());
        LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(200).setNumUpdates(1);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .setAlwaysShow(true)
                .setNeedBle(true);
        SettingsClient settingsClient = LocationServices.getSettingsClient(requireActivity());
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnSuccessListener((result) -> startLocationUpdates(client, request, result));
        task.addOnFailureListener(requireActivity(), exception -> handleLocationError(exception));
    }

    private void startLocationUpdates(FusedLocationProviderClient client, LocationRequest request, LocationSettingsResponse response) {
        locationClient = client;
        // The callback is kept in locationCallback so onDestroyView can unregister it; results
        // arrive on the main looper, so UI updates inside it run on the main thread.
        client.requestLocationUpdates(request, locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // No location available: shows DEFAULT_LOCATION and loads its stores.
                if (!locationAvailability.isLocationAvailable()) {
                    showDefaultLocation();
                }
            }

            @Override
            public void onLocationResult(@Nullable LocationResult result) {
                super.onLocationResult(result);
                // The first non-null result is used once, and then the callback unregisters
                // itself.
                if (result != null) {
                    onLocationReceived(result);
                    addPositionMarker(result);
                    client.removeLocationUpdates(this);
                }
            }
        }, requireContext().getMainLooper());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        setupClusterManager();
        setupMap();
    }

    /**
     * Fills and shows the detail panel, enables next, then selects and tracks the store. The
     * distance shown is whatever lastDistance holds when the details are written, or 0 with none
     * yet; updateDistance is requested only once a user location exists. Returning false lets the
     * map's default marker-click behaviour run too.
     */
    @Override
    public boolean onClusterItemClick(StoreClusterItem item) {
        if (userLocation != null) {
            presenter.updateDistance(userLocation, item.getPosition());
        }
        containerDetail.setVisibility(View.VISIBLE);
        extendCloseButtonTouchArea();
        showStoreDetails(item, lastDistance != null ? lastDistance : 0);
        nextButton.setEnabled(true);
        selectStore(item);
        trackStoreSelected();
        return false;
    }

    /**
     * The presenter gets the cluster and can answer through moveCamera; returning true consumes
     * the click.
     */
    @Override
    public boolean onClusterClick(Cluster<StoreClusterItem> cluster) {
        presenter.showClusters(cluster);
        return true;
    }

    @Override
    public void moveCamera(LatLngBounds bounds, int padding) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Captured before the camera moves, so onCameraIdle can tell whether the new center left
        // the old view.
        visibleBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            cameraMovedByUser = true;
        }
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        return buildAnalyticsEvent("Lean:Attivazione:Edicola", "Scelta edicola");
    }

    /**
     * Camera position whose zoom was last handled; null until the first idle.
     */
    private final CameraPosition[] lastCameraPosition = new CameraPosition[]{null};

    @Override
    public void onCameraIdle() {
        LatLng center = googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
        CameraPosition position = googleMap.getCameraPosition();
        // First idle or a changed zoom: recluster and drop any selection. Going from zoom 13 to 14
        // hides the panel; a pan at zoom 13 does not.
        if (lastCameraPosition[0] == null || lastCameraPosition[0].zoom != position.zoom) {
            lastCameraPosition[0] = googleMap.getCameraPosition();
            clusterManager.cluster();
            if (selectedStore != null) {
                renderer.getMarker(selectedStore).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_locator_no_clicked));
                selectedStore = null;
                containerDetail.setVisibility(View.GONE);
                nextButton.setEnabled(false);
            }
        }
        // Reloads only when stores are loaded, the user dragged, and the new center lies outside
        // the area visible when the drag began. Old items and the selection are cleared before
        // loading around the new center.
        if (storesPending && !visibleBounds.contains(center) && cameraMovedByUser) {
            clusterManager.clearItems();
            selectedStore = null;
            containerDetail.setVisibility(View.GONE);
            nextButton.setEnabled(false);
            storesPending = false;
            cameraMovedByUser = false;
            presenter.loadStoresNear(center);
        }

        // During a restore, once the saved store's marker is rendered it is clicked
        // programmatically so its details show.
        if (selectedFromSaved && renderer.getMarker(saveDataModel.getStoreSelected()) != null) {
            onClusterItemClick(saveDataModel.getStoreSelected());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result (fine location) is checked; a denial or any other request
        // code shows DEFAULT_LOCATION.
        if (requestCode == 217 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationFlow();
        } else {
            showDefaultLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Outcome of the settings dialog from handleLocationError: acceptance reruns the whole
        // location flow, and refusal falls back to DEFAULT_LOCATION.
        if (requestCode == 218) {
            if (resultCode == requireActivity().RESULT_OK) {
                startLocationFlow();
            } else {
                showDefaultLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this step with the host's step indicator, when the host provides one, and
        // redraws it.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
        }

        // A selection left from before clears every cluster item and the panel; no stores show
        // until showStores adds more.
        if(selectedStore != null) {
            clusterManager.clearItems();
            clusterManager.cluster();
            containerDetail.setVisibility(View.GONE);
            selectedStore = null;
            nextButton.setEnabled(false);
        }
    }

    /**
     * Runs with userLocation already set. With a saved store that has a position, that store alone
     * is shown and selected first, the camera animates to it and nearby stores load;
     * selectedFromSaved then makes showStores skip its duplicate and onCameraIdle click it.
     * Otherwise the camera and the store load center on the user.
     */
    public void restoreSavedStore() {
        saveDataModel = listener.getSaveData(TAG, listener.getFlowKey());
        LatLng userPosition = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
        if (saveDataModel != null && saveDataModel.getStoreSelected() != null && saveDataModel.getStoreSelected().getPosition() != null) {
            clusterManager.clearItems();
            clusterManager.addItem(saveDataModel.getStoreSelected());
            clusterManager.cluster();
            selectedStore = saveDataModel.getStoreSelected();
            storesPending = true;
            selectedFromSaved = true;
            animateCameraTo(saveDataModel.getStoreSelected().getPosition());
            presenter.loadStoresNear(saveDataModel.getStoreSelected().getPosition());
        } else {
            animateCameraTo(userPosition);
            presenter.loadStoresNear(userPosition);
        }
    }

    /**
     * Replaces the presenter created in onCreate.
     */
    @Override
    public void onResult(StoreLocatorPresenter presenter) {
        this.presenter = presenter;
    }
}
