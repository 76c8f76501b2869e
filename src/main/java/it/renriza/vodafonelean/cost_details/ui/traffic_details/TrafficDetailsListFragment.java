/*
 * Shows a list of cost details filtered by date range, traffic type and roaming, with an empty
 * state, a filter-count badge, paging and pull-to-refresh. The host activity must implement
 * TrafficDetailsListFragmentListener. It is asked for data on start, on refresh, on paging and on
 * filter clicks, and it hands lists back through showDetails. showDetails keeps the full list,
 * builds the adapter and the scroll and refresh handlers, then calls applyFilters, which reads the
 * current selection from the CostDetailFilters singleton and pushes the kept items into the
 * adapter. The filter selection is shared state: initViews resets it to defaults, and the list
 * follows a new selection only when applyFilters runs again.
 */
package it.renriza.vodafonelean.cost_details.ui.traffic_details;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.PaginationScrollListener;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.data.cost_details.CostDetailFilters;
import it.renriza.vodafonelean.data.cost_details.TrafficDetailFiltersEnum;
import it.renriza.vodafonelean.util.DateUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrafficDetailsListFragment extends BaseFragment implements CountProvider {

    /**
     * Created in showDetails only for a non-empty list, so it stays null until a non-empty list
     * has arrived; applyFilters writes its result into it.
     */
    private TrafficDetailsAdapter adapter;
    //RECYCLER
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.traffic_details_recyclerview)
    RecyclerView trafficDetailsRecyclerView;

    //LABELS AND BUTTONS
    @BindView(R.id.no_moviments_container)
    ConstraintLayout noMovimentsContainer;
    /**
     * Clicks on this button are throttled and forwarded to the listener in initViews.
     */
    @BindView(R.id.filter_button)
    RelativeLayout filterButton;
    /**
     * Made visible only when CostDetailFilters reports a default filter count above zero.
     */
    @BindView(R.id.filter_number_container)
    FrameLayout filterNumberContainer;
    @BindView(R.id.filter_number_text)
    TextView filterNumberLabel;

    /**
     * The unfiltered list from the last showDetails call; applyFilters always starts from it, so
     * filtering never compounds across calls.
     */
    private List<CostDetail> details;
    /**
     * Set in onAttach and cleared in onDetach; every callback here dereferences it, so they must
     * run while the fragment is attached.
     */
    private TrafficDetailsListFragmentListener listener;
    /**
     * The copy made by copyToList; showDetails gives this copy, not the caller's list, to the new
     * adapter as its starting items.
     */
    private List<CostDetail> filteredDetails;


    /**
     * Copies element by element into a fresh LinkedList, stores it in filteredDetails and returns
     * it; a null list throws NullPointerException in the loop.
     */
    private List<CostDetail> copyToList(List<CostDetail> list) {
        filteredDetails = new LinkedList<>();
        for (CostDetail detail : list) {
            filteredDetails.add(detail);
        }

        return filteredDetails;
    }

    /**
     * The Bundle is attached empty; no arguments are put in it.
     */
    public static TrafficDetailsListFragment newInstance() {
        TrafficDetailsListFragment fragment = new TrafficDetailsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the empty-state container and the swipe container so that exactly one of them is
     * visible.
     */
    private void setEmptyState(boolean emptyState) {
        noMovimentsContainer.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        swipeContainer.setVisibility((emptyState) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initViews() {

        // Resets the shared selection before asking for data, so any later applyFilters reads the
        // default selection rather than an earlier one.
        CostDetailFilters.getInstance().initDefaults();
        // Needs listener to be set, so this must run after onAttach.
        listener.onRefresh();

        // throttleFirst passes the first click and drops further clicks for the next 1000 ms; two
        // taps 300 ms apart open the filter once.
        RxView.clicks(filterButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onFilterClicked();
                    }
                });

    }

    /**
     * Rebuilds the visible list from details using the current CostDetailFilters selection, then
     * updates the empty state and the badge. An item is kept when its date is in the selected
     * range, the filter for its type is selected (CALL for VOCE, DATA for DATI, SMS, OTHER), and
     * either FOREIGN is selected and it is roaming or ITALY is selected and it is not. Example: a
     * roaming VOCE item with CALL and ITALY selected but not FOREIGN is dropped; selecting FOREIGN
     * as well keeps it.
     */
    public void applyFilters() {
        List<CostDetail> result = new LinkedList<>();
        // A null or empty list skips filtering, shows the empty state and hides the badge.
        if (details != null && details.size() > 0) {

            CostDetailFilters filterSingleton = CostDetailFilters.getInstance();

            for (CostDetail detail : details) {
                // Items dated outside the range are dropped before their type is looked at.
                if (DateUtils.isInRange(detail.getDate(), CostDetailFilters.getInstance().getStartDate(), CostDetailFilters.getInstance().getEndDate())) {
                    // Any type outside the four cases falls to default and is never shown.
                    switch (detail.getType()) {
                        case VOCE:

                            if (filterSingleton.isSelected(TrafficDetailFiltersEnum.CALL)) {

                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.FOREIGN)) {
                                    // contains compares with equals, so an item equal to one
                                    // already kept is added only once.
                                    if (detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.ITALY)) {
                                    if (!detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                            }
                            break;
                        case DATI:

                            if (filterSingleton.isSelected(TrafficDetailFiltersEnum.DATA)) {

                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.FOREIGN)) {
                                    if (detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.ITALY)) {
                                    if (!detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                            }
                            break;
                        case SMS:
                            if (filterSingleton.isSelected(TrafficDetailFiltersEnum.SMS)) {

                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.FOREIGN)) {
                                    if (detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.ITALY)) {
                                    if (!detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                            }
                            break;
                        case OTHER:
                            if (filterSingleton.isSelected(TrafficDetailFiltersEnum.OTHER)) {

                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.FOREIGN)) {
                                    if (detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                                if (filterSingleton.isSelected(TrafficDetailFiltersEnum.ITALY)) {
                                    if (!detail.isRoaming() && !result.contains(detail))
                                        result.add(detail);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            if (result.size() > 0) {
                adapter.setItems(result);
                // Inside this branch the argument is always false, so the list is shown and the
                // empty container is hidden.
                setEmptyState(!(result.size() > 0));
                // The badge shows the count only when it is above zero. At zero, it is hidden.
                if (filterSingleton.getDefaultFilterCount() > 0) {
                    filterNumberContainer.setVisibility(View.VISIBLE);
                    filterButton.setVisibility(View.VISIBLE);
                    filterNumberLabel.setText("" + filterSingleton.getDefaultFilterCount());
                } else {
                    filterNumberContainer.setVisibility(View.GONE);
                }
            } else {

                // When nothing passes, the adapter keeps its previous items; they are hidden
                // behind the empty state, not cleared.
                setEmptyState(true);
                if (filterSingleton.getDefaultFilterCount() > 0) {
                    filterNumberContainer.setVisibility(View.VISIBLE);
                    filterButton.setVisibility(View.VISIBLE);
                    filterNumberLabel.setText("" + filterSingleton.getDefaultFilterCount());
                } else {
                    filterNumberContainer.setVisibility(View.GONE);
                }
            }
        } else {

            setEmptyState(true);
            filterNumberContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a context that implements the listener is accepted; attaching to any other context
        // throws RuntimeException.
        if (context instanceof TrafficDetailsListFragmentListener) {
            listener = (TrafficDetailsListFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement TrafficDetailsListFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a page view under the fixed page name; this runs once per onCreate, not on each
        // resume.
        trackAdformPage("DettaglioTraffico");

        getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_traffic_details_list);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // From here until the next onAttach, listener is null, and callbacks that use it must not
        // run in that window.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Entry point for new data from the host. details must not be null, since its size is read and
     * copyToList iterates it. A non-empty list rebuilds the adapter, layout manager, paging and
     * refresh handlers on every call and ends in applyFilters; an empty list shows the empty state
     * and the filter button.
     */
    public void showDetails(List<CostDetail> details) {
        this.details = details;
        copyToList(details);
        if (details.size() > 0) {

            // The adapter gets the copy from copyToList and the same listener the host supplied.
            adapter = new TrafficDetailsAdapter(getActivity(), filteredDetails, listener);
            trafficDetailsRecyclerView.setAdapter(adapter);

            LinearLayoutManager myLayoutManager = new LinearLayoutManager(getContext());
            trafficDetailsRecyclerView.setLayoutManager(myLayoutManager);
            // attached to the recycler view, replacing the one from an earlier call
            trafficDetailsRecyclerView.clearOnScrollListeners();
            // onLoadMore forwards the page number to the host through onPageScrolled; the
            // numbering comes from PaginationScrollListener.
            trafficDetailsRecyclerView.addOnScrollListener(new PaginationScrollListener(myLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                    listener.onPageScrolled(page);

                }
            });

            // refresh is disabled when the masked numbers filter is selected
            if (!CostDetailFilters.getInstance().isSelected(TrafficDetailFiltersEnum.MASKED_NUMBERS)) {

                // Re-enabled on each call, because an earlier call made with MASKED_NUMBERS
                // selected disables it.
                swipeContainer.setEnabled(true);

                //adding swipe behavior
                swipeContainer.setColorSchemeResources(R.color.color_primary_dark, R.color.color_accent);
                if (swipeContainer != null) {

                    // The refresh listener is replaced on every call, so only one is active at a
                    // time.
                    swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The spinner is cleared on a fixed timer, not when new data arrives.
                            listener.onRefresh();
                            // hide the refresh indicator after 2s
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Handler() binds to the Looper of the thread that creates it,
                                    // here the main thread where onRefresh is delivered, so this
                                    // reset runs on the UI thread.
                                    swipeContainer.setRefreshing(false);
                                }
                            }, 2000);
                        }
                    });
                }
            } else {
                swipeContainer.setEnabled(false);
            }

            // Filtering runs last because applyFilters writes its result into the adapter created
            // above.
            applyFilters();
        } else {
            setEmptyState(true);
            // The filter button stays visible with no data, so the filters can still be changed.
            filterButton.setVisibility(View.VISIBLE);
            if (CostDetailFilters.getInstance().getDefaultFilterCount() > 0) {
                filterNumberContainer.setVisibility(View.VISIBLE);
                filterButton.setVisibility(View.VISIBLE);
                filterNumberLabel.setText("" + CostDetailFilters.getInstance().getDefaultFilterCount());
            }
        }
    }

    @Override
    public int getTitleRes() {
        // String resource used as this fragment's title.
        return R.string.traffic_details;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface TrafficDetailsListFragmentListener {
        /**
         * The listener is passed to the adapter, so item events can reach the host through it.
         */
        void onDetailSelected(CostDetail detail);

        /**
         * Called from initViews at start and from each pull-to-refresh.
         */
        void onRefresh();

        /**
         * Receives the page number reported by PaginationScrollListener.
         */
        void onPageScrolled(int number);

        /**
         * Called at most once per 1000 ms window of button clicks.
         */
        void onFilterClicked();

    }

    @Override
    protected String getTrackingPageName() {
        // Fixed tracking name returned to BaseFragment.
        return "Lean:DettaglioTraffico";
    }
}
