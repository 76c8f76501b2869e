/*
 * Lists the display, navigation and dialog calls the dashboard presenter makes on its screen, plus
 * two boolean queries. DashboardPresenterFactory passes the instance it was constructed with to
 * each new DashboardPresenter, which calls these methods. The interface holds no state, so
 * ordering such as showing and then hiding loading is left to the caller. It also extends Callback
 * typed with DashBoardView, so an implementation takes on that contract too.
 */
package it.renriza.vodafonelean.dashboard;

import android.view.View;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;
import it.renriza.vodafonelean.util.SingleShotLocationProvider;

import java.util.ArrayList;
import java.util.List;

public interface DashboardView extends Callback<DashBoardView> {

    void showBasePush(BasePushDTO push, Offer offer);

    void showAccount(PhoneAccount account);

    void showSnackbar(String message, boolean isError);

    void showEmptyState();

    void showDashboard();

    void showAccountHeader(PhoneAccount account, boolean visible);

    void showMessage(String message);

    void showOfferStatus(PhoneAccount account, boolean visible);

    void showOfflineState();

    /**
     * One of the two methods here that return a value, isValidPhone being the other: the presenter
     * asks whether the section named by key is enabled instead of telling the screen to act.
     */
    boolean isSectionEnabled(String key);

    /**
     * Overloaded further down by showError(Integer, Integer, Integer, OnRetryListener). Overload
     * resolution picks this one for a single String, so plain message text and a set of Integer
     * values with a retry listener reach different implementations.
     */
    void showError(String message);

    void showAccountAt(PhoneAccount account, int position);

    void hideErrorPage();

    void showCreditStatus(PhoneAccount account, boolean visible);

    void showAccountDetails(PhoneAccount account);

    void showNoOffer();

    void showHoForHome(HoForHomeModel model);

    void showRechargeBanner();

    void hideRechargeBanner();

    void showPromoBanner();

    void hidePromoBanner();

    void showUpdateDialog();

    void refreshCounters();

    void showPushMessages(String title, List<PushMessageBean> messages);

    void showRateApp();

    void showAccountOffer(PhoneAccount account);

    void finishView();

    void showSettings();

    void openLink(String url);

    void showAccountPromo(PhoneAccount account, boolean visible);

    void showLeftMenu();

    void onLocationReceived(SingleShotLocationProvider.GeoPoint coordinates);

    void showLoading();

    void updatePushMessages(List<PushMessageBean> messages);

    /**
     * Takes boxed Integer values, so a null argument compiles here, unlike the primitive int
     * parameters of showMessageCard and the other card methods; an implementation that unboxes
     * them throws NullPointerException on null.
     */
    void showErrorPage(Integer title, Integer message, Integer button, ErrorPageView.OnRetryListener listener);

    void hideLoading();

    void showProgress(boolean visible);

    /**
     * Returns void, so it cannot hand back a location itself; the interface's way to deliver one
     * is onLocationReceived with a GeoPoint.
     */
    void getMyLocation();

    void setActiveAccount(PhoneAccount account);

    void showMessageCard(int title, int message, int button, View.OnClickListener listener);

    /**
     * visible is a boxed Boolean, unlike the primitive flags elsewhere; unboxing a null inside an
     * implementation throws NullPointerException.
     */
    void showOfferPush(BasePushDTO push, Offer offer, OfferSummary summary, Boolean visible);

    void showFaq();

    void showNetworkError();

    void showRecharge(PhoneAccount account);

    void showPromoOfferCard(PromoDTO promo, Offer offer, int title, int message, int image, int button, View.OnClickListener listener);

    void showAccountBonus(PhoneAccount account, boolean visible);

    void sendFcmToken();

    void showAccountCard(PhoneAccount account, int title, int message, int image, int button, View.OnClickListener listener);

    void hideKeyboard();

    void setRefreshing(boolean refreshing);

    void setMenuEnabled(boolean enabled);

