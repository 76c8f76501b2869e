/*
 * Base activity that the app's screens extend. It loads the data repositories in onCreate, builds
 * an optional right-hand sliding side menu when a subclass sets its content view, and offers
 * shared helpers for message snackbars, loaders, error pages, encrypted preferences and
 * navigation. Subclasses supply isSideMenuEnabled, getRootContainer and initViews, and both
 * setContentView overloads run them in a fixed order: toolbar, side menu, ButterKnife binding,
 * then initViews. refreshSideMenu rebuilds the menu from the current account in userRepository. It
 * runs during setup, on every onResume and after an account change. Overlay fields such as
 * currentSnackbar, topSnackbar, loaderView and loadingDialog keep the latest instance, so later
 * calls can dismiss or reuse it.
 */
package it.renriza.vodafonelean.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixridor.adformtrackingsdk.AdformTracker;
import com.jakewharton.rxbinding2.view.RxView;
import com.securepreferences.SecurePreferences;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.account.AccountActivity;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.apn.ApnActivity;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.commons.ui.CustomLoaderView;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.commons.ui.menu.MenuAdapter;
import it.renriza.vodafonelean.commons.ui.menu.PhoneNumberAccordion;
import it.renriza.vodafonelean.commons.ui.menu.SimpleMenuItem;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.TopSnackbar;
import it.renriza.vodafonelean.cost_details.CostDetailsActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.dashboard.DashboardHolder;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.PhoneNumberStatusEnum;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.DataSourceComponent;
import it.renriza.vodafonelean.data.source.NetworkModule;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.ho_plus.HoPlusActivationActivity;
import it.renriza.vodafonelean.ho_plus.tutorial.HoPlusTutorialActivity;
import it.renriza.vodafonelean.igm.IgmActivity;
import it.renriza.vodafonelean.igm.IgmEnum;
import it.renriza.vodafonelean.igm.tutorial.IgmTutorialActivity;
import it.renriza.vodafonelean.login.LoginActivity;
import it.renriza.vodafonelean.mnp_after.MnpActivity;
import it.renriza.vodafonelean.mnp_status.MnpStatusActivity;
import it.renriza.vodafonelean.recharge.RechargeActivity;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.stickers.StickerErrorPageView;
import it.renriza.vodafonelean.stickers.landing.ActivityStickerList;
import it.renriza.vodafonelean.stickers.tutorial.StickersTutorialActivity;
import it.renriza.vodafonelean.support.SupportActivity;
import it.renriza.vodafonelean.track_sim.TrackSimActivity;
import it.renriza.vodafonelean.util.SideMenuLabels;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Also receives the menu adapter's item taps through onMenuItemSelected, and the phone-number
 * accordion's callbacks (collapse, expand, account selection, add number, manage account, login).
 */
public abstract class BaseActivity extends AppCompatActivity implements MenuAdapter.OnMenuItemSelectedListener, PhoneNumberAccordion.AccordionListener {

    /**
     * One list reused by every refresh: refreshSideMenu clears it and refills it before wrapping
     * it in a new MenuAdapter.
     */
    List<SimpleMenuItem> menuItems = new LinkedList<>();
    protected OfferDataSource hoPlusRepository;
    /**
     * Latest MessageSnackbar built by the show helpers. dismissCurrentSnackbar and
     * setSaveEnabled(true) close it; building a new one only replaces the reference.
     */
    protected MessageSnackbar currentSnackbar;
    @BindView(R.id.close_menu_ic)
    ImageView closeMenuIcon;

    /**
     * Loaded from R.array.sidemenu_titles on each refresh. Entry 2 is overwritten with the HO+
     * label chosen from the HO+ status.
     */
    String[] menuTitles;
    protected CustomerDataSource userRepository;
    protected ActivationRepository simRepository;
    /**
     * Null while no error page is shown; showError adds a page only while this is null, and
     * hideErrorPage or hideHeader reset it.
     */
    protected ErrorPageView errorPageView;
    /**
     * Tracked separately from errorPageView, so the sticker page and the generic page have
     * independent show/hide cycles.
     */
    protected StickerErrorPageView stickerErrorPageView;

    /**
     * Created once and added to the root container. Hiding only fades it to alpha 0, so showing
     * again resets alpha and visibility instead of adding a second view.
     */
    private CustomLoaderView loaderView;
    private Toolbar toolbar;
    private RecyclerView sideMenuList;
    private MenuAdapter sideMenuAdapter;
    /**
     * Non-cancelable Theme_Panel dialog created lazily and toggled together with the loader.
     * onDestroy cancels it and drops it.
     */
    private Dialog loadingDialog;
    /**
     * Set by selectMenuItem. While it is null, or equal to the tapped item, onMenuItemSelected
     * only closes the menu instead of navigating.
     */
    private SideMenuItemEnum selectedMenuItem;
    /**
     * Created in setupSideMenu. Most methods touch it only after isSideMenuEnabled returns true,
     * because it stays null on screens without a menu.
     */
    private SlidingRootNav slidingRootNav;
    private com.yarolegovich.slidingrootnav.f.c menuListener;

