/*
 * Shows the list of recent movements passed in through the launching intent, on a full-screen page
 * with a close button instead of a back arrow. onCreate reads the serialized list from the extras
 * under "COST_DETAIL_ARG" before setting the content view. initViews passes that list reference to
 * a CostDetailsLandingAdapter on a vertical LinearLayoutManager, adds a scroll listener, and wires
 * pull-to-refresh. Slide animations are set on entry and on pause, so the page rises from the
 * bottom and drops back down when left.
 */
package it.renriza.vodafonelean.cost_details.ui.landing;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ui.PaginationScrollListener;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;

import java.util.List;

public class CostDetailLastMovementsActivity extends BaseActivity {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;

    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;

    @BindView(R.id.page_title)
    TextView pageTitle;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.cost_details_recyclerview)
    RecyclerView lastsMovimentsRecyclerView;

    private CostDetailsLandingAdapter adapter;

    /**
     * Filled from the intent extras in onCreate and left null when the intent has no extras, in
     * which case the adapter reports zero items.
     */
    private List<LastMovimentModel> movements;

    private PaginationScrollListener scrollListener;

    //region [SETTERS]

    @SuppressWarnings({"all"})
    private void setPageTitle(int stringResID) {
        // A zero resource id means no title, so the text is cleared instead of resolving a string.
        if (stringResID == 0) {
            pageTitle.setText("");
        } else if (getString(stringResID) != null) {
            pageTitle.setText(getString(stringResID));
        } else {
            pageTitle.setText(stringResID);
        }
    }
    //endregion

    //region [BASE METHODS]
    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        // The back arrow becomes a close icon, and the menu icon is made INVISIBLE rather than
        // GONE, so it still takes its toolbar space and the title does not shift.
        backbutton.setImageDrawable(getResources().getDrawable(R.drawable.close_black));
        backbutton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.INVISIBLE);

        setPageTitle(R.string.last_movements);

        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);

        // The adapter gets the same list reference read in onCreate, not a copy; a null list shows
        // no rows.
        adapter = new CostDetailsLandingAdapter(this, movements);
        lastsMovimentsRecyclerView.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        lastsMovimentsRecyclerView.setLayoutManager(mLayoutManager);
        scrollListener = new PaginationScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            }
        };
        lastsMovimentsRecyclerView.addOnScrollListener(scrollListener);

        swipeContainer.setColorSchemeResources(R.color.color_primary_dark,
                R.color.color_accent);

        if (swipeContainer != null) {
            // A pull only shows the spinner: the posted runnable clears it after 2000 ms, and the
            // list data stays as it was.
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeContainer.setRefreshing(false);
                        }
                    }, 2000);
                }
            });
        }
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onCloseClick() {
        // Delegates to the superclass back handling; the view binding routes toolbar arrow taps
        // here.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Unchecked cast of the serialized extra; a value of another type stored under this
            // key would throw ClassCastException here.
            movements = (List<LastMovimentModel>) b.getSerializable("COST_DETAIL_ARG");
        }

        setContentView(R.layout.activity_cost_detail_last_movements);
        // Entry transition: the page slides up from the bottom while the previous one stays still.
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move);
    }
    //endregion

    @Override
    protected void onPause() {
        super.onPause();
        // Exit transition that mirrors the entry, sliding the page down whenever it pauses.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