    void openStore();

    void updateBadge(int count, int total);

    void showInfoCard(int title, int message, View.OnClickListener listener);

    void showPromoCard(int title, int message, PromoDTO promo, View.OnClickListener listener);

    void showGenericError();

    void showNewAccount();

    void closeMenu();

    void showAccountMessage(PhoneAccount account, String message);

    void showIncompleteRegistration();

    void requestLocationPermission();

    /**
     * Declares ArrayList rather than List, so callers must pass that concrete class; the List
     * returned by Arrays.asList will not compile here without copying.
     */
    void showAccountList(ArrayList<PhoneAccount> accounts);

    void showCounters(PhoneAccount account);

    // The members below are the ones DashboardPresenter calls under these names.

    void setLoading2(boolean loading);

    void hideRefreshAndLoading();

    void setBannerVisible(boolean visible);

    void setAccountEnabled(PhoneAccount account, boolean animated);

    /**
     * Single-argument overload of showAccountHeader(PhoneAccount, boolean); the two are distinct
     * methods, and an implementation must handle both.
     */
    void showAccountHeader(PhoneAccount account);

    void bindPushMessages(String phoneNumber, List<PushMessageBean> messages);

    void showPushList(List<PushMessageBean> messages);

    void showPushOffer(BasePushDTO push, Offer offer);

    void showPushDetails(BasePushDTO push, Offer offer, OfferSummary summary, boolean hasOtherOffers);

    void hideDashboardMessage();

    void showNoInternet();

    void setPage(int title, int message);

    void showError(Integer icon, Integer title, Integer subtitle, ErrorPageView.OnRetryListener retryListener);

    void hideHeader();

    void hideRefresh();

    void refreshContent();

    void showRechargeMessage();

    void showAccount2(PhoneAccount account);

    void showDialog();

    /**
     * Overloads the six-argument showAccountCard; a call with only an account resolves here.
     */
    void showAccountCard(PhoneAccount account);

    void showAccountName(PhoneAccount account);

    void showAccountLabel(PhoneAccount account, String offerId);

    void showAccountIndex(PhoneAccount account, int voucherId);

    void showAccountSwitch(PhoneAccount account);

    void setAccountSelected(PhoneAccount account, boolean selected);

    void setAccountChecked(PhoneAccount account, boolean checked);

    void updateAccountFlag(PhoneAccount account, boolean visible);

    void showAccountFlag(PhoneAccount account, boolean visible);

    void showAccountActions(PhoneAccount account, int title, int message, int button, int buttonStyle, View.OnClickListener listener);

    /**
     * simDetails is typed Object, so the compiler accepts any value and an implementation must
     * cast it to what it expects.
     */
    void showPromo(PromoDTO promo, Object simDetails, int title, int message, int button, int buttonStyle, View.OnClickListener listener);

    void showActionButton(int title, int message, PromoDTO promo, View.OnClickListener listener);

    void showButton(int title, int message, View.OnClickListener listener);

    void showRechargeDialog(int title, int message, int button, View.OnClickListener listener);

    /**
     * Boolean query that lets the presenter check a phone number through the view before using it.
     */
    boolean isValidPhone(String phoneNumber);

    void setPhoneVisible(String phoneNumber, boolean visible);

    void showTitle(String phoneNumber);

    void showDeals();

    void showSplash();

    void showMenu();

    void showTutorial();

    void hideTutorial();

    void showWelcome();

    void showSubscriptionInfo();

    void showNoNetwork();

    void showNoLines();

    void showEmpty();

    void showCountersContainer();

    void hideOffers();

    void hideOffers2();

    void showHomeItem(HoForHomeModel model);

    void showBanner(SingleShotLocationProvider.GeoPoint location);

    /**
     * Overloads the no-argument openStore; which one runs depends only on whether the caller
     * passes a countryCode.
     */
    void openStore(String countryCode);

    void openUrl4(String url);
}