    @BindView(R.id.app_version_text)
    TextView menuAppVersionTxt;

    @BindView(R.id.toolbar_menu_ic)
    ImageView menuIcon;

    @BindView(R.id.login_active_sim_img)
    ImageView menuSimImg;

    @BindView(R.id.login_active_sim_text)
    TextView menuActivateSimTxt;

    private TextView appVersionText;
    /**
     * A top snackbar is shown in the app and used for general message
     */
    private TopSnackbar topSnackbar;
    /**
     * Kept apart from topSnackbar so a promo message and a general top message can be replaced and
     * dismissed independently.
     */
    private TopSnackbar promoSnackbar;


    protected PhoneNumberAccordion phoneNumberAccordion;


    /**
     * Disabled items get the R.color.menu_item_disabled colour; the label comes from
     * SideMenuLabels for this item.
     */
    private SimpleMenuItem createMenuItem(SideMenuItemEnum item, boolean enabled) {
        return new SimpleMenuItem(item, SideMenuLabels.getLabel(this, item), enabled, getResources().getColor(R.color.menu_item_disabled));
    }

    private SimpleMenuItem createMenuItemWithTitle(SideMenuItemEnum item, String title, boolean enabled) {
        return new SimpleMenuItem(item, title, enabled, getResources().getColor(R.color.menu_item_disabled));
    }

    // key of the fallback protected preferences
    private String getSecretKey() {
        // The concatenated string is passed as the password argument of SecurePreferences in
        // getEncryptedPrefs.
        return "PREFS_" + "KEY_" + "PLACE" + "HOLDER";
    }

    /**
     * Success callback of the device-token request in setupSideMenu. A null or empty token is
     * ignored, so nothing is saved and no extra refresh runs.
     */
    private void storeAndRefreshMenu(String jwtToken) {
        if (jwtToken != null && !jwtToken.isEmpty()) {
            userRepository.saveAuthToken(jwtToken);
            refreshSideMenu();
        }
    }

    private void collapseAccordion() {
        if (phoneNumberAccordion != null) {
            phoneNumberAccordion.collapse();
        }
    }


    /**
     * Posts to a Handler on the calling thread's looper; collapseAccordion checks for null again
     * when it runs 300 ms later.
     */
    private void collapseAccordionDelayed() {
        if (phoneNumberAccordion != null) {
            new Handler().postDelayed(this::collapseAccordion, 300);
        }
    }

    /**
     * The snackbar argument is ignored; openLogin clears the session and finishes this screen.
     */
    private void logoutFromSnackbar(MessageSnackbar snackbar) {
        openLogin();
    }

    /**
     * accountInfo is the account captured when refreshSideMenu subscribed the click stream. With a
     * verified email, a centred, swipe-dismissable snackbar offers a login action. Otherwise the
     * call goes to DashBoardActivity.instance, and does nothing when that is null.
     */
    private void onActivateSimClicked(AccountInfo accountInfo, Object click) {
        if (accountInfo.getEmailVerified()) {
            MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
            builder.setMessageRes(R.string.mnp_status_bottom_message);
            builder.setGravity(Gravity.CENTER);
            builder.setSwipeToDismiss(true);
            builder.setActionRes(R.string.login, (snackbar) -> logoutFromSnackbar(snackbar));
            currentSnackbar = builder.build();
            currentSnackbar.show();

        } else {
            if (DashBoardActivity.instance != null) {
                DashBoardActivity.instance.openPortabilityStatus();
            }
        }
    }

    /**
     * closeMenu(false) closes without animation. This and the next three methods are identical and
     * serve as delayed Handler callbacks after navigation.
     */
    private void closeMenuAfterMnp() {
        slidingRootNav.closeMenu(false);
    }

    private void closeMenuAfterMnpList() {
        slidingRootNav.closeMenu(false);
    }

    private void closeMenuAfterMnpStatus() {
        slidingRootNav.closeMenu(false);
    }

    private void closeMenuAfterNavigation() {
        slidingRootNav.closeMenu(false);
    }

    /**
     * The caller's listener runs first and the top snackbar is dismissed afterwards; a null
     * listener or view just dismisses it.
     */
    private void runSnackbarAction(View.OnClickListener listener, View view) {
        if (view != null && listener != null) {
            listener.onClick(view);
        }
        if (topSnackbar != null && topSnackbar != null && topSnackbar.isShowing()) {
            topSnackbar.dismiss();
        }
    }

    /**
     * Same order as runSnackbarAction, applied to promoSnackbar.
     */
    private void runPromoSnackbarAction(View.OnClickListener listener, View view) {
        if (view != null && listener != null) {
            listener.onClick(view);
        }
        if (promoSnackbar != null && promoSnackbar != null && promoSnackbar.isShowing()) {
            promoSnackbar.dismiss();
        }
    }

    private String[] getSideMenuTitles() {
        return getResources().getStringArray(R.array.sidemenu_titles);
    }

