/*
 * Runs the "active offer" area as one Android activity: the activity hosts a series of fragments
 * in a single container, serves as the listener those fragments call back into, and is the view
 * that ActiveOfferPresenter drives. The static start methods each put a different intent extra,
 * and initViews checks those extras in a fixed order to choose the first screen. onResume then
 * starts the presenter once, unless that first screen has already begun its own flow. Screens
 * change through add-and-hide or replace transactions that share slide animations. A small set of
 * fields (selectedOffer, pushDto, customTabBundle and the arrivedAbroad, openedByAutorecharge and
 * firstResume flags) carries state from one callback to the next and changes how back navigation
 * behaves.
 */
package it.renriza.vodafonelean.active_offer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferActivationBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferActivationResultBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferDeactivationBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.OfferDeactivationScapBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapActivationBlacklistKoBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapActivationBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapActivationKoBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapActivationNoCreditBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapActivationPaymentKoBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapActivationSuccessBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapDeactivationKoBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapDeactivationSuccessBottomSheet;
import it.renriza.vodafonelean.active_offer.bottom_sheets.ScapReactivationBottomSheet;
import it.renriza.vodafonelean.active_offer.change_offer_review.ChangeOfferReviewActivity;
import it.renriza.vodafonelean.active_offer.ho_scap.ui.confirm_activation.ActiveOfferHoScapConfirmActivationFragment;
import it.renriza.vodafonelean.active_offer.ho_scap.ui.activation.ActiveOfferFragment;
import it.renriza.vodafonelean.active_offer.hoscap.deactivation.HoScapDeactivationFragment;
import it.renriza.vodafonelean.active_offer.ui.ActiveOfferLandingFragment;
import it.renriza.vodafonelean.active_offer.ui.abroad.AbroadLandingFragment;
import it.renriza.vodafonelean.active_offer.ui.abroad.ArrivedAbroadFragment;
import it.renriza.vodafonelean.active_offer.ui.autorecharge.AutorechargeActivatedFragment;
import it.renriza.vodafonelean.active_offer.ui.autorecharge.AutorechargeLandingFragment;
import it.renriza.vodafonelean.active_offer.ui.autorecharge.AutorechargeStatusFragment;
import it.renriza.vodafonelean.active_offer.ui.change_offer.ActiveOfferChangeOfferFragment;
import it.renriza.vodafonelean.active_offer.ui.change_offer.AvailableOfferAdapter;
import it.renriza.vodafonelean.active_offer.ui.change_offer.ConfirmChangeOfferFragment;
import it.renriza.vodafonelean.active_offer.ui.choose_country.ChooseCountryFragment;
import it.renriza.vodafonelean.active_offer.ui.foreign_countries.ActiveOfferForeignCountriesFragment;
import it.renriza.vodafonelean.active_offer.ui.offer_detail.OfferDetailFragment;
import it.renriza.vodafonelean.active_offer.ui.offshore.OffshoreFragment;
import it.renriza.vodafonelean.active_offer.ui.setting_services.ActiveOfferSettingServicesFragment;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.SideMenuItemEnum;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.PaymentMethodsSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.TwoActionSnackbar;
import it.renriza.vodafonelean.convergenza.ConvergenzaFragment;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeStatusEnum;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferInfo;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.offer.ProductDetails;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailDTO;
import it.renriza.vodafonelean.data.tutorial.NotificationEnum;
import it.renriza.vodafonelean.ho_for_home.HoForHomeOfferActivity;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;
import it.renriza.vodafonelean.ho_plus.HoPlusSubscriptionActivity;
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.GracePeriodBottomSheet;
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.HoScapGracePeriodBottomSheet;
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.HoScapRenewalBottomSheet;
import it.renriza.vodafonelean.ho_plus.gestione_rinnovi.ui.NoRenewalBottomSheet;
import it.renriza.vodafonelean.recharge.RechargeActivity;
import it.renriza.vodafonelean.splash.SplashActivity;
import it.renriza.vodafonelean.util.AutorechargeUtils;
import it.renriza.vodafonelean.util.DateUtils;
import it.renriza.vodafonelean.util.SingleShotLocationProvider;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Every listener interface listed here lets a hosted fragment or adapter call straight back into
 * the activity. The ActiveOfferView methods are the presenter's way back in, and most of them
 * either push a fragment, hand data to the fragment currently on screen, or open a bottom sheet or
 * snackbar.
 */
