/*
 * Shows the push messages passed in the start intent as a RecyclerView list and sends taps to the
 * presenter, which reaches back through the NotificationCenterView methods. onCreate reads the
 * message list, injects the presenter through the component, and only then sets the layout.
 * initViews uses both pushMessages and the bound views, so both must be set before it runs. Most
 * navigation methods start another activity and then finish this one after a 500 ms Handler delay,
 * while closeScreen finishes at once.
 */
package it.renriza.vodafonelean.notification_center;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.ho_for_home.HoForHomeOfferActivity;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;
import it.renriza.vodafonelean.notification_center.adapter.NotificationAdapter;
import it.renriza.vodafonelean.notification_center.adapter.SpacingItemDecoration;
import it.renriza.vodafonelean.push_ribbon_landing.PushRibbonLandingActivity;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList;
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class NotificationCenterActivity extends BaseActivity implements NotificationCenterView, NotificationAdapter.OnNotificationClickListener {

    private NotificationAdapter notificationAdapter;
    private List<PushMessageBean> pushMessages;

    NotificationCenterPresenter presenter;
    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;
    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Sends the push DTO through userRepository before opening the landing screen, then finishes
     * this screen after a 500 ms delay.
     */
    @Override
    public void openPushRibbonLanding(BasePushDTO basePushDTO, Offer offer) {
        userRepository.sendPush(basePushDTO);
        PushRibbonLandingActivity.startFromContext(this, basePushDTO, offer);
        new Handler().postDelayed(() -> finishAfterPushRibbon(), 500);
    }

    @Override
    public void openHoForHomeOffer(HoForHomeModel model) {
        HoForHomeOfferActivity.Companion.start(this, model);
    }

    /**
     * Calls openIgmScreen and, like the other navigation paths, finishes this screen 500 ms later.
     */
    @Override
    public void onPushRibbonClosed() {
        openIgmScreen();
        new Handler().postDelayed(() -> finishAfterDismiss(), 500);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    public void openActiveOffer() {
        ActiveOfferActivity.startWithDeeplink(this, true);
        new Handler().postDelayed(() -> finishAfterActiveOffer(), 500);
    }

    /**
     * The adapter is built over pushMessages, which stays null when the intent carried no list.
     * Registering this activity as the adapter's listener is what routes taps to
     * onNotificationClick.
     */
    @Override
    protected void initViews() {
        pageTitle.setText(getString(R.string.notification_center_title));
        backbutton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        recyclerView.addItemDecoration(new SpacingItemDecoration(32, 16));
        notificationAdapter = new NotificationAdapter(pushMessages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        notificationAdapter.setListener(this);
        recyclerView.setAdapter(notificationAdapter);
    }

    /**
     * The private STICKERS_TUTORIAL_SHOWED_PREF flag makes the tutorial appear only once. While
     * isShowed is false, the tutorial opens and true is stored, and every later call opens the
     * sticker list directly. apply() writes asynchronously: the new value is visible in memory at
     * once but reaches disk later. Both branches finish this screen after 500 ms.
     */
    @Override
    public void showWelcome() {
        SharedPreferences sharedPreferences = getSharedPreferences("STICKERS_TUTORIAL_SHOWED_PREF", MODE_PRIVATE);
        boolean showed = sharedPreferences.getBoolean("isShowed", false);
        if (showed) {
            ActivityStickerList.start(this);
        } else {
            StickersTutorialActivity.start(this);
            sharedPreferences.edit().putBoolean("isShowed", true).apply();
        }
        new Handler().postDelayed(() -> finishAfterStickers(), 500);
    }

    /**
     * Finishes immediately, with do_not_move as the enter animation and slide_to_down_fast as the
     * exit animation.
     */
    @Override
    public void closeScreen() {
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
    }

    /**
     * Opens the offer screen via startForHoTurbo only while hoPlusRepository reports the tutorial
     * as not done; otherwise it does nothing.
     */
    @Override
    public void openActiveOfferIfNeeded() {
        if (!hoPlusRepository.isTutorialDone()) {
            ActiveOfferActivity.startForHoTurbo(this);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
    }

    /**
     * Unlike openPushRibbonLanding, this path leaves this screen open after sending the push and
     * starting the landing.
     */
    @Override
    public void openPushRibbonWithOffer(BasePushDTO dto, Offer offer, OfferSummary summary, Boolean notPresentOrInCancellation) {
        userRepository.sendPush(dto);
        PushRibbonLandingActivity.startWithResume(this, dto, offer, summary, notPresentOrInCancellation, 8886);
    }


    /**
     * Called by NotificationAdapter because initViews registered this activity as its listener.
     */
    @Override
    public void onNotificationClick(PushMessageBean pushMessageBean) {
        presenter.openPushMessage(pushMessageBean);
    }

    /**
     * System back closes with the slide-down exit. The toolbar arrow instead goes through
     * presenter.close() and then sets slide_to_left_fast as the exit animation.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onToolbarBackButtonClick() {
        presenter.close();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }


    /**
     * The extra key must match the one start() writes; without it, pushMessages stays null. The
     * cast is unchecked and trusts that start() stored a List of PushMessageBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAdformUser("CentroNotifiche");
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (getIntent().hasExtra("arg_from_push_dto_list"))
            pushMessages = (List<PushMessageBean>) getIntent().getSerializableExtra("arg_from_push_dto_list");
        DaggerNotificationCenterComponent.builder()
                .notificationModule(new NotificationCenterModule(this))
                .appComponent(VodafoneLeanApp.getInstance(this).getDataSource())
                .build()
                .inject(this);
        setContentView(R.layout.activity_notification_center);
        trackNotificationsView();
    }

    /**
     * Relies on the presenter having been injected in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private void finishAfterPushRibbon() {
        finish();
    }

    private void finishAfterStickers() {
        finish();
    }

    private void finishAfterActiveOffer() {
        finish();
    }

    private void finishAfterDismiss() {
        finish();
    }

    /**
     * Adds campaign_internal_id only when the ribbon singleton holds a non-empty message. The view
     * event is sent either way, with an empty map when there is no ribbon message.
     */
    private void trackNotificationsView() {
        HashMap<String, Object> map = new HashMap<>();
        boolean hasRibbon = !SingletonRibbonUtility.getInstance().getMessage().isEmpty();
        if (hasRibbon) {
            map.put("campaign_internal_id", "ribbon_novit\u00e0");
        }
        AnalyticsTracker.instance.trackViewWithData(new Pair<>("Lean:AreaRiservata:Novit\u00e0", map));
    }

    /**
     * The list is cast to Serializable for the extra, so callers must pass a List implementation
     * that is serializable, such as ArrayList; otherwise the cast throws ClassCastException. A
     * null list passes the cast, and onCreate then finds the key present with a null value.
     */
    public static void start(Context context, List<PushMessageBean> pushMessageBeanList) {
        Intent intent = new Intent(context, NotificationCenterActivity.class);
        intent.putExtra("arg_from_push_dto_list", (Serializable) pushMessageBeanList);
        context.startActivity(intent);
    }

    /**
     * A second way to set the presenter, which replaces whatever the injector wrote.
     */
    @Override
    public void onResult(NotificationCenterPresenter data) {
        presenter = data;
    }
}
