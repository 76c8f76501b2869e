/*
 * Runs the app's home screen. The static starters build the launching intent, and onCreate builds
 * the Dagger component, starts the presenter and routes any push, pending push or deep link that
 * came with it. After that, the DashboardView callbacks turn each presenter decision into view
 * changes or launches of other screens. The pushMessages list is shared by the ribbon, the bell
 * badge, ribbon taps and the notification centre, and it is replaced whenever the presenter sends
 * a new list. Which optional sections appear depends on isSectionEnabled, which is checked again
 * each time a line is shown. The survey sheet, the ribbon adapter and the static instance are kept
 * in fields so later callbacks and onDestroy can reach them.
 */
package it.renriza.vodafonelean.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.SideMenuItemEnum;
import it.renriza.vodafonelean.bundle_unlimited.DashBoardUnlimitedBundleFragment;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.commons.ui.ShimmerLayout;
import it.renriza.vodafonelean.dashboard.dto.ItemDashboardEnum;
import it.renriza.vodafonelean.dashboard.ui.DashBoardCounterFragment;
import it.renriza.vodafonelean.dashboard.ui.DashBoardProblemFragment;
import it.renriza.vodafonelean.dashboard.ui.DashBoardUnlimitedFragment;
import it.renriza.vodafonelean.dashboard.ui.NpsBottomSheetDialog;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.ActivationFeedbackRequestDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.fitness.FitnessCounterActivity;
import it.renriza.vodafonelean.fitness.FitnessTutorialActivity;
import it.renriza.vodafonelean.model.TreedomConfigHolder;
import it.renriza.vodafonelean.ho_for_home.HoForHomeOfferActivity;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;
import it.renriza.vodafonelean.notification_center.NotificationCenterActivity;
import it.renriza.vodafonelean.ots_mgm_faq.activity.OtsMgmFaqActivity;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;
import it.renriza.vodafonelean.recharge.RechargeActivity;
import it.renriza.vodafonelean.restart.RestartActivity;
import it.renriza.vodafonelean.ribbon.RibbonAdapter;
import it.renriza.vodafonelean.ribbon.SwipeRibbonNotification;
import it.renriza.vodafonelean.util.NetPerformHelper;
import it.renriza.vodafonelean.util.SingleShotLocationProvider;
import it.renriza.vodafonelean.util.TextFormatUtils;

/**
 * The home screen: credit, days to renewal, the counters of the selected line, the ribbon of push
 * messages and the cards the presenter asks for. DashboardPresenter drives it through
 * DashboardView; the fragments in the counters and problem containers report back through their
 * listeners.
 */