    /**
     * Gates every side-menu operation; when false, setContentView skips setupSideMenu and
     * slidingRootNav stays null.
     */
    protected abstract boolean isSideMenuEnabled();

    /**
     * Receives the loader view and every top snackbar, so it must be a ViewGroup already in the
     * layout when these helpers are called.
     */
    protected abstract ViewGroup getRootContainer();

    /**
     * Passed to AnalyticsTracker.trackView in onCreate; the default null is passed through
     * unchanged.
     */
    protected String getAnalyticsScreenName() {
        return null;
    }

    protected abstract void initViews();

    public void toggleSideMenu() {
        if (isSideMenuEnabled()) {
            if (slidingRootNav.isMenuClosed()) {
                openSideMenu();
            } else {
                closeSideMenu();
            }
        }
    }

    /**
     * Hides the keyboard first. -1 skips a resource. The message is only set when at least one
     * format parameter is given, so showFormattedError(title, msg) with no parameters shows only
     * the title.
     */
    public void showFormattedError(@StringRes int titleRes, @StringRes int messageRes, Object... formatParameters) {
        setSaveEnabled(false);
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        if (titleRes != -1) {
            builder.setTitleRes(titleRes);
        }
        if (messageRes != -1 && formatParameters.length > 0) {
            String message = getString(messageRes, formatParameters);
            builder.setMessage(message);
        }
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    /**
     * Read once in onCreate; returning true sets FLAG_SECURE, which blocks screenshots of the
     * window.
     */
    public boolean isSecureScreen() {
        return false;
    }

    public void showTopMessage(@StringRes int title, @StringRes int message) {
        showTopMessageWithListener(title, message, null);
    }

    /**
     * When called from a logged-in state, the session is cleared before the activation flow
     * starts.
     */
    @Override
    public void onAddNumberClicked(boolean fromLoggedIn) {
        if (fromLoggedIn) {
            userRepository.clearSession();
        }
        SimActivationActivity.startFromLoggedIn(this, fromLoggedIn);
    }

    public void lockSideMenu() {
        if (isSideMenuEnabled()) {
            slidingRootNav.setMenuLocked(true);
        }
    }

    public void dismissCurrentSnackbar() {
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }
    }

