/*
 * Hosts the cost details screen: a landing fragment, with a traffic list and an item detail
 * fragment pushed on the back stack above it. Toolbar clicks, back presses and fragment listener
 * events go to the injected presenter. The presenter then calls the view methods here to switch
 * fragments, show data, show loading or open other screens. Data from the presenter reaches a
 * fragment only when the top fragment has the expected type; otherwise it is dropped. The
 * presenter must be injected in onCreate before start(), since every listener and back press goes
 * through it.
 */
package it.renriza.vodafonelean.cost_details;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import io.reactivex.functions.Consumer;
import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.SideMenuItemEnum;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.cost_details.ui.filter.FilterActivity;
import it.renriza.vodafonelean.cost_details.ui.landing.CostDetailsLandingFragment;
import it.renriza.vodafonelean.cost_details.ui.traffic_details.TrafficDetailsItemSelectedFragment;
import it.renriza.vodafonelean.cost_details.ui.traffic_details.TrafficDetailsListFragment;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.data.cost_details.CostDetailFilters;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;
import it.renriza.vodafonelean.data.cost_details.TrafficDetailFiltersEnum;
import it.renriza.vodafonelean.data.source.LeanApiConstants;
import it.renriza.vodafonelean.splash.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CostDetailsActivity extends BaseActivity
  implements CostDetailsView, CostDetailsLandingFragment.Listener, TrafficDetailsListFragment.TrafficDetailsListFragmentListener, TrafficDetailsItemSelectedFragment.TrafficDetailsItemSelectedListener, Marker
{

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;
    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.cost_details_fragment_container)
    FrameLayout fragmentContainer;
    /**
     * Set by the component's injector during onCreate, or through onResult. It is null until then,
     * which is why onDestroy checks it.
     */
    CostDetailsPresenter presenter;

    /**
     * Returns the fragment on top of the container: the landing, the list or the item detail. It
     * is null before any fragment is committed there.
     */
    private Fragment currentFragment()
    {
        return getSupportFragmentManager().findFragmentById(R.id.cost_details_fragment_container);
    }

    /**
     * Used for every screen pushed on top of the landing fragment. It switches the toolbar to the
     * back icon, makes the menu button invisible, and takes the title from
     * the new fragment when it is a CountProvider.
     */
    private void showFragment(Fragment fragment, String tag)
    {
        backbutton.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        menuButton.setVisibility(View.INVISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
        // The previous fragment is hidden rather than replaced, so popping the back stack shows it
        // again with its state. The container must already hold a fragment.
        transaction.hide(currentFragment());
        transaction.add(R.id.cost_details_fragment_container, fragment, tag);
        // Each pushed screen adds exactly one back stack entry. handleBack counts these entries to
        // tell when it is returning to the landing.
        transaction.addToBackStack(null);
        transaction.commit();
        if ((fragment instanceof CountProvider))
            setPageTitle(((CountProvider)fragment).getTitleRes());
    }

    // A title of 0 clears the page title
    private void setPageTitle(int titleRes)
    {
        if (titleRes == 0)
            this.pageTitle.setText("");
        else if (getString(titleRes) != null)
            this.pageTitle.setText(getString(titleRes));
        else
            this.pageTitle.setText(titleRes);
    }

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, CostDetailsActivity.class));
    }

    @Override
    public void closeScreen()
    {
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
    }

    @Override
    public ViewGroup getErrorPageContainer()
    {
        return this.fragmentContainer;
    }

    @Override
    protected ViewGroup getRootContainer()
    {
        return this.rootViewGroup;
    }

    @Override
    protected void initViews()
    {
        this.backbutton.setVisibility(View.VISIBLE);
        setPageTitle(R.string.cost_detail_title);
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
        // The landing fragment is added only when the inflated layout actually contains the
        // container.
        if (findViewById(R.id.cost_details_fragment_container) != null)
        {
            CostDetailsLandingFragment landingFragment = CostDetailsLandingFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // There is no enter animation for the first screen, and replace drops any fragment
            // already in the container.
            transaction.setCustomAnimations(0, R.anim.fade_out);
            transaction.replace(R.id.cost_details_fragment_container, landingFragment, "COST_DETAILS_LAND_FRAG");
            transaction.commit();
        }
        // throttleFirst passes only the first click in each 1000 ms window, so a fast double tap
        // on the arrow pops one screen, not two.
        RxView.clicks(this.backbutton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object click)
            {
                CostDetailsActivity.this.presenter.onBack();
            }
        });
    }

    @Override
    public void handleBack()
    {
        // Reached from both the toolbar arrow and the system back button, always through
        // presenter.onBack.
        hideHeader();
        // With one entry left, this pop returns to the landing. The menu button hidden by
        // showFragment and the side menu locked by showTrafficList are restored first.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
        {
            this.menuButton.setVisibility(View.VISIBLE);
            super.unlockSideMenu();
        }
        // The base onBackPressed pops the top entry, or finishes the activity when nothing is
        // stacked. Calling this class's own onBackPressed instead would loop back into the
        // presenter.
        super.onBackPressed();
        // Once the stack is empty, the slide-to-left transition is set, the same one closeScreen
        // uses.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0)
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
        // Only a CountProvider fragment updates the title; for any other fragment the previous
        // title stays.
        if ((currentFragment() instanceof CountProvider))
            setPageTitle(((CountProvider)currentFragment()).getTitleRes());
    }

    @Override
    public void onBackPressed()
    {
        // System back is routed through the presenter as well, which ends in handleBack.
        this.presenter.onBack();
    }

    @Override
    public void onDetailSelected(CostDetail costDetail)
    {
        this.presenter.onItemSelected(costDetail);
    }

    @Override
    public void onFilterClicked()
    {
        this.presenter.onFilterRequested();
    }

    @Override
    public void onPageScrolled(int position)
    {
        this.presenter.applyFilter(position);
    }

    @Override
    public void onRefresh()
    {
        this.presenter.loadTrafficDetails();
    }

    @Override
    public void onTrafficDetailsClick()
    {
        this.presenter.openTrafficList();
    }

    @Override
    public void openFilters()
    {
        FilterActivity.startForResult(this);
    }

    @Override
    public void openSplash()
    {
        SplashActivity.start27(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the filter's request code is handled. resultCode and data are ignored, and the filter state
        // is read from CostDetailFilters.
        if (requestCode == LeanApiConstants.OPEN_FILTER_ACTIVITY)
        {
            // If neither FREE nor MASKED_NUMBERS is selected and the filters report a different
            // size, the visible list filters itself without a new request. That branch casts the
            // top fragment, so the list screen must be showing. Otherwise the data is reloaded;
            // for example, selecting FREE changes the data type sent with the request.
            if ((!CostDetailFilters.getInstance().isSelected(TrafficDetailFiltersEnum.FREE)) && (!CostDetailFilters.getInstance().isSelected(TrafficDetailFiltersEnum.MASKED_NUMBERS)))
            {
                if (CostDetailFilters.getInstance().hasDifferentSize())
                    ((TrafficDetailsListFragment)currentFragment()).applyFilters();
                else
                    this.presenter.loadTrafficDetails();
            }
            else
                this.presenter.loadTrafficDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setAdformUser("SpesaTraffico");
        setContentView(R.layout.activity_cost_details);
        // The component builds the presenter with this activity as its view and stores it in the
        // presenter field. start() must follow the injection, or the presenter is still null.
        DaggerCostDetailsComponent.Builder builder = DaggerCostDetailsComponent.builder();
        builder.module(new CostDetailsModule(this));
        builder.component(VodafoneLeanApp.getInstance(this).getDataSource());
        builder.build().inject(this);
        // Starts loading the last movements shown on the landing.
        this.presenter.start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-selects this screen's side menu entry on every resume, including a return from the
        // filter screen.
        selectMenuItem(SideMenuItemEnum.COSTDETAIL);
    }

    @Override
    protected void onDestroy()
    {
        // Clears the presenter's pending requests so no result reaches this destroyed view.
        if (this.presenter != null)
            this.presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setHeaderVisible(boolean visible)
    {
        Fragment fragment = currentFragment();
        // Only the landing fragment has the traffic toggle; on any other screen the call has no
        // effect.
        if ((fragment instanceof CostDetailsLandingFragment))
            ((CostDetailsLandingFragment)fragment).setTrafficEnabled(visible);
    }

    @Override
    public void onAccountSelected(PhoneAccount account)
    {
        super.onAccountSelected(account);
        // The presenter responds to any account change by closing this screen.
        this.presenter.onAccountChanged(account);
    }

    @Override
    public void showEmptyLanding()
    {
        if (findViewById(R.id.cost_details_fragment_container) != null)
        {
            // Swaps in the no-results variant of the landing under the same tag the normal landing
            // uses.
            CostDetailsLandingFragment landingFragment = CostDetailsLandingFragment.newInstanceWithNoResults(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.fade_out);
            transaction.replace(R.id.cost_details_fragment_container, landingFragment, "COST_DETAILS_LAND_FRAG");
            transaction.commit();
        }
    }

    @Override
    public void showItemDetails(CostDetail costDetail)
    {
        showFragment(TrafficDetailsItemSelectedFragment.newInstance(costDetail), "TRAFFIC_DETAILS_ITEM_SELECED_FRAG");
    }

    @Override
    public void showLastMovements(List<LastMovimentModel> movements)
    {
        // Movements that arrive after the user has left the landing are dropped.
        if ((currentFragment() instanceof CostDetailsLandingFragment))
            ((CostDetailsLandingFragment)currentFragment()).setMovements(movements);
    }

    @Override
    public void hideLoading()
    {
        setLoading2(false);
    }

    @Override
    public void showLoading()
    {
        setLoading2(true);
    }

    @Override
    public void showLoginDialog()
    {
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        builder.setMessageRes(R.string.cost_details_bottom_message);
        builder.setGravity(Gravity.CENTER);
        builder.setSwipeToDismiss(true);
        builder.setActionRes(R.string.login, new MessageSnackbar.ActionListener()
        {
            @Override
            public void onActionClick(MessageSnackbar snackbar)
            {
                // The action calls the base openLogin(), not openSplash().
                CostDetailsActivity.this.openLogin();
            }
        });
        // Stored in the inherited currentSnackbar field, so it can be reached after it is shown.
        this.currentSnackbar = builder.build();
        this.currentSnackbar.show();
    }

    @Override
    public void showTrafficDetails(List<CostDetail> details)
    {
        if ((currentFragment() instanceof TrafficDetailsListFragment))
            ((TrafficDetailsListFragment)currentFragment()).showDetails(details);
    }

    @Override
    public void showTrafficList()
    {
        // The side menu stays locked while the list or a detail is open; handleBack unlocks it
        // when only one entry is left.
        super.lockSideMenu();
        showFragment(TrafficDetailsListFragment.newInstance(), "COST_DETAILS_TRAFFIC_LIST_FRAG");
    }

    @Override
    public boolean isSecureScreen()
    {
        return true;
    }

    @Override
    protected boolean isSideMenuEnabled()
    {
        return true;
    }

    @Override
    public void onResult(CostDetailsPresenter data) {
        // A second way to receive the presenter, through the Callback interface that
        // CostDetailsView extends.
        presenter = data;
    }
}
