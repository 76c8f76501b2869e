/*
 * Hosts the restart flow, driven by a RestartPresenter in a view/presenter split. onCreate builds
 * a RestartComponent that injects the presenter, then either starts it fresh or restores it from a
 * PhoneAccount passed as an intent extra. The activity implements RestartView to receive the
 * presenter's results. initViews places RestartLandingFragment in the container, and offer lists
 * and popups are forwarded to it while it is the fragment shown. System and toolbar back presses
 * both go to the presenter; onBackNavigated performs the actual back step.
 */
package it.renriza.vodafonelean.restart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.active_offer.ui.change_offer.AvailableOfferAdapter;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.recharge.RechargeActivity;
import it.renriza.vodafonelean.restart.ui.RestartLandingFragment;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.List;

public class RestartActivity extends BaseActivity
        implements
        RestartView,
        RestartLandingFragment.RestartLandingFragmentListener,
        Marker, AvailableOfferAdapter.OfferSelectListener {

    /**
     * Intent extra key written by start and read in onCreate.
     */
    private static final String RESTART_ARG = "RESTART_ARG";

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;
    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Assigned by RestartInjector during component.inject, and overwritten by onResult if that is
     * called later.
     */
    RestartPresenter presenter;

    /**
     * Callback hook through which the presenter reference can be handed to the view; it replaces
     * the injected instance.
     */
    @Override
    public void onResult(RestartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart);

        // The module keeps this activity as the RestartView. inject must finish before the
        // presenter calls below, or presenter is still null.
        RestartComponent component = RestartComponentImpl.builder()
                .module(new RestartModule(this))
                .dataSource(VodafoneLeanApp.getInstance(this).getDataSource())
                .build();
        component.inject(this);

        Intent intent = getIntent();
        // An extra from start means restoring around that account; without one, the presenter
        // begins from scratch.
        if (intent.hasExtra(RESTART_ARG)) {
            PhoneAccount activeAccount = intent.getParcelableExtra(RESTART_ARG);
            presenter.restore(activeAccount);
        } else {
            presenter.start();
        }
    }

    @Override
    protected boolean isSideMenuEnabled() {
        // Disable the side menu
        return false;
    }

    @Override
    public void onOfferSelected(OfferSummary offerSummary) {
        ActiveOfferActivity.startWithResumeModel(this, offerSummary);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        // If the layout has no container, no fragment is added and the page title is left
        // untouched.
        if (findViewById(R.id.restart_fragment_container) != null) {
            RestartLandingFragment fragment = new RestartLandingFragment();
            // Navigate to the fragment
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // An enter animation of 0 means none; fade_out plays on any fragment being replaced.
            transaction.setCustomAnimations(0, R.anim.fade_out);
            // replace without addToBackStack, so a back press never pops back to an empty
            // container.
            transaction.replace(R.id.restart_fragment_container, fragment, "RESTART_LANDING_TAG");
            transaction.commit();
            // Refresh the toolbar
            setPageTitle(fragment.getTitleRes());
        }
        backbutton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.INVISIBLE);

        // Slides this screen in from the left while the previous one stays still; onBackNavigated
        // plays the mirror animation on exit.
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
    }

    @Override
    public void openRecharge() {
        RechargeActivity.start(this);
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackClick() {
        presenter.onBack();
    }


    /**
     * Always passes an account, so an activity launched this way takes the restore path in
     * onCreate.
     */
    public static void start(Context context, PhoneAccount account) {
        Intent intent = new Intent(context, RestartActivity.class);
        intent.putExtra(RestartActivity.RESTART_ARG, account);
        context.startActivity(intent);
    }

    private Fragment getRestartFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.restart_fragment_container);
    }

    /**
     * A resource id of 0 means no title, shown as empty text.
     */
    private void setPageTitle(int titleRes) {
        if (titleRes == 0) {
            pageTitle.setText("");
        } else if (getString(titleRes) != null) {
            pageTitle.setText(getString(titleRes));
        } else {
            pageTitle.setText(titleRes);
        }
    }

    /**
     * super is deliberately not called; the presenter decides, and back navigation happens only
     * through onBackNavigated.
     */
    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    @Override
    public void onBackNavigated() {
        super.onBackPressed();
        // With no fragment back-stack entries, the back press closes the activity instead of
        // popping a fragment, so the slide-out exit animation is applied.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
        }
    }

    @Override
    public void showRestartNotAvailable() {
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        builder.setTitleRes(R.string.restart_not_available);
        builder.setMessageRes(R.string.restart_in_progress_message);
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    @Override
    public void showCreditLeft(Float availableCredit) {
        setSaveEnabled(false);

        // The available credit is inserted into the message after currency formatting by
        // TextFormatUtils.formatCurrencyItalian.
        final String messageValue = getString(R.string.credit_left_to_restart_message,
                TextFormatUtils.formatCurrencyItalian(availableCredit));

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        builder.setTitleRes(R.string.credit_left_to_restart_title);
        builder.setMessage(messageValue);
        builder.setActionResWithGradient(R.string.recharge_landing_title, true, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar snackbar) {
                // The snackbar is closed 500 ms later while onRestartConfirmed runs at once, so
                // confirmation is not held back by the dismissal. The no-argument Handler posts to
                // the current thread's looper, here the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        snackbar.dismiss();
                    }
                }, 500);

                presenter.onRestartConfirmed();
            }
        });
        currentSnackbar = builder.build();
        currentSnackbar.show();

        // The credit message replaces the loading state, so progress is stopped once it is shown.
        hideProgress();
    }


    @Override
    public void hideProgress() {
        setLoading2(false);
    }

    /**
     * The fragment's request goes through the presenter, which can answer with showOfferPopup.
     */
    @Override
    public void onRestartRequested(Offer offer, String text) {
        presenter.onOfferSelected(offer, text);
    }

    @Override
    public void showOfferPopup(Offer offer, String text) {
        // A null or different fragment fails the instanceof check, so popups and offer lists are
        // silently dropped while the landing fragment is not shown.
        Fragment fragment = getRestartFragment();
        if (fragment instanceof RestartLandingFragment) {
            ((RestartLandingFragment) fragment).showOfferDetails(offer, text);
        }
    }

    @Override
    public void showOffers(List<OfferSummary> offerList) {
        Fragment fragment = getRestartFragment();
        if (fragment instanceof RestartLandingFragment) {
            ((RestartLandingFragment) fragment).showOffers(offerList);
        }
    }
}