    /**
     * Does nothing when the menu is disabled or no account is loaded. Otherwise it rebuilds items,
     * adapter, accordion and the activate-SIM click handling from the current account.
     */
    @SuppressLint("CheckResult")
    public void refreshSideMenu() {

        if (userRepository.getCurrentAccount() != null && isSideMenuEnabled()) {

            AccountInfo accountInfo = userRepository.getCurrentAccount();
            PhoneAccount selectedAccount = accountInfo.getSelectedPhoneNumber();
            boolean isSidemenuEnabled;

            // MYOFFER and COSTDETAIL are enabled only when a number is selected that is neither
            // inactive nor MNP pending.
            isSidemenuEnabled = selectedAccount != null && !selectedAccount.isInactive() && !selectedAccount.isMnpPending();

            // Stickers are enabled for a selected number that is active or MNP pending.
            boolean isMenuStickersEnabled = (selectedAccount != null && selectedAccount.isPhoneNumberActive()) || (selectedAccount != null && selectedAccount.isMnpPending());

            PhoneNumberStatusEnum phoneNumberStatus = selectedAccount != null && selectedAccount.getPhoneNumberStatus() != null ? selectedAccount.getPhoneNumberStatus() : PhoneNumberStatusEnum.MNP_OUT;

            menuTitles = getSideMenuTitles();
            // Evaluates true only when the HO+ status is non-null and is not DEACTIVATED,
            // DEACTIVATED_PAY_RIGHT_AWAY or ACTIVATION_KO; a null status picks the "discover"
            // label.
            if (userRepository.getHoPlusStatus() != null && (userRepository.getHoPlusStatus() == null || userRepository.getHoPlusStatus() != HoPlusAndHoScapStatusEnum.DEACTIVATED && userRepository.getHoPlusStatus() != HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY && userRepository.getHoPlusStatus() != HoPlusAndHoScapStatusEnum.ACTIVATION_KO)) {
                menuTitles[2] = getString(R.string.menu_item_ho_plus);
            } else {
                menuTitles[2] = getString(R.string.menu_item_discover_ho_plus);
            }
            if (userRepository != null) {
                // Nine items are always added in this order, then SIM_SHIPMENT for a valid
                // session. Signed in with a valid session, the list ends with 11 items.
                menuItems.clear();
                menuItems.add(createMenuItem(SideMenuItemEnum.HOME, true));
                menuItems.add(createMenuItem(SideMenuItemEnum.MYOFFER, isSidemenuEnabled));
                menuItems.add(createMenuItem(SideMenuItemEnum.COSTDETAIL, isSidemenuEnabled));
                menuItems.add(createMenuItem(SideMenuItemEnum.TOPUP, true));
                menuItems.add(createMenuItem(SideMenuItemEnum.APN, true));
                menuItems.add(createMenuItem(SideMenuItemEnum.SUPPORT, true));
                menuItems.add(createMenuItem(SideMenuItemEnum.IGM, true));
                menuItems.add(createMenuItem(SideMenuItemEnum.STICKERS, isMenuStickersEnabled));
                menuItems.add(createMenuItem(SideMenuItemEnum.HO_SHOP, true));
                if (userRepository.isSessionValid()) {
                    menuItems.add(createMenuItem(SideMenuItemEnum.SIM_SHIPMENT, true));
                }
                if (userRepository.isSignedIn()) {
                    // Inserting at index 2 places HO_PLUS after HOME and MYOFFER and shifts
                    // COSTDETAIL and every later item down by one.
                    menuItems.add(2, createMenuItemWithTitle(SideMenuItemEnum.HO_PLUS, menuTitles[2], selectedAccount != null && selectedAccount.isPhoneNumberActive()));
                }

                sideMenuAdapter = new MenuAdapter(menuItems);
            }
            sideMenuAdapter.setOnMenuItemSelectedListener(this);
            sideMenuList = findViewById(R.id.sidemenu_listitem);
            sideMenuList.setNestedScrollingEnabled(false);
            sideMenuList.setLayoutManager(new LinearLayoutManager(this));
            sideMenuList.setAdapter(sideMenuAdapter);
            // Clearing the pool stops view holders from the previous adapter being reused with the
            // new one.
            sideMenuList.getRecycledViewPool().clear();
            sideMenuAdapter.notifyDataSetChanged();
            RecyclerView.ItemAnimator itemAnimator = sideMenuList.getItemAnimator();
            // Turns off the cross-fade on item changes, so enabling or selecting items updates
            // rows in place.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }


            phoneNumberAccordion = findViewById(R.id.phone_number_accordion);
            phoneNumberAccordion.setListener(this);

            appVersionText = findViewById(R.id.app_version_text);
            appVersionText.setText(String.format("V%s", "1.15.15"));

            if (userRepository != null && userRepository.getCurrentAccount() != null) {
                AccountInfo loggedAccountInfo = userRepository.getCurrentAccount();
                // Numbers are set only when one is selected; account actions always follow the
                // email-verified flag.
                if (loggedAccountInfo.getSelectedPhoneNumber() != null) {
                    phoneNumberAccordion.setPhoneNumbers(loggedAccountInfo.getSelectedPhoneNumber(), loggedAccountInfo.getPhoneNumbers());
                }
                phoneNumberAccordion.updateAccountActions(loggedAccountInfo.getEmailVerified());
            }

            menuListener = this::collapseAccordionDelayed;

            // throttleFirst handles the first click in each 1000 ms window and drops the rest.
            RxView.clicks((RelativeLayout) findViewById(R.id.activate_sim_layout)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((click) -> {
                onActivateSimClicked(accountInfo, click);
            });

            slidingRootNav.L0(menuListener);
        }
    }

    public void unlockSideMenu() {
        if (isSideMenuEnabled()) {
            slidingRootNav.setMenuLocked(false);
        }
    }

    public void dismissLoadingDialog() {
        // Skipped while the activity is finishing, as in setLoadingDialogVisible.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Showing creates the dialog on first use and calls show only if it is not already showing and
     * the activity is not finishing. Hiding dismisses only an existing dialog.
     */
    public void setLoadingDialogVisible(boolean loading) {
        if (loading) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this, android.R.style.Theme_Panel);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.setCancelable(false);
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
        } else {
            if (loadingDialog != null && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Cached after the first lookup. If the layout has no R.id.toolbar, null is returned and the
     * lookup is retried on the next call.
     */
    protected Toolbar initToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    public void hideTopSnackbar() {
        if (topSnackbar != null && topSnackbar.isShowing()) {
            topSnackbar.dismiss();
        }
    }

    /**
     * On API 23 and above it tries EncryptedSharedPreferences, with a Keystore AES256-GCM master
     * key and a file named "encrypted_" + fileName. On older APIs or any exception it uses
     * SecurePreferences with "protected_" + fileName. For "session" the files are
     * encrypted_session and protected_session, two separate stores.
     */
    public SharedPreferences getEncryptedPrefs(String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

                SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                        "encrypted_" + fileName,
                        masterKeyAlias,
                        this,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
                return sharedPreferences;

            } catch (Exception e) {
                Log.e("Error", "Failed loading EncryptedPrefs");
            }
        }

        return new SecurePreferences(this, getSecretKey(), "protected_" + fileName);
    }


    public void openUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Opens the address in a Custom Tab with default styling.
        builder.build().launchUrl(this, Uri.parse(url));
    }

    public SlidingRootNav getSlidingRootNav() {
        return slidingRootNav;
    }

    public void closeSideMenu() {
        // Unlike the delayed close helpers, this path closes with animation.
        if (isSideMenuEnabled() && !slidingRootNav.isMenuClosed()) {
            slidingRootNav.closeMenu();
        }
    }