public class DashBoardActivity extends BaseActivity implements DashboardView,
        DashBoardCounterFragment.OnDashBoardCounterInteractionListener,
        DashBoardProblemFragment.DashBoardProblemListener,
        DashBoardUnlimitedFragment.DashBoardUnlimitedListener,
        DashBoardUnlimitedBundleFragment.Listener,
        RibbonAdapter.ItemListener,
        SwipeRibbonNotification.SwipeListener,
        NpsBottomSheetDialog.NpsDialogListener {

    /**
     * These are the keys of the extras the static starters put on the intent. handleIntent and
     * onNewIntent read them back and get null or false when a key is absent.
     */
    private static final String LOGIN_HAS_CIRCULAR_ANIM = "LOGIN_HAS_CIRCULAR_ANIM";
    /**
     * Set to true only by startClearTop. When such an intent reaches onNewIntent, it makes the
     * same setCreditVisibility(false, true) call as pull-to-refresh.
     */
    private static final String RELOAD_PHONE_DATA = "RELOAD_PHONE_DATA";
    private static final String ARG_DEEPLINK_DATA = "ARG_DEEPLINK_DATA";
    private static final String ARG_FROM_PUSH_DTO = "arg_from_push_dto";
    private static final String ARG_OFFER_DETAIL_MODEL = "arg_offer_detail_model";
    /**
     * Marks an intent sent from a push landing's button. Without it, handleIntent passes every
     * push to the presenter instead of opening the landing's target screen.
     */
    private static final String ARG_FROM_LANDING = "arg_from_landing";

    /**
     * The dashboard on screen, if any; the side menu opens the portability status through it.
     */
    public static DashBoardActivity instance;

    /**
     * Every view callback forwards here. onResult replaces it with the instance it receives.
     */
    DashBoardView presenter;

    FrameLayout counterFragment;
    View toolbar;
    FrameLayout rootLayout;
    CoordinatorLayout rootViewGroup;
    ShimmerLayout shimmerRecharge;
    ShimmerLayout shimmerRestartSmall;
    Button rechargeSmallBtn;
    TextView daysLeftLabel;
    TextView daysNumber;
    TextView daysNumberLabel;
    TextView notAvailableDaysLabel;
    TextView creditLeftLabel;
    TextView creditLeft;
    TextView notAvailableCreditLabel;
    TextView euroLabel;
    Button buttonRecharge;
    ConstraintLayout creditLeftLayout;
    ConstraintLayout nextRenewalLayout;
    ViewGroup msgProblemContainer;
    ViewGroup msgNoActiveNumber;
    Button buttonRestart;
    Button buttonStayWithUs;
    SwipeRefreshLayout swipeContainer;
    SwipeRibbonNotification swipeRibbonNotification;
    LinearLayoutCompat genericRibbon;
    TextView treedomLink;
    LinearLayout containerTreedom;
    TextView bundleUnlimitedLink;
    LinearLayout containerBundleUnlimited;
    TextView fitnessLink;
    TextView igmLink;
    LinearLayout containerFitness;
    LinearLayout containerIgm;
    ConstraintLayout containerHoPlus;
    TextView hoPlusTv;
    LinearLayout countersContainer;
    /**
     * Looked up in initViews rather than with the other views, so updateBadge and the push list
     * bindings need initViews to have run first.
     */
    TextView whiteBell;
    /**
     * showAccountHeader picks between these two text colours for the credit: the first when the
     * credit is below zero, the second otherwise.
     */
    int negativeCreditColor;
    int blackColor;

    /**
     * The selected line's messages as the presenter last sent them. Ribbon taps index into this
     * list and the bell passes it to the notification centre. It is never null, because both
     * setters replace a null list with an empty one.
     */
    private List<PushMessageBean> pushMessages = new ArrayList<>();
    /**
     * The adapter currently on the ribbon, kept so its timer can be cancelled when a new list
     * replaces it and in onDestroy. It is null until the first showPushList.
     */
    private RibbonAdapter ribbonAdapter;
    /**
     * The open survey sheet. showRateApp sets it, the rating and comment callbacks read it, and
     * onDismissed sets it back to null.
     */
    private NpsBottomSheetDialog npsDialog;

    /**
     * Starts the dashboard with no deep link or push. animated is stored under
     * LOGIN_HAS_CIRCULAR_ANIM, and clearTask decides whether the current task is wiped.
     */
    public static void startWithCircularAnim(Context context, boolean clearTask, boolean animated) {
        context.startActivity(createIntent(context, clearTask, animated));
    }

    /**
     * The Uri rides along under ARG_DEEPLINK_DATA. handleIntent acts on it only when it is
     * hierarchical and carries a phoneNumber query parameter.
     */
    public static void startWithDeeplink(Context context, boolean clearTask, boolean animated, Uri deeplinkData) {
        Intent intent = createIntent(context, clearTask, animated);
        intent.putExtra(ARG_DEEPLINK_DATA, deeplinkData);
        context.startActivity(intent);
    }

    /** The push's landing hands its push back from its button. */
    public static void startWithDeeplink(Context context, BasePushDTO pushDTO, Offer offer) {
        // Always clears the task and starts without animation. The push and offer go in as
        // parcelables for handleIntent to read back.
        Intent intent = createIntent(context, true, false).putExtra(ARG_FROM_PUSH_DTO, pushDTO).putExtra(ARG_OFFER_DETAIL_MODEL, offer);
        // ARG_FROM_LANDING is what lets handleIntent send an OTS_MGM, MM4M, upselling or
        // MgmHurryUp push straight to its own screen instead of back to the presenter.
        context.startActivity(intent.putExtra(ARG_FROM_LANDING, true));
    }

    public static void startPushRibbon(Context context, BasePushDTO pushDTO, Offer offer) {
        // Same extras as the landing variant but without ARG_FROM_LANDING, so handleIntent hands
        // any push started here to presenter.handlePush.
        Intent intent = createIntent(context, true, false);
        intent.putExtra(ARG_FROM_PUSH_DTO, pushDTO);
        intent.putExtra(ARG_OFFER_DETAIL_MODEL, offer);
        context.startActivity(intent);
    }

    public static void startClearTop(Context context) {
        // Unlike createIntent, uses CLEAR_TOP rather than CLEAR_TASK. Activities above an existing
        // dashboard in the task are removed, while those below it stay. NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent(context, DashBoardActivity.class);
        intent.putExtra(LOGIN_HAS_CIRCULAR_ANIM, false);
        intent.putExtra(RELOAD_PHONE_DATA, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, boolean clearTask, boolean animated) {
        Intent intent = new Intent(context, DashBoardActivity.class);
        intent.putExtra(LOGIN_HAS_CIRCULAR_ANIM, animated);
        if (clearTask) {
            // CLEAR_TASK only takes effect together with NEW_TASK. The pair finishes every
            // activity in the target task, so the dashboard becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the side menu can reach this dashboard from the start. onDestroy clears it
        // only while it still points here.
        instance = this;
        // Injection happens before anything else, because every later step in onCreate calls into
        // presenter or userRepository.
        DaggerDashBoardComponent.builder()
                .dashBoardModule(new DashboardPresenterFactory(this))
                .appComponent(VodafoneLeanApp.getInstance(this).getDataSource())
                .build()
                .inject(this);
        setContentView(R.layout.activity_dashboard);
        selectMenuItem(SideMenuItemEnum.HOME);
        presenter.start();
        // The launching intent is routed before the pending push is checked. handOnPendingPush
        // looks at the same intent so it does not route a second push when one already came with
        // it.
        handleIntent(getIntent());
        handOnPendingPush();
        sendFcmToken();
        PhoneAccount line = selectedLine();
        // With no selected line, the helper is started with a null phone number.
        NetPerformHelper.obtain().start(this, line != null ? line.getPhoneNumber() : null);
    }

    /**
     * A push the user tapped while logged out was stored for after the login: it is handed on
     * once, unless the login brought it along.
     */
    private void handOnPendingPush() {
        BasePushDTO pending = userRepository.getPendingPush();
        if (pending != null) {
            presenter.showNoConnection(); // the presenter's call that clears the stored push
            if (!getIntent().hasExtra(ARG_FROM_PUSH_DTO)) {
                presenter.handlePush(pending);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this new intent from now on, instead of the one that
        // created the activity.
        setIntent(intent);
        if (intent.getBooleanExtra(RELOAD_PHONE_DATA, false)) {
            // A startClearTop intent reloads the line's data the same way pull-to-refresh does,
            // before any push or deep link it carries is routed.
            presenter.setCreditVisibility(false, true);
        }
        handleIntent(intent);
    }

    /**
     * A push handed over by the splash or the login is routed by the presenter; a deep link with a
     * phoneNumber parameter switches to that line.
     */
    private void handleIntent(Intent intent) {
        BasePushDTO pushDTO = intent.getParcelableExtra(ARG_FROM_PUSH_DTO);
        // Branches are checked in order, and each landing branch also needs ARG_FROM_LANDING. For
        // example, an MM4M push without that flag fails the first three checks and reaches
        // presenter.handlePush.
        if (pushDTO != null && pushDTO.isOTS_MGM() && intent.getBooleanExtra(ARG_FROM_LANDING, false)) {
            OtsMgmFaqActivity.launch(this, pushDTO); // the landing's button: the FAQ on the bonuses the landing showed
        } else if (pushDTO != null && (pushDTO.isMM4M() || pushDTO.isUpselling()) && intent.getBooleanExtra(ARG_FROM_LANDING, false)) {
            ActiveOfferActivity.startWithPushDto(this, pushDTO, intent.getParcelableExtra(ARG_OFFER_DETAIL_MODEL)); // the landing's button: the change to the push's offer
        } else if (pushDTO != null && pushDTO.isMgmHurryUp() && intent.getBooleanExtra(ARG_FROM_LANDING, false)) {
            openIgmScreen(); // the invite landing's button: the invite screen, as the dashboard's invite link
        } else if (pushDTO != null) {
            presenter.handlePush(pushDTO);
        }
        Uri deeplink = intent.getParcelableExtra(ARG_DEEPLINK_DATA);
        // The push and the deep link are handled independently, so one intent can trigger both.
        // Uri.getQueryParameter throws UnsupportedOperationException on an opaque Uri such as a
        // mailto one, so isHierarchical is checked first.
        if (deeplink != null && deeplink.isHierarchical() && deeplink.getQueryParameter("phoneNumber") != null) {
            presenter.showWarning(deeplink.getQueryParameter("phoneNumber"));
        }
    }

    @Override
    protected void onDestroy() {
        // A newer dashboard, for example one started with a clear-task intent, can run onCreate
        // before this one's onDestroy. Its reference must not be wiped here.
        if (instance == this) {
            instance = null;
        }
        if (ribbonAdapter != null) {
            // Stops the timer of the adapter on screen. showPushList has already cancelled the
            // timers of the adapters it replaced.
            ribbonAdapter.cancelTimer();
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return true;
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh and the RELOAD_PHONE_DATA path in onNewIntent make the same presenter
        // call.
        swipeContainer.setOnRefreshListener(() -> presenter.setCreditVisibility(false, true));
        buttonRecharge.setOnClickListener(v -> RechargeActivity.start(this));
        rechargeSmallBtn.setOnClickListener(v -> RechargeActivity.start(this));
        // Both restart buttons read the selected line when tapped, not when the listener is set,
        // so they follow later line switches.
        buttonRestart.setOnClickListener(v -> RestartActivity.start(this, selectedLine()));
        buttonStayWithUs.setOnClickListener(v -> RestartActivity.start(this, selectedLine()));
        fitnessLink.setOnClickListener(v -> onFitnessLinkClicked());
        igmLink.setOnClickListener(v -> openIgmScreen());
        // The second argument tags where the request came from: "dashboard" here, and "push" in
        // showAccountLabel and showAccountIndex.
        hoPlusTv.setOnClickListener(v -> openHoPlus("", "dashboard"));
        treedomLink.setOnClickListener(v -> openUrl(TreedomConfigHolder.treedomConfig));
        whiteBell = findViewById(R.id.white_bell);
        whiteBell.setOnClickListener(v -> presenter.showRibbon());
        swipeRibbonNotification.setListener(this);
        bundleUnlimitedLink.setOnClickListener(v -> ActiveOfferActivity.start(this));
        // Section visibility is first set from whatever configuration is present now, and
        // setAccountEnabled sets it again.
        showSections();
    }

    /** The sections the dashboard configuration lists; it arrives with the line's data, so this runs again then. */
    private void showSections() {
        // Each container follows one ItemDashboardEnum entry. isSectionEnabled takes the
        // constant's name and turns it back into the constant with valueOf.
        containerTreedom.setVisibility(isSectionEnabled(ItemDashboardEnum.treedom.name()) ? View.VISIBLE : View.GONE);
        containerBundleUnlimited.setVisibility(isSectionEnabled(ItemDashboardEnum.bundleUnlimited.name()) ? View.VISIBLE : View.GONE);
        containerFitness.setVisibility(isSectionEnabled(ItemDashboardEnum.sportGiga.name()) ? View.VISIBLE : View.GONE);
        containerIgm.setVisibility(isSectionEnabled(ItemDashboardEnum.igm.name()) ? View.VISIBLE : View.GONE);
        containerHoPlus.setVisibility(isSectionEnabled(ItemDashboardEnum.hoPlus.name()) ? View.VISIBLE : View.GONE);
    }

    private PhoneAccount selectedLine() {
        // Null-safe at both steps: a missing repository or no current account gives null, which
        // callers pass on or check.
        AccountInfo info = userRepository != null ? userRepository.getCurrentAccount() : null;
        return info != null ? info.getSelectedPhoneNumber() : null;
    }

    private void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets fragments be swapped even after onSaveInstanceState without
        // an IllegalStateException. The swap can be lost if the activity is later restored from
        // saved state.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void openPortabilityStatus() {
        presenter.hideProgress();
    }

    // DashboardView

    @Override
    public void onResult(DashBoardView data) {
        presenter = data;
    }

    @Override
    public void setLoading2(boolean loading) {
        swipeContainer.setRefreshing(loading);
    }

    @Override
    public void hideRefreshAndLoading() {
        swipeContainer.setRefreshing(false);
        // Ends both the swipe spinner and the base activity's loading state in one call.
        setLoading(false);
    }

    @Override
    public void hideRefresh() {
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeContainer.setRefreshing(refreshing);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void showProgress(boolean visible) {
        setLoading(visible);
    }

    /**
     * Credit in euro, red when negative, and the days left until the offer expires.
     */
    @Override
    public void showAccountHeader(PhoneAccount account) {
        if (account == null) {
            return;
        }
        // The credit views follow hasCreditValue, but the text and colour are set in either case.
        boolean hasCredit = account.hasCreditValue();
        creditLeft.setVisibility(hasCredit ? View.VISIBLE : View.GONE);
        euroLabel.setVisibility(hasCredit ? View.VISIBLE : View.GONE);
        notAvailableCreditLabel.setVisibility(hasCredit ? View.GONE : View.VISIBLE);
        creditLeft.setText(TextFormatUtils.formatCommaTwoDecimals(account.getCredit()));
        // For example, a credit of -1.5 is drawn in negativeCreditColor, and 0 or more in
        // blackColor.
        creditLeft.setTextColor(account.getCredit() < 0 ? negativeCreditColor : blackColor);
        buttonRestart.setVisibility(account.isOfferBlockedOrNegative() ? View.VISIBLE : View.GONE); // as the restart page decides
        // Uses the restart button's condition, so the two buttons appear and disappear together.
        buttonStayWithUs.setVisibility(account.isOfferBlockedOrNegative() ? View.VISIBLE : View.GONE);

        // A missing offer and an offer with no expiry date both show the not-available label
        // instead of a day count.
        Date expiry = account.getOffer() != null ? account.getOffer().getExpiryDate() : null;
        daysNumber.setVisibility(expiry != null ? View.VISIBLE : View.GONE);
        daysNumberLabel.setVisibility(expiry != null ? View.VISIBLE : View.GONE);
        notAvailableDaysLabel.setVisibility(expiry != null ? View.GONE : View.VISIBLE);
        if (expiry != null) {
            // Adding one day minus one millisecond before toDays truncates turns this into a
            // ceiling. With 36 hours left the sum is just under 60 hours, giving 2. Exactly 24
            // hours gives 1. One millisecond past expiry gives just under 24 hours, so 0.
            long days = TimeUnit.MILLISECONDS.toDays(expiry.getTime() - System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1) - 1);
            // Further past expiry the sum goes below zero and toDays truncates towards zero. For
            // example, two days past gives -1, which max clamps to 0.
            daysNumber.setText(String.valueOf(Math.max(days, 0)));
        }
    }

    @Override
    public void showAccountHeader(PhoneAccount account, boolean visible) {
        // The two layouts are set before showAccountHeader(account) checks for null, so they still
        // hide or show when the account is null.
        creditLeftLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        nextRenewalLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        showAccountHeader(account);
    }

    @Override
    public void showCreditStatus(PhoneAccount account, boolean visible) {
        showAccountHeader(account, visible);
    }

    /**
     * The counters of the line: circles for a limited offer, the unlimited card otherwise, or the
     * unlimited bundle when the dashboard configuration holds it.
     */
    @Override
    public void setAccountEnabled(PhoneAccount account, boolean animated) {
        if (account == null) {
            return;
        }
        // Sections and header are refreshed from this account before the counters card is chosen.
        showSections();
        showAccountHeader(account);
        Fragment fragment;
        // The order decides the card: the configured bundle wins over the account's own type. A
        // limited line still gets the bundle card when bundleUnlimited is configured. Otherwise
        // isUnlimited picks between the unlimited card and the counter circles.
        if (isSectionEnabled(ItemDashboardEnum.bundleUnlimited.name())) {
            fragment = DashBoardUnlimitedBundleFragment.newInstance(true);
        } else if (account.isUnlimited()) {
            fragment = DashBoardUnlimitedFragment.newInstance(account);
        } else {
            // animated reaches only the counter circles. showCounters and refreshCounters pass
            // false.
            fragment = DashBoardCounterFragment.newInstance(account, animated);
        }
        // Each call puts a new fragment in the counters container in place of the one already
        // there.
        replaceFragment(R.id.dashboard_counters_container, fragment);
    }

    @Override
    public void showCounters(PhoneAccount account) {
        setAccountEnabled(account, false);
    }

    @Override
    public void refreshCounters() {
        // Rebuilds from the line selected now. With no selected line, setAccountEnabled returns
        // without changing anything.
        setAccountEnabled(selectedLine(), false);
    }

    @Override
    public void refreshContent() {
        refreshCounters();
    }

    /**
     * A line that can't be used shows the problem card in place of the counters.
     */
    @Override
    public void setBannerVisible(boolean visible) {
        PhoneAccount line = selectedLine();
        // A new problem card is added only when the banner is shown and a line is selected. With
        // no line, the container becomes visible around whatever fragment it already holds.
        // Problem card and counters are never visible together after this method.
        if (visible && line != null) {
            replaceFragment(R.id.problem_msg_container, DashBoardProblemFragment.newInstance(line));
        }
        msgProblemContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        countersContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDashboard() {
        // Clears any error page and the no-line message before showing the counters. showEmpty
        // does the reverse.
        hideErrorPage();
        msgNoActiveNumber.setVisibility(View.GONE);
        countersContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        msgNoActiveNumber.setVisibility(View.VISIBLE);
        countersContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNoLines() {
        showEmpty();
    }

    @Override
    public void showEmptyState() {
        showEmpty();
    }

    @Override
    public void bindPushMessages(String phoneNumber, List<PushMessageBean> messages) {
        // Stores the list for ribbon taps and the bell without rebuilding the ribbon. showPushList
        // is the call that rebuilds it.
        pushMessages = messages != null ? messages : new ArrayList<>();
        // Both badge arguments are the list size, so an empty list blanks the badge text.
        updateBadge(pushMessages.size(), pushMessages.size());
    }

    /**
     * The messages run in the ribbon; a tap on one hands it to the presenter.
     */
    @Override
    public void showPushList(List<PushMessageBean> messages) {
        pushMessages = messages != null ? messages : new ArrayList<>();
        // The adapter is built on the same stored list that onRibbonClicked indexes into, so
        // ribbon positions and list indexes match.
        RibbonAdapter adapter = new RibbonAdapter(this, pushMessages, AnimationUtils.loadAnimation(this, R.anim.fade_in_fast));
        adapter.setListener(this);
        swipeRibbonNotification.stopAutoAdvance(); // the previous list's timer; the first card starts its own
        onStackEmpty(); // a new list starts from its first card
        if (ribbonAdapter != null) {
            ribbonAdapter.cancelTimer(); // the replaced list's minute counter
        }
        // Stored before setAdapter so that the next list and onDestroy can cancel this adapter's
        // timer.
        ribbonAdapter = adapter;
        swipeRibbonNotification.setAdapter(adapter);
        updateBadge(pushMessages.size(), pushMessages.size());
        // An empty list hides the ribbon; any other list shows it.
        swipeRibbonNotification.setVisibility(pushMessages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updatePushMessages(List<PushMessageBean> messages) {
        showPushList(messages);
    }

    @Override
    public void showPushMessages(String title, List<PushMessageBean> messages) {
        showPushList(messages);
    }

    @Override
    public void onRibbonClicked() {
        int position = swipeRibbonNotification.getCurrentPosition();
        // Guards against a position outside the current list, such as -1 or an index past a
        // shortened list. Such taps do nothing.
        if (position >= 0 && position < pushMessages.size()) {
            presenter.showPushNotification(pushMessages.get(position), false);
        }
    }

    @Override
    public void onNextRequested() {
        // Restarts the auto-advance that showPushList stopped when it swapped lists.
        swipeRibbonNotification.startAutoAdvance();
    }

    /** The ribbon's last card went: it starts again from the first message. */
    @Override
    public void onStackEmpty() {
        swipeRibbonNotification.removeAllViews();
        // Restarts at the first card. showPushList relies on this reset before it attaches a new
        // adapter.
        swipeRibbonNotification.setCurrentIndex(0);
    }

    /**
     * The drag and swipe callbacks have empty bodies; swiping a card triggers nothing here.
     */
    @Override
    public void onDragStarted() {
    }

    @Override
    public void onDragEnded() {
    }

    @Override
    public void onSwipedLeft(int position) {
    }

    @Override
    public void onSwipedRight(int position) {
    }

    @Override
    public void onSwipeRejected(int position) {
    }

    @Override
    public void hideDashboardMessage() {
        genericRibbon.setVisibility(View.GONE);
    }

    @Override
    public void showPushOffer(BasePushDTO push, Offer offer) {
        // showBasePush and showOfferPush also end here. From the landing, the push can come back
        // through startWithDeeplink with ARG_FROM_LANDING set.
        PushRibbonLandingActivity.startFromContext(this, push, offer);
    }

    @Override
    public void showBasePush(BasePushDTO push, Offer offer) {
        showPushOffer(push, offer);
    }

    @Override
    public void showPushDetails(BasePushDTO push, Offer offer, OfferSummary summary, boolean hasOtherOffers) {
        // Unlike showPushOffer, also passes the offer summary and whether the user has other
        // offers.
        PushRibbonLandingActivity.startWithResume(this, push, offer, summary, hasOtherOffers, 0);
    }

    @Override
    public void showOfferPush(BasePushDTO push, Offer offer, OfferSummary summary, Boolean visible) {
        showPushOffer(push, offer);
    }

    @Override
    public void showNoInternet() {
        hideTopSnackbar();
    }

    @Override
    public void setPage(int title, int message) {
        // A title of -1 selects the untitled snackbar, which carries only the message text. Any
        // other value is used as a title resource for showTopMessage.
        if (title == -1) {
            showTopSnackbarWithListener(null, getString(message), null);
        } else {
            showTopMessage(title, message);
        }
    }

    @Override
    public void hideHeader() {
        hideErrorPage();
    }

    @Override
    public void showRechargeMessage() {
        PhoneAccount line = selectedLine();
        // Shown only when a line is selected and eligible for recharge; with no line the button is
        // hidden.
        rechargeSmallBtn.setVisibility(line != null && line.isEligibleForRecharge() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRechargeBanner() {
        buttonRecharge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRechargeBanner() {
        buttonRecharge.setVisibility(View.GONE);
    }

    /**
     * Switching line (here or in the side menu): the selection is stored and the new line loaded.
     */
    @Override
    public void onAccountSelected(PhoneAccount account) {
        // showAccount, setActiveAccount, showAccountAt and showAccount2 all funnel into this
        // method. So each of them goes through the base class's handling and then asks the
        // presenter to load the line.
        super.onAccountSelected(account);
        presenter.showAccount(account);
    }

    @Override
    public void showAccount2(PhoneAccount account) {
        onAccountSelected(account);
    }

    @Override
    public void showAccount(PhoneAccount account) {
        showAccount2(account);
    }

    @Override
    public void setActiveAccount(PhoneAccount account) {
        showAccount2(account);
    }

    @Override
    public void showAccountAt(PhoneAccount account, int position) {
        showAccount2(account);
    }

    /**
     * A line of an account with a verified email can't be switched to from here: the user is asked
     * to log in again.
     */
    @Override
    public void showDialog() {
        // The -1 title gives the snackbar no title, and its action opens the login.
        showSnackbarWithAction(-1, R.string.mnp_status_bottom_message, R.string.login, snackbar -> openLogin());
    }

    @Override
    public void showAccountCard(PhoneAccount account) {
        ActiveOfferActivity.start(this);
    }

    @Override
    public void showAccountCard(PhoneAccount account, int title, int message, int image, int button, View.OnClickListener listener) {
        showTopMessageWithListener(title, message, listener);
    }

    @Override
    public void showAccountName(PhoneAccount account) {
        openMnpScreen(account);
    }

    @Override
    public void showAccountDetails(PhoneAccount account) {
        showAccountStatus(account);
    }

    @Override
    public void showAccountLabel(PhoneAccount account, String offerId) {
        openHoPlus(offerId, "push");
    }

    @Override
    public void showAccountIndex(PhoneAccount account, int voucherId) {
        // The voucher id is passed as its decimal text where showAccountLabel passes an offer id.
        openHoPlus(String.valueOf(voucherId), "push");
    }

    /**
     * The bell: the notification centre with the messages of the line.
     */
    @Override
    public void showAccountSwitch(PhoneAccount account) {
        NotificationCenterActivity.start(this, pushMessages);
    }

    @Override
    public void setAccountSelected(PhoneAccount account, boolean selected) {
        // The presenter's flag and the dashboard configuration must both allow the section; if
        // either is false, the section is hidden. The three methods below apply the same rule to
        // their own sections.
        containerTreedom.setVisibility(selected && isSectionEnabled(ItemDashboardEnum.treedom.name()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateAccountFlag(PhoneAccount account, boolean visible) {
        containerFitness.setVisibility(visible && isSectionEnabled(ItemDashboardEnum.sportGiga.name()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAccountChecked(PhoneAccount account, boolean checked) {
        containerIgm.setVisibility(checked && isSectionEnabled(ItemDashboardEnum.igm.name()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAccountFlag(PhoneAccount account, boolean visible) {
        containerHoPlus.setVisibility(visible && isSectionEnabled(ItemDashboardEnum.hoPlus.name()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isSectionEnabled(String key) {
        // valueOf throws IllegalArgumentException for a name that is not an ItemDashboardEnum
        // constant, and NullPointerException for null. That is why callers pass name() of a
        // constant. The answer reflects DashboardHolder.items at call time.
        return DashboardHolder.items.contains(ItemDashboardEnum.valueOf(key));
    }

    @Override
    public void showAccountActions(PhoneAccount account, int title, int message, int button, int buttonStyle, View.OnClickListener listener) {
        showTopMessageWithListener(title, message, listener);
    }

    @Override
    public void showPromo(PromoDTO promo, Object simDetails, int title, int message, int button, int buttonStyle, View.OnClickListener listener) {
        showPromoMessage(title, message, promo, listener);
    }

    @Override
    public void showActionButton(int title, int message, PromoDTO promo, View.OnClickListener listener) {
        showPromoMessage(title, message, promo, listener);
    }

    @Override
    public void showPromoCard(int title, int message, PromoDTO promo, View.OnClickListener listener) {
        showPromoMessage(title, message, promo, listener);
    }

    @Override
    public void showPromoOfferCard(PromoDTO promo, Offer offer, int title, int message, int image, int button, View.OnClickListener listener) {
        showPromoMessage(title, message, promo, listener);
    }

    @Override
    public void showButton(int title, int message, View.OnClickListener listener) {
        showTopMessageWithListener(title, message, listener);
    }

    @Override
    public void showInfoCard(int title, int message, View.OnClickListener listener) {
        showTopMessageWithListener(title, message, listener);
    }

    @Override
    public void showMessageCard(int title, int message, int button, View.OnClickListener listener) {
        showTopMessageWithListener(title, message, listener);
    }

    @Override
    public void showRechargeDialog(int title, int message, int button, View.OnClickListener listener) {
        showSnackbarWithAction(title, message, button, snackbar -> {
            snackbar.dismiss();
            // The snackbar is dismissed first, and the presenter's listener then receives
            // buttonRecharge as the clicked view.
            listener.onClick(buttonRecharge);
        });
    }

    /**
     * The convergence message is shown once per line: isValidPhone tells whether it was, and
     * setPhoneVisible records it.
     */
    @Override
    public boolean isValidPhone(String phoneNumber) {
        // A number that was never recorded has no key and reads as false, meaning not yet shown.
        return getSharedPreferences("CONVERGENCE_TOP_MESSAGE", MODE_PRIVATE).getBoolean(phoneNumber, false);
    }

    @Override
    public void setPhoneVisible(String phoneNumber, boolean visible) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isValidPhone call right after sees the new value.
        getSharedPreferences("CONVERGENCE_TOP_MESSAGE", MODE_PRIVATE).edit().putBoolean(phoneNumber, visible).apply();
    }

    @Override
    public void showTitle(String phoneNumber) {
        presenter.showWarning(phoneNumber);
    }

    @Override
    public void showDeals() {
        hideTopSnackbar();
    }

    @Override
    public void showSplash() {
        hideTopSnackbar();
    }

    @Override
    public void showPromoBanner() {
        ActiveOfferActivity.start(this);
    }

    @Override
    public void hidePromoBanner() {
        hideTopSnackbar();
    }

    /**
     * The fitness link's Sport Giga check: a line not enrolled yet gets the tutorial, one enrolled
     * on another phone the counter's card that moves it to this one.
     */
    @Override
    public void setMenuEnabled(boolean enabled) {
        if (enabled) {
            FitnessTutorialActivity.launch(this);
        } else {
            FitnessCounterActivity.launch(this, false);
        }
    }

    /**
     * The fitness link's Sport Giga check: enrolled on this phone, the counter reads the steps.
     */
    @Override
    public void showMenu() {
        FitnessCounterActivity.launch(this, true);
    }

    @Override
    public void showTutorial() {
        RechargeActivity.start(this);
    }

    @Override
    public void showNoNetwork() {
        hideTopSnackbar();
    }

    /**
     * The satisfaction survey is due: the rating sheet opens.
     */
    @Override
    public void hideTutorial() {
        showRateApp();
    }

    @Override
    public void showRateApp() {
        // A new sheet is created on every call and replaces the field, so the callbacks act on the
        // latest sheet.
        npsDialog = new NpsBottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        npsDialog.setListener(this);
        npsDialog.show();
    }

    private void sendFeedback(String feedback) {
        // The customer id and phone number fall back to null when no account or line is selected.
        // The vote is the sheet's rating as text.
        AccountInfo info = userRepository.getCurrentAccount();
        PhoneAccount line = selectedLine();
        presenter.sendActivationFeedback(new ActivationFeedbackRequestDTO.Builder()
                .customerId(info != null ? String.valueOf(info.getCustomerId()) : null)
                .phoneNumber(line != null ? line.getPhoneNumber() : null)
                .vote(String.valueOf(npsDialog.getRating()))
                .feedback(feedback)
                .build());
    }

    @Override
    public void onRatingSubmitted() {
        // The rating goes out with no comment. A later comment sends a second request with the
        // same rating plus the text.
        sendFeedback(null);
        npsDialog.showThanksView();
    }

    @Override
    public void onCommentSubmitted() {
        // sendFeedback reads npsDialog, so it runs before dismiss; onDismissed sets that field to
        // null.
        sendFeedback(npsDialog.getComment());
        npsDialog.dismiss();
    }

    @Override
    public void onDismissed() {
        npsDialog = null;
    }

    @Override
    public void showWelcome() {
        openStickers();
    }

    @Override
    public void showSubscriptionInfo() {
        ActiveOfferActivity.start(this);
    }

    @Override
    public void showCountersContainer() {
        countersContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOffers() {
        genericRibbon.setVisibility(View.GONE);
    }

    @Override
    public void hideOffers2() {
        closeSideMenu();
    }

    @Override
    public void showNoOffer() {
        showErrorMessage(R.string.ops, R.string.ops_error);
    }

    @Override
    public void showHomeItem(HoForHomeModel model) {
        HoForHomeOfferActivity.Companion.start(this, model);
    }

    @Override
    public void showHoForHome(HoForHomeModel model) {
        showHomeItem(model);
    }

    /**
     * Asks for one location fix when location is granted, else asks for it; the presenter then
     * checks the country.
     */
    @Override
    public void getMyLocation() {
        // Both fine and coarse location must be granted. If either is missing, both are requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            presenter.openStore(this);
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 301 ties this result to requestLocationPermission. The presenter is called
        // whatever the user chose.
        if (requestCode == 301) {
            presenter.openStore(this);
        }
    }

    @Override
    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 301);
    }

    @Override
    public void showBanner(SingleShotLocationProvider.GeoPoint location) {
        presenter.showContextDialog(this, location);
    }

    @Override
    public void onLocationReceived(SingleShotLocationProvider.GeoPoint coordinates) {
        // Both location callbacks hand the point to the same presenter call.
        presenter.showContextDialog(this, coordinates);
    }

    /**
     * Abroad: the offers for the country the user arrived in.
     */
    @Override
    public void openStore(String countryCode) {
        ActiveOfferActivity.startArrivedAbroad(this, countryCode);
    }

    @Override
    public void openStore() {
        openUrl("market://details?id=" + getPackageName());
    }

    @Override
    public void openUrl4(String url) {
        openUrl(url);
    }

    @Override
    public void openLink(String url) {
        openUrl(url);
    }

    @Override
    public void showSnackbar(String message, boolean isError) {
        // Each snackbar opened this way gets a close button that dismisses it.
        showSnackbarWithButton(null, message, getString(R.string.close), snackbar -> snackbar.dismiss());
    }

    @Override
    public void showMessage(String message) {
        showSnackbar(message, false);
    }

    @Override
    public void showAccountMessage(PhoneAccount account, String message) {
        showSnackbar(message, false);
    }

    @Override
    public void showError(String message) {
        showSnackbar(message, true);
    }

    @Override
    public void showGenericError() {
        showErrorMessage(R.string.ops, R.string.ops_error);
    }

    @Override
    public void showNetworkError() {
        showGenericError();
    }

    @Override
    public void showOfflineState() {
        showGenericError();
    }

    @Override
    public void showErrorPage(Integer title, Integer message, Integer button, ErrorPageView.OnRetryListener listener) {
        // The page's retry calls the presenter's listener through onRetry.
        showError(R.drawable.ico_no, title, message, listener::onRetry);
    }

    @Override
    public void showOfferStatus(PhoneAccount account, boolean visible) {
        showAccountHeader(account, visible);
    }

    @Override
    public void showAccountPromo(PhoneAccount account, boolean visible) {
        genericRibbon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAccountBonus(PhoneAccount account, boolean visible) {
        showAccountPromo(account, visible);
    }

    @Override
    public void showAccountOffer(PhoneAccount account) {
        ActiveOfferActivity.start(this);
    }

    @Override
    public void showRecharge(PhoneAccount account) {
        RechargeActivity.start(this);
    }

    @Override
    public void showUpdateDialog() {
        openStore();
    }

    @Override
    public void showFaq() {
        onMenuItemSelected(SideMenuItemEnum.SUPPORT);
    }

    @Override
    public void showSettings() {
        onManageAccountClicked();
    }

    @Override
    public void showNewAccount() {
        onAddNumberClicked(true);
    }

    @Override
    public void showIncompleteRegistration() {
        openLogin();
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showLeftMenu() {
        openSideMenu();
    }

    @Override
    public void closeMenu() {
        closeSideMenu();
    }

    @Override
    public void hideKeyboard() {
        setSaveEnabled(false);
    }

    /** The bell shows how many messages the line has. */
    @Override
    public void updateBadge(int count, int total) {
        whiteBell.setText(count > 0 ? String.valueOf(count) : "");
    }

    /** The push service's registration token goes to the backend for the selected line. */
    @Override
    public void sendFcmToken() {
        // getToken completes asynchronously; the token reaches the repository only when the task
        // succeeds.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(userRepository::saveRegistrationToken);
    }

    // Fragment listeners

    @Override
    public void onCounterInteraction() {
        // A counter or problem card reporting back ends any pull-to-refresh spinner still showing.
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onProblemResumed() {
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onFitnessLinkClicked() {
        // The fitness link only asks the presenter for fresh data. The screen it leads to comes
        // back through setMenuEnabled or showMenu.
        presenter.refreshData();
    }

    @Override
    public void onDetailsRequested() {
        presenter.onRefreshDone();
    }
}
