/*
 * Landing page of the cost details section, made of a list of recent movements, a traffic-details
 * entry and an optional no-results state. newInstanceWithNoResults stores the flag in the
 * arguments and onCreate reads it back. initViews then uses it to replace the list and its title
 * with the no-results layout, and forwards throttled taps on the traffic-details layout to the
 * host. The host must implement Listener, which onAttach checks. setMovements needs the views
 * already bound, because it installs a fresh adapter over a copy of the list on the bound
 * RecyclerView.
 */
package it.renriza.vodafonelean.cost_details.ui.landing;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CostDetailsLandingFragment extends BaseFragment implements CountProvider{

    //region [CONSTANTS]
    private static final String NO_RESULTS = "NO_RESULTS";
    //endregion

    //region [INTERFACE & LISTENERS]
    public interface Listener {
        public void onTrafficDetailsClick();
    }

    /**
     * Set from the host context in onAttach and cleared in onDetach.
     */
    private Listener listener;
    //endregion

    //region [DATA]
    @BindView(R.id.title_layout)
    ViewGroup titleLayout;

    @BindView(R.id.traffic_details_layout)
    ViewGroup layoutTrafficDetails;

    @BindView(R.id.no_results_layout)
    ViewGroup noResultsLayout;

    @BindView(R.id.cost_details_recyclerview)
    RecyclerView lastsMovimentsRecyclerView;

    private CostDetailsLandingAdapter adapter;

    private List<LastMovimentModel> movements;

    /**
     * Builds a new LinkedList holding the same element references, so later adds or removes on the
     * caller's list do not reach the adapter; null or empty input gives an empty list.
     */
    private List<LastMovimentModel> copyMovements(List<LastMovimentModel> toCopy) {
        List<LastMovimentModel> copy = new LinkedList<>();

        if (toCopy!=null&&toCopy.size()>0) {
            for (int i = 0; i < toCopy.size(); i++) {
                copy.add(toCopy.get(i));
            }
        }
        return copy;
    }
    //endregion

    //region [CONSTRUCTOR]
    public static CostDetailsLandingFragment newInstance() {
        // Default factory: the list is shown and the no-results layout stays hidden.
        return newInstanceWithNoResults(false);
    }

    public static CostDetailsLandingFragment newInstanceWithNoResults(boolean noResults){
        CostDetailsLandingFragment landingFragment = new CostDetailsLandingFragment();

        Bundle arg = new Bundle();
        arg.putBoolean(NO_RESULTS, noResults);
        landingFragment.setArguments(arg);

        return landingFragment;
    }
    //endregion

    public void setTrafficEnabled(boolean isEnabled) {
        // A disabled entry is shown dimmed to 25% opacity; an enabled one is fully opaque.
        layoutTrafficDetails.setAlpha(isEnabled ? 1f : 0.25f);
        layoutTrafficDetails.setEnabled(isEnabled);
    }

    //region [BASE METHODS]
    boolean noResults = false;

    @Override
    protected void initViews() {
        // With no results, the empty-state layout takes the place of both the list and its title;
        // GONE also frees the space they would have used.
        if(noResults){
            noResultsLayout.setVisibility(View.VISIBLE);
            lastsMovimentsRecyclerView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);

        }

        // clicks on the traffic details layout, throttled to one per second
        RxView.clicks(layoutTrafficDetails)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The host was checked in onAttach to implement Listener before this can
                        // run.
                        listener.onTrafficDetailsClick();
                    }
                });

    }

    public void setMovements(List<LastMovimentModel> movements) {
        // The field keeps the caller's reference, while the adapter receives a copy of it.
        this.movements = movements;
        adapter = new CostDetailsLandingAdapter(getContext(), copyMovements(this.movements));
        lastsMovimentsRecyclerView.setAdapter(adapter);
        // Each call installs a new adapter and layout manager, replacing the previous ones instead
        // of updating them in place.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        lastsMovimentsRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a context that does not implement Listener fails at once with a
        // RuntimeException.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CostDetailsLandingFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            noResults = getArguments().getBoolean(NO_RESULTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view binding are left to the base class, with this fragment's layout.
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_cost_details_landing);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getTitleRes() {
        return R.string.cost_detail_title;
    }

    //endregion

    @Override
    protected String getTrackingPageName() {
        // Page name that this fragment supplies for tracking.
        return "Lean:SpesaETraffico";
    }
}