    public void openHoPlus(String message, String from) {
        // The status is read from hoPlusRepository. The tutorial opens for the two deactivated
        // states; every other status opens activation with the message and origin.
        if (hoPlusRepository.getSubscriptionStatus() == HoPlusAndHoScapStatusEnum.DEACTIVATED || hoPlusRepository.getSubscriptionStatus() == HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY) {
            HoPlusTutorialActivity.start(this, from);
        } else {
            HoPlusActivationActivity.startWithDeeplink(this, message, from);
        }

    }


    @Override
    public void onCollapsed() {
        // Fades the menu list and footer to transparent over 400 ms and disables the items.
        // onExpanded reverses both.
        sideMenuList.animate().alpha(0).setDuration(400).start();
        sideMenuAdapter.setItemsEnabled(false);
        menuSimImg.animate().alpha(0).setDuration(400).start();
        menuAppVersionTxt.animate().alpha(0).setDuration(400).start();
        menuActivateSimTxt.animate().alpha(0).setDuration(400).start();
    }

    /**
     * Always builds slidingRootNav. The token fetch and the first refresh run only for the default
     * dashboard menu layout.
     */
    protected void setupSideMenu() {
        SlidingRootNavBuilder builder = new SlidingRootNavBuilder(this);
        builder.withMenuLayout(getMenuLayoutId());
        float distance = getResources().getDimension(R.dimen.sidemenu_drag_distance);
        // The dimension in pixels is rounded to an int, for example 240.4 becomes 240.
        builder.withDragDistance(Math.round(distance));
        builder.withRootViewScale(1.0f);
        builder.withRootViewElevation(0);
        builder.withRootViewYTranslation(0);
        builder.withGravity(SlideGravity.RIGHT);
        slidingRootNav = builder.inject();

        if (isSideMenuEnabled()) {

            if (getMenuLayoutId() == R.layout.sidemenu_dashboard) {

                if (VodafoneLeanApp.isNetworkConnected(this)) {
                    try {
                        // Token errors are swallowed. refreshSideMenu below runs at once, and
                        // storeAndRefreshMenu refreshes again if a token arrives later.
                        userRepository.getDeviceToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::storeAndRefreshMenu, throwable -> {
                        });
                    } catch (Exception e) {
                        // ignored, the menu is still refreshed below
                    }
                }
                refreshSideMenu();
            }
        }
    }

    /**
     * A subclass returning another layout skips the token fetch and the initial refresh in
     * setupSideMenu.
     */
    protected int getMenuLayoutId() {
        return R.layout.sidemenu_dashboard;
    }

    public void openStickers() {
        final SharedPreferences pref = getSharedPreferences("STICKERS_TUTORIAL_SHOWED_PREF", Context.MODE_PRIVATE);
        // The first call opens the tutorial and records isShowed with a synchronous commit; later
        // calls open the sticker list.
        if (pref.getBoolean("isShowed", false)) {
            ActivityStickerList.start(this);
        } else {
            StickersTutorialActivity.start(this);
            pref.edit().putBoolean("isShowed", true).commit();
        }
    }

    @Override
    public void onMenuItemSelected(SideMenuItemEnum item) {
        // Re-selecting the current item, or tapping before any item was selected, only closes the
        // menu.
        if (selectedMenuItem == null || selectedMenuItem == item) {
            closeSideMenu();
        } else {
            switch (item) {
                case HOME:
                    DashBoardActivity.startWithCircularAnim(this, false, true);
                    break;
                case MYOFFER:
                    ActiveOfferActivity.start(this);
                    break;
                case HO_PLUS:
                    openHoPlus("", "menu");
                    break;
                case COSTDETAIL:
                    CostDetailsActivity.start(this);
                    break;
                case TOPUP:
                    RechargeActivity.start(this);
                    break;
                case APN:
                    ApnActivity.start(this);
                    break;
                case SUPPORT:
                    SupportActivity.start(this);
                    break;
                case IGM:
                    AnalyticsTracker.instance.trackView("Lean:MGM:Menu:InvitaAmici");
                    openIgmScreen();
                    break;
                case STICKERS:
                    openStickers();
                    break;
                case HO_SHOP:
                    if (DashboardHolder.selectedPhoneNumber != null && !DashboardHolder.selectedPhoneNumber.isEmpty()) {
                        openUrl(DashboardHolder.selectedPhoneNumber);
                    }
                    break;
                case SIM_SHIPMENT:
                    TrackSimActivity.launch(this, userRepository.getCustomerCode());
                    break;
                default:
                    break;
            }
            if (isSideMenuEnabled() && !slidingRootNav.isMenuClosed()) {
                // The menu closes without animation 600 ms after the new screen is launched, and
                // only if it is still open.
                new Handler().postDelayed(this::closeMenuAfterNavigation, 600);
            }

            // Screens implementing Marker finish after launching the destination.
            if (this instanceof Marker) {
                finish();
            }
        }

    }

    /**
     * -1 skips the title or message. The action is always set from actionRes.
     */
    public void showSnackbarWithAction(int titleRes, int messageRes, int actionRes, MessageSnackbar.ActionListener action) {
        setSaveEnabled(false);
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        if (titleRes != -1) {
            builder.setTitleRes(titleRes);
        }
        if (messageRes != -1) {
            builder.setMessageRes(messageRes);
        }

        builder.setActionRes(actionRes, action);
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    public void showErrorMessage(@StringRes int titleRes, @StringRes int messageRes) {
        setSaveEnabled(false);
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        // -1 skips a part; the keyboard is hidden before the snackbar is shown.
        if (titleRes != -1) {
            builder.setTitleRes(titleRes);
        }
        if (messageRes != -1) {
            builder.setMessageRes(messageRes);
        }
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    @Override
    public void onExpanded() {

        sideMenuList.animate().alpha(1).setDuration(400).start();
        sideMenuAdapter.setItemsEnabled(true);
        menuSimImg.animate().alpha(1).setDuration(400).start();
        menuAppVersionTxt.animate().alpha(1).setDuration(400).start();
        menuActivateSimTxt.animate().alpha(1).setDuration(400).start();
    }

    @Override
    public void onManageAccountClicked() {
        // Opens the account screen; nothing in this class tracks or refreshes the result.
        AccountActivity.start(this);
    }

    public void showError(Integer icon, Integer title, Integer subtitle, ErrorPageView.OnRetryListener retryListener) {
        // The default getErrorPageContainer returns null, so this does nothing unless a subclass
        // supplies a container. A second call while a page is shown is ignored.
        if (getErrorPageContainer() != null && errorPageView == null) {
            ErrorPageView.Builder builder = new ErrorPageView.Builder(this);
            builder.setIcon(icon);
            builder.setTitleRes(title);
            builder.setSubtitleRes(subtitle);
            builder.setRetryListener(retryListener);

            errorPageView = builder.build();
            getErrorPageContainer().addView(errorPageView);
        }
    }

    /**
     * Showing adds the loader lazily and shows the dialog. Hiding fades the loader over 500 ms and
     * dismisses the dialog, but only if a loader exists.
     */
    public void setLoading(boolean visible) {
        if (visible) {
            if (loaderView == null) {
                loaderView = new CustomLoaderView(this);
                // MATCH_PARENT in both directions, so the loader covers the root
                // container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                loaderView.setLayoutParams(params);
                getRootContainer().addView(loaderView);
            } else {
                loaderView.setAlpha(1);
                loaderView.setVisibility(View.VISIBLE);
            }

            setLoadingDialogVisible(visible);
        } else {
            if (loaderView != null) {
                loaderView.animate().alpha(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
                setLoadingDialogVisible(visible);
            }
        }
    }

    /** The name the screens' views and presenters use for {@link #setLoading(boolean)}. */
    public void setLoading2(boolean visible) {
        setLoading(visible);
    }

    @Override
    public void onAccountSelected(PhoneAccount account) {
        // Saves the chosen account, rebuilds the menu for it, then marks HOME as selected, so a
        // later HOME tap only closes the menu.
        userRepository.saveCustomerType(account);
        refreshSideMenu();
        selectMenuItem(SideMenuItemEnum.HOME);
    }

    /**
     * true dismisses the current snackbar and forces the keyboard visible. false hides the
     * keyboard from the focused view's window, and any exception is only printed.
     */
    public void setSaveEnabled(boolean visible) {
        if (visible) {
            dismissCurrentSnackbar();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            try {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Resets the field so showError can add a new page.
     */
    public void hideErrorPage() {
        if (getErrorPageContainer() != null) {
            getErrorPageContainer().removeView(errorPageView);
            errorPageView = null;
        }
    }

    /**
     * Removes the error page shown over the content (views call it after a retry). It does not go
     * through hideErrorPage, which screens override for their back navigation.
     */
    public void hideHeader() {
        // Requires both a container and a shown page; otherwise nothing changes.
        if (getErrorPageContainer() != null && errorPageView != null) {
            getErrorPageContainer().removeView(errorPageView);
            errorPageView = null;
        }
    }

    /**
     * Null by default, which turns off every error-page helper; screens override it to choose
     * where pages go.
     */
    public ViewGroup getErrorPageContainer() {
        return null;
    }

    public void showErrorPage(Integer icon, Integer title, Integer subtitle, StickerErrorPageView.ErrorPageRetryListener retryListener, StickerErrorPageView.ErrorPageCloseListener closeListener) {
        // Uses its own field, so a sticker page and a generic error page can be present together.
        if (getErrorPageContainer() != null && stickerErrorPageView == null) {
            StickerErrorPageView.StickerErrorPageViewBuilder builder = new StickerErrorPageView.StickerErrorPageViewBuilder(this);
            builder.withErrorIcon(icon);
            builder.withErrorTitle(title);
            builder.withErrorSubtitle(subtitle);
            builder.withRetryListener(retryListener);
            builder.withCloseListener(closeListener);
            stickerErrorPageView = builder.build();
            getErrorPageContainer().addView(stickerErrorPageView);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open side menu; only a later one reaches the default
        // handling.
        if (isSideMenuEnabled() && !getSlidingRootNav().isMenuClosed()) {
            closeSideMenu();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.close_menu_ic)
    @Optional
    public void onCloseMenuIconClicked() {
        closeSideMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decided before any view exists, so the window is secure, or not, from the start.
        if (isSecureScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        DataSourceComponent.Builder componentBuilder = DataSourceComponent.builder();
        componentBuilder.setAppModule(VodafoneLeanApp.getInstance(getApplicationContext()).getAppComponent());
        componentBuilder.setDataModule(new NetworkModule());
        componentBuilder.build();

        // Repositories come from the application's shared DataComponent. hoPlusRepository holds
        // the payment repository.
        DataComponent dataSource = VodafoneLeanApp.getInstance(this).getDataSource();
        userRepository = dataSource.getCustomerRepository();
        simRepository = dataSource.getSessionRepository();
        hoPlusRepository = dataSource.getPaymentRepository();
        AnalyticsTracker.instance.trackView(getAnalyticsScreenName());
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy. The loading dialog is cancelled so no window outlives
        // the activity.
        userRepository = null;
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_menu_ic)
    @Optional
    public void onMenuIconClicked() {
        toggleSideMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ad tracking is paused here and resumed in onResume, paired with the VodafoneLeanApp
        // offline calls.
        VodafoneLeanApp.clearOffline();
        AdformTracker.pauseTracking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VodafoneLeanApp.setOffline();
        AdformTracker.resumeTracking(this);
        // Rebuilds the menu on every resume, so a returning screen reflects account changes made
        // elsewhere.
        refreshSideMenu();
    }

    public void showDefaultSnackbar(int message, int resourceId) {
        // Any visible top snackbar is dismissed before the new one replaces the reference.
        if (topSnackbar != null && topSnackbar.isShowing()) {
            topSnackbar.dismiss();
        }
        topSnackbar = TopSnackbar.make(getRootContainer(), message, resourceId, 0);
        topSnackbar.show();
    }

    public void showTopMessageWithListener(int titleMessage, int message, View.OnClickListener listener) {
        showTopSnackbarWithListener(getString(titleMessage), getString(message), listener);
    }

    public void showPromoMessage(int titleMessage, int message, PromoDTO promo, View.OnClickListener listener) {
        // promo and its renewal value must be non-null. The value is formatted as a trimmed
        // currency string and passed as the message's format argument.
        showPromoSnackbarWithListener(getString(titleMessage), getString(message, TextFormatUtils.formatCurrencyTrimmed(promo.getPromoRenewalValue().floatValue())), promo, listener);
    }

    public void goToLogin() {
        // Clears the session before starting login with the new-task variant.
        userRepository.clearSession();
        LoginActivity.startLoginNewTask(this, true);
    }

    @Override
    public void registerForContextMenu(View view) {
        super.registerForContextMenu(view);
    }

    public void hideStickerErrorPage() {
        // Resets the field so showErrorPage can add a sticker page again.
        if (getErrorPageContainer() != null) {
            getErrorPageContainer().removeView(stickerErrorPageView);
            stickerErrorPageView = null;
        }
    }

    public void openMnpScreen(PhoneAccount mnpAccount) {
        MnpActivity.startWithLeanNumber(this, mnpAccount);
        // The menu is closed 600 ms after launch without animation.
        new Handler().postDelayed(this::closeMenuAfterMnp, 600);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The order matters: the side menu is injected before ButterKnife.bind, so menu views can
        // be bound, and initViews runs last with all bindings set.
        super.setContentView(layoutResID);
        initToolbar();
        if (isSideMenuEnabled()) {
            setupSideMenu();
        }
        ButterKnife.bind(this);
        initViews();
    }

    public void showAccountStatus(PhoneAccount mnpAccount) {
        MnpStatusActivity.start(this, mnpAccount);
        Handler handler = new Handler();
        // The delayed close is posted only when a menu was built.
        if (slidingRootNav != null) {
            handler.postDelayed(this::closeMenuAfterMnpStatus, 600);
        }
    }

    /**
     * Sends an analytics event (name, data) for the screen's fragments.
     */
    public void trackEvent(Pair<String, ? extends Map<String, Object>> event) {
        // The map is cast unchecked to Map<String, Object> and re-wrapped in a new Pair for the
        // tracker.
        AnalyticsTracker.instance.trackEventWithData(new Pair<>(event.first, (Map<String, Object>) event.second));
    }

    public void openSideMenu() {
        if (isSideMenuEnabled() && slidingRootNav.isMenuClosed()) {
            // Hides the keyboard before opening and logs the "Lean:Menu" event on each open.
            setSaveEnabled(false);
            slidingRootNav.openMenu();
            AnalyticsTracker.instance.trackEvent("Lean:Menu");

        }
    }

    @Override
    public void openLogin() {
        // Clears the session, opens login, finishes this screen, and uses do_not_move animations
        // so the switch shows no transition.
        userRepository.clearSession();
        LoginActivity.startLoginGoToLogin(this);
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
    }


    public void setAdformUser(String uniqueIdentifier) {
        ((VodafoneLeanApp) getApplication()).getTrackPoint().setSectionName(uniqueIdentifier);
        // Sets the section name on the application's shared track point and sends that track
        // point.
        AdformTracker.trackPoint(((VodafoneLeanApp) getApplication()).getTrackPoint());
        Log.d("ADFORM", ((VodafoneLeanApp) getApplication()).getTrackPoint().getSectionName());
    }

    protected void selectMenuItem(SideMenuItemEnum item) {
        // Builds the menu if needed. If it still has no adapter (menu disabled or no account),
        // only selectedMenuItem is updated.
        if (sideMenuAdapter == null) {
            refreshSideMenu();
        }
        if (sideMenuAdapter != null) {
            sideMenuAdapter.setSelectedItem(item);
        }
        selectedMenuItem = item;
    }

    public void showSnackbarWithButton(String title, String message, String btnText, MessageSnackbar.ActionListener action) {
        setSaveEnabled(false);
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        // Null title or message parts are left out; the button uses the gradient style.
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }

        builder.setActionWithGradient(btnText, true, action);
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    public void openIgmScreen() {
        SharedPreferences pref = getSharedPreferences("IGM_TUTORIAL_SHOWED_PREF", Context.MODE_PRIVATE);
        // The flag is only read here, so the tutorial opens while isShowed is false or absent.
        if (pref.getBoolean("isShowed", false)) {
            IgmActivity.start(this, IgmEnum.UNKNOWN, null, null);
        } else {
            IgmTutorialActivity.start(this);
        }
    }

    public void setLoaderVisibleWithBackground(boolean visible) {
        if (visible) {
            // The gradient background applies only when the loader is created here. A loader
            // created earlier by setLoading is reused without it.
            if (loaderView == null) {
                Drawable mDrawable = getDrawable(R.drawable.background_gradient);
                loaderView = new CustomLoaderView(this, mDrawable);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                loaderView.setLayoutParams(params);
                getRootContainer().addView(loaderView);
            } else {
                loaderView.setAlpha(1);
                loaderView.setVisibility(View.VISIBLE);
            }
        } else {
            if (loaderView != null) {
                loaderView.animate().alpha(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
            }
        }
        // Unlike setLoading, the dialog is toggled even when no loader exists.
        setLoadingDialogVisible(visible);

    }

    public void showAccountList(ArrayList<PhoneAccount> list) {
        MnpActivity.startWithNumberList(this, list);
        Handler handler = new Handler();
        if (slidingRootNav != null) {
            // The delayed close is posted only when a menu was built.
            handler.postDelayed(this::closeMenuAfterMnpList, 600);
        }
    }

    protected void goToHomeLauncher() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK to launch an
        // activity.
        VodafoneLeanApp.getInstance(getApplicationContext()).startActivity(i);
    }

    /**
     * Shows a top snackbar whose click runs the given listener and then dismisses the snackbar.
     *
     * @param title    title
     * @param message  message
     * @param listener listener
     */
    public void showTopSnackbarWithListener(String title, String message, View.OnClickListener listener) {
        // Replaces any visible top snackbar. Its flag argument is true, while the promo variant
        // passes false.
        if (topSnackbar != null && topSnackbar.isShowing()) {
            topSnackbar.dismiss();
        }
        topSnackbar = TopSnackbar.makeWithListener(getRootContainer(), title, message, 0, true, getString(R.string.start_gradient_color),
                getString(R.string.end_gradient_color), (view) -> {
                    runSnackbarAction(listener, view);
                });
        topSnackbar.show();
    }


    public void hideBottomSheet(BottomSheetBehavior bottomSheetBehavior) {
        // A null behaviour is ignored.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void showPromoSnackbarWithListener(String title, String message, PromoDTO promo, View.OnClickListener listener) {
        // Replaces any visible promo snackbar; a click runs the listener, then dismisses it.
        if (promoSnackbar != null && promoSnackbar.isShowing()) {
            promoSnackbar.dismiss();
        }
        promoSnackbar = TopSnackbar.makeWithListener(getRootContainer(), title, message, 0, false, getString(R.string.start_gradient_color),
                getString(R.string.end_gradient_color), (view) -> {
                    runPromoSnackbarAction(listener, view);
                });

        promoSnackbar.show();
    }

    @Override
    public void setContentView(View view) {
        // Same order as the layout-id overload: toolbar, side menu, binding, then initViews.
        super.setContentView(view);
        initToolbar();
        if (isSideMenuEnabled()) {
            setupSideMenu();
        }
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Returns the activity itself, so callers get an activity context.
     */
    public Context getContext() {
        return this;
    }
}