public class ActiveOfferActivity extends BaseActivity implements ActiveOfferView,
        ActiveOfferLandingFragment.ActiveOfferLandingFragmentListener,
        ActiveOfferSettingServicesFragment.ActiveOfferSettingServicesListener,
        ActiveOfferForeignCountriesFragment.ActiveOfferForeignCountriesListener,
        ActiveOfferChangeOfferFragment.ActiveOfferChangeOfferListener,
        ActiveOfferFragment.HoScapListener,
        HoScapDeactivationFragment.DeactivationListener,
        ActiveOfferHoScapConfirmActivationFragment.ConfirmActivationListener,
        ConfirmChangeOfferFragment.ConfirmChangeOfferListener,
        AbroadLandingFragment.AbroadLandingListener,
        ChooseCountryFragment.ChooseCountryListener,
        AvailableOfferAdapter.OfferSelectListener,
        AutorechargeLandingFragment.AutorechargeLandingFragmentListener,
        ArrivedAbroadFragment.ArrivedAbroadListener,
        AutorechargeActivatedFragment.AutorechargeActivatedListener,
        AutorechargeStatusFragment.AutorechargeStatusFragmentListener,
        Marker, ConvergenzaFragment.ConvergenzaListener {
    /**
     * Injected by the Dagger component built in onCreate, and swapped out later if onResult hands
     * over another presenter. Nearly every callback goes through it, so injection has to finish
     * before initViews or any listener runs.
     */
    @Inject
    ActiveOfferPresenter offerPresenter;
    /**
     * Set only in showOfferPurchase and read when an AutorechargeLandingFragment is built. It
     * stays null if an autorecharge screen opens before any offer has been bound.
     */
    private Offer selectedOffer;

    /**
     * Also returned by getErrorPageContainer, so error pages draw inside the same container as the
     * fragments.
     */
    @BindView(R.id.active_offer_fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;

    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;

    @BindView(R.id.toolbar_close_ic)
    ImageView closeButton;

    @BindView(R.id.page_title)
    TextView pageTitle;

    /**
     * Lets onResume start the presenter on the first eligible resume only; later resumes skip that
     * step.
     */
    private boolean firstResume = true;
    /**
     * True once showArrivedAbroad runs, and reset in the default initViews branch. While true,
     * onBackClick finishes the activity and offer details use the white, header-visible layout.
     */
    private boolean arrivedAbroad = false;
    /**
     * Taken from the EXTRA_IS_OPENED_BY_AUTORECHARGE extra. It hides the side menu on landing,
     * routes back to RechargeActivity, and stops onResume from starting the presenter.
     */
    private boolean openedByAutorecharge = false;
    /**
     * Non-null only between postCustomTabAction opening the payment page and handleDeepLink
     * consuming a matching "allOk" return. It holds the edit-payment-method flag that the
     * confirmation needs.
     */
    private Bundle customTabBundle;
    /**
     * Read from the ARG_PUSH_DTO_FOR_CHANGE_OFFER extra in initViews, and null for every other
     * launch. onOfferConfirmed and onResume branch on its MM4M, upselling and push-source flags.
     */
    private BasePushDTO pushDto;

    /**
     * Stores the enum by name; initViews turns it back with NotificationEnum.valueOf, so the
     * stored text must match a constant exactly. Only BANK_SMS and AUTORICARICA lead to a
     * presenter call.
     */
    public static void startWithNotification(Context context, NotificationEnum notificationEnum) {
        context.startActivity(new Intent(context, ActiveOfferActivity.class)
                .putExtra("arg_config_enum", notificationEnum.name()));
    }

    /**
     * Only the presence of "arg_deeplink" is ever checked, never its value. A launch with
     * isDeeplink false still shows the loader in initViews and skips onContinueClick in
     * showOfferPurchase.
     */
    public static void startWithDeeplink(Context context, boolean isDeeplink) {
        context.startActivity(new Intent(context, ActiveOfferActivity.class)
                .putExtra("arg_deeplink", isDeeplink));
    }

    /**
     * initViews opens the arrived-abroad flow only when the flag is true and the country is
     * non-null and non-empty. Otherwise it falls through to the later branches.
     */
    public static void startArrivedAbroad(Activity context, String arrivedAbroadCountry) {
        context.startActivity(new Intent(context, ActiveOfferActivity.class)
                .putExtra("ARRIVED_ABROAD_FRAG_ARG", true)
                .putExtra("ARRIVED_ABROAD_COUNTRY_FRAG_ARG", arrivedAbroadCountry));
    }

    /**
     * Returns the fragment the FragmentManager reports for the container, which after hide-and-add
     * transactions is the most recently added one. commit() runs asynchronously, so right after a
     * commit this can still return the previous fragment.
     */
    private Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.active_offer_fragment_container);
    }

    /**
     * The presence of the "/autoricarica" key makes initViews call setOfferEnabled(false), and
     * makes onBackClick finish the activity instead of popping fragments.
     */
    public static void startForAutorecharge(Context context) {
        context.startActivity(new Intent(context, ActiveOfferActivity.class)
                .putExtra("/autoricarica", true));
    }

    /**
     * Builds the landing from the given account and card, the repository's autorecharge-enabled
     * flag and the last selectedOffer. It replaces the container with a back-stack entry, then
     * shows the app bar with back but not close, and hides and locks the side menu.
     */
    private void showAutorechargeLanding(CreditCardInfo selectedCard, PhoneAccount phoneAccount) {
        AutorechargeLandingFragment fragment = AutorechargeLandingFragment.newInstance(
                phoneAccount, selectedCard,
                userRepository.isAutorechargeEnabled(), selectedOffer);
        replaceFragment(fragment, "AUTORECHARGE_LANDING_TAG");
        setTitleRes(fragment.getTitleRes());
        setAppBarVisible(true);
        backbutton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        setMenuVisible(false);
    }

    /**
     * Hides the current fragment instead of removing it, so the fragment keeps its state and
     * reappears when the entry is popped. The menu button and side menu stay locked until
     * onBackClick sees the back stack empty again.
     */
    private void replaceFragmentWithBackStack(Fragment fragment, String tag) {
        menuButton.setVisibility(View.GONE);
        lockSideMenu();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                R.anim.slide_from_left, R.anim.slide_to_right);
        // The very first fragment has nothing to hide, so the hide step is skipped.
        if (currentFragment() != null) {
            ft.hide(currentFragment());
        }
        ft.add(R.id.active_offer_fragment_container, fragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Always takes the add path. The flag only reaches setMenuVisible in showFragmentTransaction;
     * the add path records a back-stack entry either way.
     */
    private void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        showFragmentTransaction(fragment, tag, false, addToBackStack);
    }

    /**
     * With replace true, the fragment is swapped in without a back-stack entry, so back cannot
     * return to what it replaced. Otherwise the current fragment is hidden and the new one is
     * added and recorded. The menu is shown exactly when addToBackStack is true.
     */
    private void showFragmentTransaction(Fragment fragment, String tag, boolean replace, boolean addToBackStack) {
        setMenuVisible(addToBackStack);
        if (replace) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                    R.anim.slide_from_left, R.anim.slide_to_right);
            fragmentTransaction.replace(R.id.active_offer_fragment_container, fragment, tag);
            fragmentTransaction.commit();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The slide animations are set only when there is a fragment to hide, so the first
            // fragment added to an empty container appears without them.
            if (currentFragment() != null) {
                ft.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                        R.anim.slide_from_left, R.anim.slide_to_right);
                ft.hide(currentFragment());
            }
            ft.add(R.id.active_offer_fragment_container, fragment, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Unlike the add path, replace destroys the old fragment's view. Popping the recorded entry
     * re-creates that view rather than un-hiding it.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                R.anim.slide_from_left, R.anim.slide_to_right);
        ft.replace(R.id.active_offer_fragment_container, fragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    public static void startForHoTurbo(Context context) {
        context.startActivity(new Intent(context, ActiveOfferActivity.class)
                .putExtra("/hoilturbo", true));
    }

    private void handleDeepLink(Uri uri) {
        uri.getHost();
        String deeplinkUrl = uri.toString();
        if (deeplinkUrl.startsWith("homobile://") && deeplinkUrl.contains("allOk") && customTabBundle != null) {
            Map<String, String> deeplinkMap = parseDeeplinkParams(deeplinkUrl);
            // phoneNumber comes back null when the link carries no such pair. The presenter
            // receives it as it is.
            confirmPaymentDeepLink(true, deeplinkUrl, customTabBundle.getBoolean("CUSTOM_TAB_ARG_ISEDITPAYMENTMETHOD"), deeplinkMap.get("phoneNumber"));
            customTabBundle = null;
        } else if (deeplinkUrl.startsWith("homobile://") && deeplinkUrl.contains("allKo")) {
            handleDeepLinkError(deeplinkUrl);
        }
    }

    public void handleDeepLinkError(String deeplinkUrl) {
        offerPresenter.showTitle(deeplinkUrl);
    }

    private Map<String, String> parseDeeplinkParams(String deeplinkUrl) {
        String[] array = deeplinkUrl.split("://");
        String params = array[1].substring(array[1].indexOf('?') + 1);
        String[] linkParamArray = params.split("&");
        HashMap<String, String> map = new HashMap<>();
        for (String dep : linkParamArray) {
            String[] t = dep.split("=");
            // Pieces without exactly one '=' are dropped, such as "allOk" or "a=b=c". A repeated
            // key keeps its last value, and values are stored without URL decoding.
            if (t.length == 2)
                map.put(t[0], t[1]);
        }
        return map;
    }

    /**
     * Opens the foreign countries list on top of the current screen with a back-stack entry. The
     * title comes from the new fragment.
     */
    @Override
    public void onForeignCountriesRequested(String nazioneEuropa) {
        ActiveOfferForeignCountriesFragment fragment = new ActiveOfferForeignCountriesFragment();
        replaceFragmentWithBackStack(fragment, "ACTIVE_OFFER_FOREIGN_COUNTRIES_TAG");
        setTitleRes(fragment.getTitleRes());
    }

    @Override
    public void openOffshoreDetails() {
        offerPresenter.showOfferSummary(null, false, true);
    }

    @Override
    public void loadForeignCountries() {
        offerPresenter.showDefaultError();
    }

    /**
     * willUse travels unchanged to the presenter, which later passes it back through
     * showOfferSections into the detail fragment.
     */
    @Override
    public void onCountrySelected(OfferInfo offerInfo, boolean willUse) {
        offerPresenter.showOfferSummary(offerInfo, willUse, false);
    }

    /**
     * handleDeepLink always passes completed as true. The failure case travels through
     * handleDeepLinkError instead.
     */
    public void confirmPaymentDeepLink(boolean completed, String deeplinkUrl, boolean isEditPaymentMethod, String phoneNumber) {
        offerPresenter.showRechargeResult(completed, deeplinkUrl, isEditPaymentMethod, phoneNumber);
    }

    @Override
    public void onOfferSelected(OfferSummary offerSummary) {
        offerPresenter.showOfferDetails(offerSummary);
    }

    @Override
    public void showOfferConfirmation() {
        new ScapActivationSuccessBottomSheet(this).show();
    }

    /**
     * Both callers land here. With makeCall set, an offshore fragment is shown; otherwise an
     * OfferDetailFragment is shown. Each is added over the current fragment with a back-stack
     * entry, and the menu is hidden. Save is disabled before either one.
     */
    public void showOfferDetailOrOffshore(boolean willUse, boolean makeCall, List<OfferBundle> offers) {
        setSaveEnabled(false);
        if (makeCall) {
            OffshoreFragment fragment = OffshoreFragment.newInstance();
            fragment.setOffers(offers);
            showFragment(fragment, "OFFER_OFFSHORE_DETAIL_TAG", false);
            setTitle(getString(R.string.abroad_offshore_title));
            return;
        }

        // Only the first bundle's descriptor is used. The title is empty when the list is null or
        // empty, when that descriptor is null, or when its title is empty.
        String title = offers != null && !offers.isEmpty() && offers.get(0).getDescriptor() != null && !offers.get(0).getDescriptor().getTitle().isEmpty() ? offers.get(0).getDescriptor().getTitle() : "";

        OfferDetailFragment fragment;
        // Arrived-abroad details use the white theme, a gradient background with rounded top
        // corners and the fragment's own header (View.VISIBLE), with the app bar hidden. Other
        // launches keep the app bar and put the title in the toolbar instead.
        if (arrivedAbroad) {
            setTheme(R.style.LeanTheme_White);
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gradient_corner_top));
            fragment = OfferDetailFragment.newInstance(title, View.VISIBLE, willUse);
            setAppBarVisible(false);
        } else {
            fragment = OfferDetailFragment.newInstance(title, View.GONE, willUse);
            setTitle(title);
        }
        fragment.setOffers(offers);
        showFragment(fragment, "OFFER_DETAIL_TAG", false);
    }

    @Override
    public void showOffersDetails(List<OfferBundle> offers) {
        showOfferDetailOrOffshore(false, false, offers);
    }

    @Override
    public void showOfferSections(boolean willUse, boolean makeCall, List<OfferBundle> offers) {
        showOfferDetailOrOffshore(willUse, makeCall, offers);
    }

    /**
     * A resource id of 0 clears the toolbar title. Any other id is looked up through getString.
     */
    private void setTitleRes(int title) {
        if (title == 0) {
            pageTitle.setText("");
        } else if (this.getString(title) != null) {
            pageTitle.setText(getString(title));
        } else {
            pageTitle.setText(title);
        }
    }

    /**
     * A null or empty title clears the toolbar rather than leaving the previous page's title on
     * screen.
     */
    private void setTitle(String title) {
        if (title != null && !TextUtils.isEmpty(title))
            pageTitle.setText(title);
        else pageTitle.setText("");
    }

    @Override
    public void showRechargeDialog(CreditCardInfo selectedCard, PhoneAccount phoneAccount) {
        showAutorechargeLanding(selectedCard, phoneAccount);
    }

    /**
     * Runs the navigation that the presenter delegates back to the activity; system back only
     * reaches onBackPressed. Any open snackbar is dismissed first so it does not outlive the
     * screen it belongs to.
     */
    @Override
    public void onBackClick() {
        setSaveEnabled(false);
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }
        // Launches from a notification, a change-offer push or the autorecharge key skip all
        // in-activity navigation and just finish with a slide-down.
        if (!getIntent().hasExtra("arg_config_enum") && !getIntent().hasExtra("ARG_PUSH_DTO_FOR_CHANGE_OFFER")
                && !getIntent().hasExtra("/autoricarica")) {
            // The checks below are tried in order and the first match wins. The launch mode comes
            // first, then the on-screen fragment, and only then a plain back-stack pop.
            if (getIntent().hasExtra("ARG_OFFER_RESUME_MODEL")) {
                finish();
                overridePendingTransition(R.anim.do_not_move, R.anim.slide_from_right);
                return;
            } else if (arrivedAbroad) {
                finish();
                return;
            } else if (openedByAutorecharge) {
                showContent();
                return;
            } else if (currentFragment() instanceof AutorechargeActivatedFragment) {
                onClose();
                return;
            } else if (currentFragment() instanceof ConvergenzaFragment) {
                backToLanding();
                return;
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (currentFragment() instanceof AutorechargeStatusFragment) {
                    ((AutorechargeStatusFragment) currentFragment()).dismissTooltip();
                    backToLanding();
                    return;
                } else if (currentFragment() instanceof AutorechargeLandingFragment) {
                    ((AutorechargeLandingFragment) currentFragment()).dismissDialogs();
                    backToLanding();
                    return;
                }
            }
            // Calls the superclass rather than this class's onBackPressed, because the override
            // hands back to presenter.refresh and would not pop anything. The framework pops the
            // top entry, or finishes the activity when the stack is empty.
            super.onBackPressed();
            setAppBarVisible(true);
            // An empty back stack means the root landing is visible again, so the menu button and
            // side menu come back.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                menuButton.setVisibility(View.VISIBLE);
                unlockSideMenu();
                overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
            }
            // Only fragments implementing CountProvider supply a title; for any other fragment the
            // previous title stays.
            if (currentFragment() instanceof CountProvider)
                setTitleRes(((CountProvider) currentFragment()).getTitleRes());
            return;
        }
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
    }

    @Override
    public void showUrl(String url) {
        showAbroadLanding();
    }

    public void showAbroadLanding() {
        showAbroadLandingFragment(false);
    }

    /**
     * With isHome true, the abroad landing replaces the container with no back-stack entry.
     * Otherwise it is added over the current fragment. The menu is shown in both cases, and the
     * analytics page view is tracked on every call.
     */
    public void showAbroadLandingFragment(boolean isHome) {
        AbroadLandingFragment fragment = AbroadLandingFragment.newInstance();
        showFragmentTransaction(fragment, "ABROAD_LANDING_TAG", isHome, true);
        setTitleRes(fragment.getTitleRes());
        AnalyticsTracker.instance.trackView("Lean:AreaRiservata:DettaglioOfferta:estero");
    }

    @Override
    public void onPlusRequested() {
        offerPresenter.onMyOfferClick();
    }

    @Override
    public void showHoPlusOffer() {
        HoPlusSubscriptionActivity.start(this);
    }

    @Override
    public void onSetAutorechargeRequested() {
        offerPresenter.setOfferEnabled(Boolean.FALSE);
    }

    @Override
    public void onSetServicesRequested() {
        showOfferDetails();
    }

    /**
     * executePendingTransactions runs the commit at once. Later calls such as showOfferChange or
     * showPurchasedOffers act only when currentFragment() is an ActiveOfferChangeOfferFragment,
     * and this makes them find it.
     */
    @Override
    public void showRechargeError(String status) {
        ActiveOfferChangeOfferFragment fragment = ActiveOfferChangeOfferFragment.newInstance(status);
        replaceFragmentWithBackStack(fragment, "ACTIVE_OFFER_CHANGE_TAG");
        getSupportFragmentManager().executePendingTransactions();
        setTitleRes(fragment.getTitleRes());
    }

    /**
     * When the add-on is DEACTIVATED but the presenter reports the offer active, the no-credit
     * sheet is shown. Every other case gets the activation sheet for offerCode. Price is the
     * repository balance and may be null.
     */
    @Override
    public void onActivate(String offerCode) {
        Float price = hoPlusRepository.getBalance();
        String phoneNumber = userRepository.getCustomerModel().getPhoneNumber();

        if (hoPlusRepository.getScapStatus() == HoPlusAndHoScapStatusEnum.DEACTIVATED && offerPresenter.isOfferActive()) {
            showUpgradeSheet(phoneNumber, price);
        } else {
            showActivationSheet(phoneNumber, price, offerCode);
        }
    }

    /**
     * A null price shows nothing. Otherwise the customer's credit decides the sheet: for example,
     * credit 5.00 against price 4.99 gives the reactivation sheet, and credit 4.00 gives the
     * no-credit sheet that leads to recharge.
     */
    @Override
    public void onActivateNow() {
        float credit = userRepository.getCustomerModel().getCredit();
        Float price = hoPlusRepository.getBalance();
        String phoneNumber = userRepository.getCustomerModel().getPhoneNumber();
        if (price != null) {
            if (credit >= price) {
                showChangeOfferSheet(phoneNumber, price);
            } else {
                showUpgradeSheet(phoneNumber, price);
            }
        }
    }

    /**
     * Replaces the injected presenter, so every later call uses the one passed in here.
     */
    @Override
    public void onResult(ActiveOfferPresenter presenter) {
        offerPresenter = presenter;
    }

    @Override
    public void hideOfferList() {
        backToLanding();
    }

    @Override
    public void hideOfferDetails() {
        backToLanding();
    }

    /**
     * Restarts the presenter, then pops every entry: a null name with flag 1 is
     * POP_BACK_STACK_INCLUSIVE, which leaves the root landing. The title comes from a throwaway
     * landing instance. The pop is asynchronous, so currentFragment() changes only after it runs.
     */
    public void backToLanding() {
        offerPresenter.start();
        setMenuVisible(!openedByAutorecharge);
        backbutton.setVisibility(View.VISIBLE);
        setTitleRes(ActiveOfferLandingFragment.newInstance().getTitleRes());
        getSupportFragmentManager().popBackStack(null, 1);
    }

    public void setAutorechargeState(boolean state) {
        offerPresenter.setLoading(state);
    }

    /**
     * Picks the autorecharge screen from the outcome. The account holds only the given number, or
     * falls back to the logged-in customer when the number is null or empty. The status comes from
     * AutorechargeUtils for that card and number. If no branch matches, nothing changes.
     */
    @Override
    public void showRechargeSuccess(CreditCardInfo selectedCard, boolean success, String phoneNumber, boolean refresh) {
        PhoneAccount phoneAccount;
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            PhoneAccount.PhoneAccountBuilder phoneAccountBuilder = new PhoneAccount.PhoneAccountBuilder();
            phoneAccountBuilder.withPhoneNumber(phoneNumber);
            phoneAccount = phoneAccountBuilder.build();
        } else {
            phoneAccount = userRepository.getCustomerModel();
        }

        AutorechargeStatusEnum autorechargeStatus = AutorechargeUtils.getAutorechargeStatus(this, selectedCard, phoneAccount.getPhoneNumber());

        // Failed and status D: the landing is added over the current fragment with the menu
        // hidden. The status may be null, which falls through to the later branches.
        if (!success && autorechargeStatus != null && autorechargeStatus.equals(AutorechargeStatusEnum.D)) {
            AutorechargeLandingFragment fragment = AutorechargeLandingFragment.newInstance(
                    phoneAccount, selectedCard,
                    userRepository.isAutorechargeEnabled(), selectedOffer);
            showFragmentTransaction(fragment, "AUTORECHARGE_LANDING_TAG", false, false);
            setTitleRes(fragment.getTitleRes());
            setAppBarVisible(true);
            backbutton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
        } else if (success && !(currentFragment() instanceof AutorechargeStatusFragment)) {
            setAppBarVisible(false);
            showFragmentTransaction(AutorechargeActivatedFragment.newInstance(selectedCard, phoneAccount.getPhoneNumber()), "AUTORECHARGE_ACTIVATED_TAG", true, false);
        } else if (!refresh && currentFragment() instanceof AutorechargeStatusFragment) {
            setPage(-1, R.string.autorecharge_status_not_active_top_message);
            showAutorechargeLanding(selectedCard, phoneAccount);
        } else if (refresh || openedByAutorecharge || currentFragment() instanceof ActiveOfferLandingFragment) {
            if (userRepository.isAutorechargeEnabled()) {
                showAutorechargeLanding(selectedCard, phoneAccount);
                return;
            }
            AutorechargeStatusFragment fragment = AutorechargeStatusFragment.newInstance(selectedCard, phoneAccount);
            showFragment(fragment, "AUTORECHARGE_STATUS_TAG", false);
            setAppBarVisible(true);
            backbutton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
            setTitleRes(fragment.getTitleRes());
        }
    }

    /**
     * Expects a non-null amount, which it formats as Italian currency inside the not-enough-credit
     * message. The snackbar's recharge action hands back to the presenter at once and dismisses
     * the snackbar 500 ms later.
     */
    @Override
    public void showBalance(Float remainingAmount) {
        setSaveEnabled(false);
        String convert = TextFormatUtils.formatCurrencyItalian(remainingAmount.floatValue());
        String text = getString(R.string.credit_left_to_restart_message, convert);
        final MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        builder.setTitleRes(R.string.not_enough_credit_for_change_offer_title);
        builder.setMessage(text);
        builder.setActionResWithGradient(R.string.recharge_landing_title, true, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar snackbar) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        snackbar.dismiss();
                    }
                }, 500);
                offerPresenter.onBackPressed();
            }
        });
        // Kept in currentSnackbar so onBackClick and onResume can dismiss it later.
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    @Override
    public void showHeader() {
        SplashActivity.start(this);
    }

    @Override
    public void hideEmptyView() {
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
    }

    /**
     * The flag is set before the presenter is asked for prices, so the detail screen and back
     * handling that follow already see it.
     */
    public void showArrivedAbroad(String country) {
        arrivedAbroad = true;
        offerPresenter.showPricesWhenAbroad(country);
    }

    /**
     * Clears the repository cache and opens the checkout page after a short delay. Any exception
     * on the way asks the presenter to retry and cancels a running countdown. The product
     * arguments are not passed on from here.
     */
    @Override
    public void showCheckout(String productId, String productName, Float productAmount, String redirectUrl, boolean isEditPaymentMethod) {
        try {
            userRepository.clearCache();
            postCustomTabAction(redirectUrl, isEditPaymentMethod);
        } catch (Exception e) {
            offerPresenter.onRetry();
            cancelCountdown();
        }
    }

    /**
     * Does something only when the repository holds a timer: it cancels the timer and clears the
     * session. onResume calls this on every resume.
     */
    public void cancelCountdown() {
        if (userRepository.getTimer() != null) {
            userRepository.getTimer().cancel();
            userRepository.clearSession();
        }
    }

    /**
     * The statuses "AUTO" and "UPDTA" switch the toolbar to the autorecharge title; any other
     * status keeps the current one. Every status then goes to presenter.showPrice.
     */
    @Override
    public void startActivation(String status, String phoneNumberParam, Boolean hoPlus, Float bonusAutoricarica, boolean firstActivation) {
        switch (status) {
            case "AUTO":
            case "UPDTA":
                setTitleRes(R.string.news_autorecharge_title);
                break;
        }

        offerPresenter.showPrice(status, phoneNumberParam, hoPlus, bonusAutoricarica, firstActivation);
    }

    /**
     * Instead of editing at once, this opens the two-action snackbar that offers changing or
     * deleting the payment method.
     */
    @Override
    public void editAutorecharge(String status, String phoneNumberParam, Boolean hoPlus, CreditCardInfo creditCardInfo, Float bonusAutoricarica, boolean firstActivation) {
        showAutorechargeMethodDialog(status, phoneNumberParam, hoPlus, creditCardInfo, bonusAutoricarica, firstActivation);
    }

    @Override
    public void deleteAutorecharge(CreditCardInfo ccInfo, PhoneAccount phoneAccount) {
        offerPresenter.showRechargeOffer(ccInfo, phoneAccount);
    }

    @Override
    public void dismissAutorecharge(String phoneNumber) {
        offerPresenter.manageAutorecharge("A", phoneNumber);
    }

    /**
     * Checks the repository's active flag: an active add-on opens the deactivation screen, and an
     * inactive one opens the activation screen. Both are added with a back-stack entry.
     */
    @Override
    public void onTurboRequested() {
        if (hoPlusRepository.isOfferActive()) {
            HoScapDeactivationFragment fragment = HoScapDeactivationFragment.Companion.create();
            replaceFragmentWithBackStack(fragment, "ACTIVE_OFFER_SCAP_DEACTIVATION_TAG");
            setTitleRes(fragment.getTitleRes());
        } else {
            ActiveOfferFragment fragment = ActiveOfferFragment.Companion.newInstance();
            replaceFragmentWithBackStack(fragment, "ACTIVE_OFFER_SCAP_TAG");
            setTitleRes(fragment.getTitleRes());
        }
    }

    /**
     * Brings the dashboard to the front, clearing the activities above it and asking it to reload
     * phone data. This activity then finishes itself 2000 ms later rather than at once.
     */
    @Override
    public void onClose() {
        Intent intent = new Intent(this, DashBoardActivity.class);
        intent.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false);
        intent.putExtra("RELOAD_PHONE_DATA", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * Same pattern as onClose, but it reopens RechargeActivity with a refresh request, again
     * finishing this activity after 2000 ms.
     */
    @Override
    public void showContent() {
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_refresh", true);
        startActivity(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * A body of -1 makes showErrorMessage leave out the message and show only the generic title.
     */
    @Override
    public void showError() {
        showErrorMessage(R.string.error_title_generic, -1);
    }

    /**
     * System back does not pop fragments here; it asks the presenter to refresh. The popping and
     * finishing happen in onBackClick. close(), the toolbar back arrow and the error snackbar
     * action all end up here too.
     */
    @Override
    public void onBackPressed() {
        offerPresenter.refresh();
    }

    @Override
    public void close() {
        onBackPressed();
    }

    /**
     * true maps to code "A" and false to "D". A null Boolean cannot be unboxed.
     */
    @Override
    public void setAutorechargeEnabled(Boolean enabled, String phoneNumber) {
        offerPresenter.manageAutorecharge(enabled ? "A" : "D", phoneNumber);
    }

    /** A title of -1 shows the message alone. */
    public void setPage(int title, int message) {
        // Any other title, 0 included, goes to showTopMessage together with the message resource.
        if (title == -1) {
            showTopSnackbarWithListener(null, getString(message), null);
        } else {
            showTopMessage(title, message);
        }
    }

    @Override
    public void hideContent() {
        new ScapActivationBlacklistKoBottomSheet(this).show();
    }

    /**
     * Applies the same title rule as startActivation for "AUTO" and "UPDTA", then opens the same
     * method snackbar as editAutorecharge.
     */
    @Override
    public void updateAutorecharge(String status, String phoneNumberParam, Boolean hoPlus, CreditCardInfo creditCardInfo, Float bonusAutoricarica, boolean firstActivation) {
        switch (status) {
            case "AUTO":
            case "UPDTA":
                setTitleRes(R.string.news_autorecharge_title);
                break;
        }

        editAutorecharge(status, phoneNumberParam, hoPlus, creditCardInfo, bonusAutoricarica, firstActivation);
    }

    /**
     * The zone data is used only when the foreign countries fragment is on screen. If the user has
     * already left it, the result is dropped.
     */
    @Override
    public void showOfferGroups(List<ProductDetails> productDetails) {
        Fragment fragment = currentFragment();
        if (fragment instanceof ActiveOfferForeignCountriesFragment)
            ((ActiveOfferForeignCountriesFragment) fragment).addZoneAccordions(productDetails);
    }

    /**
     * As with showOfferGroups, the services reach the fragment only when the setting services
     * screen is current.
     */
    @Override
    public void showSubscriptions(List<ProductInfo> offers) {
        Fragment fragment = currentFragment();
        if (fragment instanceof ActiveOfferSettingServicesFragment)
            ((ActiveOfferSettingServicesFragment) fragment).setServices(offers);
    }

    /**
     * Offshore mode is expressed only as the presenter's loading state.
     */
    @Override
    public void setOffshoreMode(boolean isOffshoreMode) {
        setAutorechargeState(isOffshoreMode);
    }

    @Override
    public void showRechargeCard(HoForHomeModel hoForHomeModel) {
        HoForHomeOfferActivity.Companion.start(this, hoForHomeModel);
    }

    @Override
    public void hideRechargeCard() {
        new ScapActivationPaymentKoBottomSheet(this).show();
    }

    @Override
    public void onActivationFailed() {
        new ScapActivationKoBottomSheet(this).show();
    }

    /**
     * A negative title or body leaves that part out, which is how -1 works from showError. The
     * lint suppression allows passing such non-resource values. The action goes to onBackPressed
     * and so to presenter.refresh.
     */
    @Override
    @SuppressLint("ResourceType")
    public void showErrorMessage(int title, int body) {
        setSaveEnabled(false);
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);

        if (title >= 0) {
            builder.setTitleRes(title);
        }

        if (body >= 0) {
            builder.setMessageRes(body);
        }

        builder.setActionListener(new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar snackbar) {
                onBackPressed();
            }
        });

        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    @Override
    public void showOfferList(List<OfferBundle> offers) {
        showArrivedAbroadScreen(offers);
    }

    @Override
    public void onServicesVisible() {
        offerPresenter.hideProgress();
    }

    /**
     * A system push marks the summary enabled, a ribbon push marks it selected, and any other
     * launch, including one with no push, passes it on unchanged to the activation call.
     */
    @Override
    public void onOfferConfirmed(OfferSummary offerSummary) {
        if (pushDto != null && pushDto.isFromSystemPush()) {
            offerSummary.setEnabled(Boolean.TRUE);
        } else if (pushDto != null && pushDto.isFromRibbonPush()) {
            offerSummary.setSelected(Boolean.TRUE);
        }

        offerPresenter.showOfferActivation(offerSummary);
    }

    @Override
    public ViewGroup getErrorPageContainer() {
        return fragmentContainer;
    }

    /**
     * Replaces the container without a back-stack entry, so this screen becomes the root; back
     * from it finishes because arrivedAbroad is set. The app bar, menu and side menu are hidden,
     * and the window gets a white background.
     */
    public void showArrivedAbroadScreen(List<OfferBundle> offers) {
        ArrivedAbroadFragment fragment = new ArrivedAbroadFragment();
        fragment.setOffers(offers);
        setAppBarVisible(false);
        setMenuVisible(false);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_white));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(0, R.anim.fade_out);
        fragmentTransaction.replace(R.id.active_offer_fragment_container, fragment, "ARRIVED_ABROAD_TAG");
        fragmentTransaction.commit();
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
    }

    /**
     * The first action reruns showPrice with the unchanged parameters to pick a new method. The
     * second builds an account holding only the number and asks for confirmation before deleting.
     * Both dismiss the snackbar first.
     */
    private void showAutorechargeMethodDialog(final String status, final String phoneNumberParam, final Boolean hoPlus, final CreditCardInfo creditCardInfo, final Float bonusAutoricarica, final boolean firstActivation) {
        TwoActionSnackbar.Builder builder = new TwoActionSnackbar.Builder(this);
        builder.setFirstAction(R.drawable.icon_autorecharge_card, getResources().getString(R.string.tooltip_autorecharge_change_method), new TwoActionSnackbar.ActionListener() {
            @Override
            public void onAction(TwoActionSnackbar snackbar) {
                snackbar.dismiss();
                offerPresenter.showPrice(status, phoneNumberParam, hoPlus, bonusAutoricarica, firstActivation);
            }
        });
        builder.setSecondAction(R.drawable.icon_autorecharge_trash, getResources().getString(R.string.tooltip_autorecharge_delete_method), new TwoActionSnackbar.ActionListener() {
            @Override
            public void onAction(TwoActionSnackbar snackbar) {
                snackbar.dismiss();

                PhoneAccount.PhoneAccountBuilder phoneAccountBuilder = new PhoneAccount.PhoneAccountBuilder();
                phoneAccountBuilder.withPhoneNumber(phoneNumberParam);
                PhoneAccount phoneAccount = phoneAccountBuilder.build();

                confirmDeleteCard(creditCardInfo, phoneAccount);
            }
        });
        builder.setSwipeable(true);
        builder.create().show();
    }

    /**
     * Confirming runs the same presenter call as deleteAutorecharge, then dismisses the snackbar.
     * Swiping it away cancels without any call.
     */
    private void confirmDeleteCard(final CreditCardInfo creditCardInfo, final PhoneAccount phoneAccount) {
        PaymentMethodsSnackbar.Builder builder = new PaymentMethodsSnackbar.Builder(this);
        builder.setButtonRes(R.string.payments_methods_delete, new PaymentMethodsSnackbar.ActionListener() {
            @Override
            public void onAction(PaymentMethodsSnackbar snackbar) {
                offerPresenter.showRechargeOffer(creditCardInfo, phoneAccount);
                snackbar.dismiss();
            }
        });
        builder.setTitle(getString(R.string.payments_methods_delete_title));
        builder.setMessage(getString(R.string.payments_methods_delete_message));
        builder.setSwipeable(true);
        builder.create().show();
    }

    /**
     * The presenter receives code "A" here and from confirmActivation, and "DR" from
     * deactivateOffer. These codes are the only things the sheets' confirm buttons send.
     */
    private void activateOffer() {
        offerPresenter.showErrorMessage("A");
    }

    private void deactivateOffer(OfferDeactivationBottomSheet scapReactivationBottomSheet) {
        offerPresenter.showErrorMessage("DR");
    }

    private void confirmActivation() {
        offerPresenter.showErrorMessage("A");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActiveOfferActivity.class));
    }

    /**
     * The summary travels as a parcelable extra. initViews opens the confirm change fragment
     * straight away, and back from it finishes the activity.
     */
    public static void startWithResumeModel(Context context, OfferSummary offerSummary) {
        context.startActivity(new Intent(context, ActiveOfferActivity.class)
                .putExtra("ARG_OFFER_RESUME_MODEL", offerSummary));
    }

    /**
     * Both extras are set only for a non-null push. A null push starts the activity like start()
     * and shows the default landing.
     */
    public static void startWithPushDto(Context context, BasePushDTO pushDto, Offer selectedOffer) {
        Intent intent = new Intent(context, ActiveOfferActivity.class);
        if (pushDto != null) {
            intent.putExtra("ARG_PUSH_DTO_FOR_CHANGE_OFFER", pushDto);
            intent.putExtra("arg_offer_detail_model", selectedOffer);
        }
        context.startActivity(intent);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return true;
    }

    /**
     * Locks the side menu whenever the button is hidden, so it cannot be swiped open on a screen
     * that hides it.
     */
    private void setMenuVisible(boolean visible) {
        menuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) unlockSideMenu();
        else lockSideMenu();
    }

    /**
     * The offer is stored for later autorecharge screens. When the landing is on screen it
     * receives the repository's add-on status, texts, renewal cost, expiry date and promos, and
     * then handles pending deeplinks. An autorecharge launch instead moves the presenter on.
     * Deeplink launches skip the final onContinueClick, so the loader started in initViews stays
     * up.
     */
    @Override
    public void showOfferPurchase(Offer offer, Boolean active, PhoneAccount phoneAccount) {
        selectedOffer = offer;
        Fragment fragment = currentFragment();

        if (fragment instanceof ActiveOfferLandingFragment) {
            HoPlusAndHoScapStatusEnum status = hoPlusRepository.getSubscriptionStatus();
            HoPlusAndHoScapStatusEnum scapStatus = hoPlusRepository.getScapStatus();
            String scapText = hoPlusRepository.getDisplayName();
            String hoPlusText = hoPlusRepository.getOfferStatus();
            Float renewalCost = hoPlusRepository.getCreditLimit();
            Date paymentDate = hoPlusRepository.getExpiryDate();

            ActiveOfferLandingFragment activeOfferLandingFragment = ((ActiveOfferLandingFragment) fragment);
            activeOfferLandingFragment.bindOffer(offer, active, phoneAccount, status, hoPlusText, scapStatus, scapText, renewalCost, paymentDate);
            activeOfferLandingFragment.showConvergenzaPromo(
                    hoPlusRepository.getPromoList(),
                    offer);
            activeOfferLandingFragment.handleDeeplinkOrBack();
            activeOfferLandingFragment.handleTurboDeeplink();
        } else if (openedByAutorecharge) {
            offerPresenter.setOfferEnabled(Boolean.FALSE);
        }

        if (getIntent().hasExtra("arg_deeplink")) {
            return;
        }

        onContinueClick();
    }

    /**
     * onContinueClick hides the loader and onCancelClick shows it. The location lookup and the
     * deeplink launch use them as a pair.
     */
    @Override
    public void onContinueClick() {
        setLoading(false);
    }

    @Override
    public void onCancelClick() {
        setLoading(true);
    }

    @Override
    public void showOfferChange(Offer offer, PhoneAccount phoneAccount) {
        Fragment fragment = currentFragment();
        if (fragment instanceof ActiveOfferChangeOfferFragment)
            ((ActiveOfferChangeOfferFragment) fragment).showOfferDetails(offer, phoneAccount);
    }

    @Override
    public void onSaveSettings(List<ProductInfo> selectedServices) {
        offerPresenter.showOffers(selectedServices);
    }

    @Override
    public void showPurchasedOffers(List<OfferSummary> result) {
        Fragment fragment = currentFragment();
        if (fragment instanceof ActiveOfferChangeOfferFragment)
            ((ActiveOfferChangeOfferFragment) fragment).showAvailableOffers(result);
    }

    @Override
    public void onChangeOfferRequested() {
        offerPresenter.showOfferTerms();
    }

    /**
     * offerId must be a decimal number that fits a long; anything else makes Long.valueOf throw
     * NumberFormatException.
     */
    @Override
    public void onOfferIdSelected(String offerId) {
        offerPresenter.selectOfferById(Long.valueOf(offerId));
    }

    @Override
    public void onAbroadRequested() {
        showAbroadLanding();
    }

    @Override
    public void onOffersRequested() {
        offerPresenter.showOfferTerms();
    }

    @Override
    public void showOfferDetailsWithCode(OfferSummary offerSummary, String status) {
        ChangeOfferReviewActivity.start(this, offerSummary, status);
    }

    /**
     * Opens the setting services screen over the current one with a back-stack entry.
     * showSubscriptions later fills it.
     */
    @Override
    public void showOfferDetails() {
        ActiveOfferSettingServicesFragment fragment = ActiveOfferSettingServicesFragment.newInstance();
        replaceFragmentWithBackStack(fragment, "ACTIVE_OFFER_SETTING_TAG");
        setTitleRes(fragment.getTitleRes());
    }

    @Override
    public void showOfferPurchaseDialog(OfferSummary offerSummary, PhoneAccount phoneAccount) {
        ConfirmChangeOfferFragment fragment = ConfirmChangeOfferFragment.newInstance(offerSummary, phoneAccount);
        replaceFragmentWithBackStack(fragment, "CONFIRM_OFFER_CHANGE_TAG");
        setTitleRes(fragment.getTitleRes());
    }

    /**
     * fromHere chooses the title: true uses the "from here" title, and false the "from abroad"
     * one. The same flag goes to the fragment.
     */
    @Override
    public void showOfferAvailability(boolean fromHere, List<OfferInfo> countries) {
        ChooseCountryFragment fragment = ChooseCountryFragment.newInstance(fromHere);
        fragment.setOffers(countries);
        showFragment(fragment, "CHOOSE_COUNTRY_TAG", false);
        setTitleRes(fromHere ? R.string.choose_country_from_here_title : R.string.choose_country_from_abroad_title);
    }

    /**
     * Only fragments implementing ProgressButtonProvider get a loader. Showing starts the button
     * animation; hiding stops and reverts it when the button exists. The full-screen loader
     * follows the same flag. Any other fragment only gets a warning in the log.
     */
    @Override
    public void setRefreshing(boolean show) {
        Log.d("LoginPresenter", "showloader: " + show);
        Fragment fragment = currentFragment();
        if (fragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider provider = (ProgressButtonProvider) fragment;
            if (show) {
                provider.getProgressButton().startAnimation();
            } else if (provider != null && provider.getProgressButton() != null) {
                provider.getProgressButton().stopAnimation();
                provider.getProgressButton().revertAnimation();
            }
            setLoaderVisibleWithBackground(show);
        } else {
            Log.w("lean:activity:offer", "Current Fragment not implement CircularProgressButtonFragment");
        }
    }

    /**
     * The base class handles the account switch first, then the presenter reloads offers for the
     * new account.
     */
    @Override
    public void onAccountSelected(PhoneAccount phoneAccount) {
        super.onAccountSelected(phoneAccount);
        offerPresenter.onOfferSelected(phoneAccount);
    }

    /**
     * Dagger injection runs before setContentView, so offerPresenter is ready before any view or
     * fragment callback can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerActiveOfferComponent.builder()
                .setModule(new ActiveOfferModule(this))
                .setDataComponent(VodafoneLeanApp.getInstance(this).getDataSource())
                .build()
                .inject(this);

        // A missing extra leaves the flag false. initViews sets it again when it takes the
        // autorecharge branch.
        if (getIntent().hasExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE")) {
            openedByAutorecharge = getIntent().getBooleanExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE", false);
        }
        setContentView(R.layout.activity_active_offer);
    }

    /**
     * Picks the first screen from the intent. The checks run in order: arrived abroad,
     * autorecharge, notification or push, "/autoricarica", resume model, and finally the default
     * landing. Nothing is shown if the layout lacks the fragment container.
     */
    @Override
    protected void initViews() {
        if (findViewById(R.id.active_offer_fragment_container) != null) {
            if (getIntent().hasExtra("ARRIVED_ABROAD_FRAG_ARG") && getIntent().getBooleanExtra("ARRIVED_ABROAD_FRAG_ARG", false) &&
                    getIntent().hasExtra("ARRIVED_ABROAD_COUNTRY_FRAG_ARG") && getIntent().getStringExtra("ARRIVED_ABROAD_COUNTRY_FRAG_ARG") != null &&
                    !getIntent().getStringExtra("ARRIVED_ABROAD_COUNTRY_FRAG_ARG").isEmpty()) {
                showArrivedAbroad(getIntent().getStringExtra("ARRIVED_ABROAD_COUNTRY_FRAG_ARG"));
            } else if (getIntent().hasExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE")) {
                openedByAutorecharge = true;
                String phoneNumber = getIntent().getStringExtra("EXTRA_PHONENUMBER");
                CreditCardInfo selectedCard = getIntent().getParcelableExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE_CREDIT_CARD_OBJ");
                if (selectedCard != null)
                    showRechargeSuccess(selectedCard, false, phoneNumber, false);
            } else if (getIntent().hasExtra("arg_config_enum") || getIntent().hasExtra("ARG_PUSH_DTO_FOR_CHANGE_OFFER")) {
                backbutton.setVisibility(View.VISIBLE);
                if (getIntent().hasExtra("arg_config_enum")) {
                    // An unknown name makes valueOf throw IllegalArgumentException. Constants
                    // other than BANK_SMS and AUTORICARICA are read but change nothing.
                    NotificationEnum configEnum = NotificationEnum.valueOf(getIntent().getStringExtra("arg_config_enum"));
                    switch (configEnum) {
                        case BANK_SMS:
                        case AUTORICARICA: {
                            offerPresenter.showNotification(configEnum);
                            break;
                        }
                    }
                } else if (getIntent().hasExtra("ARG_PUSH_DTO_FOR_CHANGE_OFFER")) {
                    pushDto = getIntent().getParcelableExtra("ARG_PUSH_DTO_FOR_CHANGE_OFFER");
                    // MM4M is checked before upselling, so a push with both flags counts down to
                    // the target offer id. A push with neither flag shows no countdown.
                    if (pushDto.isMM4M() || pushDto.isUpselling()) {
                        setTitleRes(R.string.change_offer);
                        if (pushDto.isMM4M())
                            offerPresenter.showCountdown(pushDto.getTargetOfferId());
                        else if (pushDto.isUpselling())
                            offerPresenter.showCountdown(pushDto.getTargetProductId());
                    }
                }
            } else if (getIntent().hasExtra("/autoricarica")) {
                offerPresenter.setOfferEnabled(Boolean.FALSE);
            } else if (getIntent().hasExtra("ARG_OFFER_RESUME_MODEL")) {
                backbutton.setVisibility(View.VISIBLE);
                OfferSummary argConfirm = getIntent().getParcelableExtra("ARG_OFFER_RESUME_MODEL");
                showOfferPurchaseDialog(argConfirm, userRepository.getCustomerModel());
                overridePendingTransition(R.anim.slide_from_right, R.anim.do_not_move);
            } else {
                arrivedAbroad = false;
                setMenuVisible(!openedByAutorecharge);
                ActiveOfferLandingFragment firstFragment = new ActiveOfferLandingFragment();
                backbutton.setVisibility(View.VISIBLE);
                if (openedByAutorecharge) {
                    offerPresenter.start();
                    return;
                } else if (getIntent().hasExtra("arg_deeplink")) {
                    onCancelClick();
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(0, R.anim.fade_out);
                fragmentTransaction.replace(R.id.active_offer_fragment_container, firstFragment, "ACTIVE_OFFERT_LANDING_TAG");
                fragmentTransaction.commit();
                setTitleRes(firstFragment.getTitleRes());
                overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
            }
        }
    }

    /**
     * Added over the current screen. onBackClick returns from it through backToLanding rather than
     * a single pop.
     */
    @Override
    public void onHoForHomeRequested() {
        ConvergenzaFragment fragment = ConvergenzaFragment.newInstance();
        showFragment(fragment, "CONVERGENZA_FRAGMENT", false);
        setTitleRes(fragment.getTitleRes());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null)
            handleDeepLink(intent.getData());
    }

    /**
     * Only the first grant result is checked. For request code 302 the offer detail fragment
     * places its support call, for 301 the location flow starts if country selection is on screen,
     * and for 1001 the session is cleared and the activity finishes. Denials do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 302) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (currentFragment() instanceof OfferDetailFragment)
                    ((OfferDetailFragment) currentFragment()).callSupportNumber();
            }
        } else if (requestCode == 301) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (currentFragment() instanceof ChooseCountryFragment)
                    onLocationAccessGranted((ChooseCountryFragment) currentFragment());
            }
        } else if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                userRepository.clearSession();
                finish();
            }
        }
    }

    /**
     * With GPS off, a snackbar offers the location settings and no lookup runs. Otherwise the
     * loader is shown and one location is requested. Coordinates equal to -1, or a null result,
     * skip resolving, but the loader is hidden either way.
     */
    @Override
    public void onLocationAccessGranted(ChooseCountryFragment fragment) {
        LocationManager locationManager = (LocationManager)
                getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSActive = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGPSActive) {
            showSnackbarWithAction(
                    R.string.gps_not_active_title_bottom_message,
                    R.string.gps_not_active_text_bottom_message,
                    R.string.gps_not_active_btn_bottom_message,
                    new MessageSnackbar.ActionListener() {

                        @Override
                        public void onActionClick(MessageSnackbar snackbar) {
                            Intent intentSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intentSettings);
                        }
                    });

            return;
        }
        onCancelClick();

        SingleShotLocationProvider.requestSingleLocation(
                getApplicationContext(),
                new SingleShotLocationProvider.LocationCallback() {
                    @Override
                    public void onLocationResult(SingleShotLocationProvider.GeoPoint location) {
                        if (location != null && location.latitude != -1 && location.longitude != -1) {
                            fragment.onLocationResolved(
                                    resolveCountryCode(
                                            getApplicationContext(),
                                            location.latitude,
                                            location.longitude));
                        }
                        onContinueClick();
                    }
                });
    }

    /**
     * Asks the Geocoder for at most one address and returns its first non-empty country code. An
     * empty result, a null list or an IOException all fall back to "IT".
     */
    public String resolveCountryCode(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                for (Address address : addresses) {
                    if (address.getCountryCode() != null && !address.getCountryCode().isEmpty()) {
                        return address.getCountryCode();
                    }
                }
            }
        } catch (IOException e) {
        }
        return "IT";
    }

    /**
     * Every resume cancels a pending countdown. If GPS is now on, any open snackbar is dismissed,
     * which covers returning from location settings after the GPS prompt. The side menu then marks
     * this section.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cancelCountdown();
        LocationManager locationManager = (LocationManager)
                getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSActive = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSActive && currentSnackbar != null) {
            currentSnackbar.dismiss();
        }
        selectMenuItem(SideMenuItemEnum.MYOFFER);

        // The arrived-abroad, autorecharge and MM4M or upselling push launches drive the presenter
        // from their own initViews branches, so only other launches start it here, and only on the
        // first resume.
        if (firstResume && !arrivedAbroad && !openedByAutorecharge && (pushDto == null || (!pushDto.isMM4M() && !pushDto.isUpselling()))) {
            offerPresenter.start();
            firstResume = false;
        }
    }

    /**
     * After a 200 ms delay, opens the URL, hides the loader and creates a fresh customTabBundle
     * holding the edit flag. handleDeepLink needs that bundle to accept an "allOk" return, so a
     * link arriving before the delay has run is not confirmed.
     */
    public void postCustomTabAction(String deeplinkUrl, boolean isEditPaymentMethod) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openUrl(deeplinkUrl);
                setLoading(false);
                customTabBundle = new Bundle();
                customTabBundle.putBoolean("CUSTOM_TAB_ARG_ISEDITPAYMENTMETHOD", isEditPaymentMethod);
            }
        }, 200);
    }

    /**
     * The toolbar arrow behaves like system back and asks the presenter to refresh.
     */
    @OnClick(R.id.toolbar_arrow_ic)
    public void onToolbarBackButtonClick() {
        offerPresenter.refresh();
    }

    /**
     * The close icon finishes directly, without going through the presenter or the back stack.
     */
    @OnClick(R.id.toolbar_close_ic)
    public void onToolbarCloseButtonClick() {
        finish();
    }

    public void setAppBarVisible(boolean isVisible) {
        if (isVisible)
            appBar.setVisibility(View.VISIBLE);
        else appBar.setVisibility(View.GONE);
    }

    /**
     * Shown when credit covers the price. Confirming sends activation code "A" through
     * confirmActivation.
     */
    private void showChangeOfferSheet(String phoneNumber, Float price) {
        OfferActivationBottomSheet scapReactivationBottomSheet = new ScapReactivationBottomSheet(this, offerPresenter.isOfferActive(), price, phoneNumber);
        scapReactivationBottomSheet.setListener(() -> confirmActivation());
        scapReactivationBottomSheet.show();
    }

    /**
     * Shown when credit falls short. Its button opens RechargeActivity instead of activating.
     */
    private void showUpgradeSheet(String number, Float price) {
        OfferActivationBottomSheet noCredit = new ScapActivationNoCreditBottomSheet(this, offerPresenter.isOfferActive(), price, number);
        noCredit.setListener(() -> openRechargeFromCreditWarning());
        noCredit.show();
    }

    /**
     * The offer code goes into the sheet, and confirming sends the same "A" code as the
     * reactivation sheet.
     */
    private void showActivationSheet(String phoneNumber, Float price, String offerCode) {
        OfferActivationBottomSheet scapActivationBottomSheet = new ScapActivationBottomSheet(this, offerPresenter.isOfferActive(), price, phoneNumber, offerCode);
        scapActivationBottomSheet.setListener(() -> activateOffer());
        scapActivationBottomSheet.show();
    }

    /**
     * The sheet shows the customer's number and the repository expiry date in Italian format.
     * Confirming sends "DR" through deactivateOffer.
     */
    @Override
    public void onDeactivateClicked() {
        String number = userRepository.getCustomerModel().getPhoneNumber();
        String paymentDateToPrint = TextFormatUtils.formatDateItalian(hoPlusRepository.getExpiryDate());

        OfferDeactivationBottomSheet deactivationScapBottomSheet = new OfferDeactivationScapBottomSheet(this, number, paymentDateToPrint);
        deactivationScapBottomSheet.setListener(sheet -> deactivateOffer(sheet));
        deactivationScapBottomSheet.show();
    }

    @Override
    public void onTurboDeeplinkRequested() {
        offerPresenter.showProgress();
    }

    private void openRechargeFromCreditWarning() {
        RechargeActivity.start(this);
    }

    private void openRechargeFromGracePeriod() {
        RechargeActivity.start(this);
    }

    @Override
    public void onActivationStarted() {
        new ScapActivationSuccessBottomSheet(this).show();
    }

    /**
     * The sheet shows the expiry date. Closing it runs onBackClick, so the screen navigates back
     * as if the user had pressed back.
     */
    @Override
    public void onDeactivationInProgress() {
        String paymentDateToPrint = TextFormatUtils.formatDateItalian(hoPlusRepository.getExpiryDate());
        OfferActivationResultBottomSheet activationResultBottomSheet = new ScapDeactivationSuccessBottomSheet(this, paymentDateToPrint);
        activationResultBottomSheet.setListener(this::onBackClick);
        activationResultBottomSheet.show();
    }

    @Override
    public void showSuccessMessage() {
        new ScapDeactivationKoBottomSheet(this).show();
    }

    @Override
    public void onActivateRequested() {
        ActiveOfferHoScapConfirmActivationFragment fragment = ActiveOfferHoScapConfirmActivationFragment.Factory.create();
        replaceFragmentWithBackStack(fragment, "ACTIVE_OFFER_SCAP_CONFIRM_TAG");
        setTitleRes(fragment.getTitleRes());
    }

    /**
     * The date shown is the repository's last-updated date in short-year format, and the button
     * opens RechargeActivity.
     */
    @Override
    public void onGracePeriodActive() {
        Date date = hoPlusRepository.getLastUpdated();
        GracePeriodBottomSheet scapGracePeriodBottomSheet = new HoScapGracePeriodBottomSheet(this, DateUtils.formatDateShortYear(date));
        scapGracePeriodBottomSheet.setOnButtonClickListener(() -> openRechargeFromGracePeriod());
        scapGracePeriodBottomSheet.show();
    }

    /**
     * Nothing is shown when the repository has no balance. Reactivate reads fresh credit and price
     * and picks the sheet with the same rule as onActivateNow. "Not now" only closes.
     */
    @Override
    public void onDeactivated() {
        Float renewalCost = hoPlusRepository.getBalance();
        if (renewalCost == null) {
            return;
        }
        NoRenewalBottomSheet renewalBottomSheet = new HoScapRenewalBottomSheet(this, renewalCost);
        renewalBottomSheet.setListener(new NoRenewalBottomSheet.NoRenewalBottomSheetCallback() {
            @Override
            public void onLinkOpened(String url) {
                openUrl(url);
            }

            @Override
            public void onReactivate() {
                float credit = userRepository.getCustomerModel().getCredit();
                Float price = hoPlusRepository.getBalance();
                String phoneNumber = userRepository.getCustomerModel().getPhoneNumber();
                if (price != null) {
                    if (credit >= price) {
                        showChangeOfferSheet(phoneNumber, price);
                    } else {
                        showUpgradeSheet(phoneNumber, price);
                    }
                }
            }

            @Override
            public void onNotNow() {
            }
        });
        renewalBottomSheet.show();
    }

    /**
     * An inner, non-static holder for a pair of gradient colour strings. Each instance is tied to
     * an enclosing activity, and findPriceRange creates them.
     */
    public class PriceRange {
        public String startGradient;
        public String endGradient;

        public PriceRange(String startGradient, String endGradient) {
            this.startGradient = startGradient;
            this.endGradient = endGradient;
        }
    }

    /**
     * Returns the gradients of the first range whose renewal cost compares exactly equal to
     * renewalCost. For example, 4.99f matches an entry of 4.99f but not 5.0f. A null cost, a null
     * or empty list, or no match returns null.
     */
    public PriceRange findPriceRange(Float renewalCost, List<OfferDetailDTO.PriceRanges> priceRanges) {
        if (renewalCost != null && priceRanges != null && !priceRanges.isEmpty()) {
            for (OfferDetailDTO.PriceRanges priceRanges1 : priceRanges) {
                if (priceRanges1.getRenewalCost().compareTo(renewalCost) == 0) {
                    return new PriceRange(priceRanges1.getStartGradient(), priceRanges1.getEndGradient());
                }
            }
        }

        return null;
    }
}
