/*
 * Runs a dashboard screen for the selected phone line of the current customer account and pushes
 * every visible change through the view. Loading a line zips three sources: push messages, a usage
 * update of the line and the dashboard config. The combined PushMessageHolder then goes to a
 * handler that stores the refreshed line, sets the banner, ribbon messages and the MNP and
 * convergence top messages. Incoming push DTOs are routed by type either to view calls or to offer
 * and customer fetches, whose results feed the offer detail flow of the base presenter. Fields
 * such as lineState, currentLine, pushMessages, pendingPushDto and the pending selection flags
 * carry state between these asynchronous steps. onDestroy nulls the view and repositories and
 * disposes the stored subscriptions.
 */
package it.renriza.vodafonelean.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseOfferPresenter;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.dashboard.dto.ItemDashboardEnum;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.CustomerTypeEnum;
import it.renriza.vodafonelean.data.account.MgmCampaign;
import it.renriza.vodafonelean.data.account.MnpStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.PhoneNumberStatusEnum;
import it.renriza.vodafonelean.data.account.PushMessageHolder;
import it.renriza.vodafonelean.data.mnp_after.OperationModel;
import it.renriza.vodafonelean.data.mnp_after.PortingRequest;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionRequestDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.GetCustomerSatisfactionResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.ActivationFeedbackRequestDTO;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferSessionState;
import it.renriza.vodafonelean.data.source.dto.PhoneNumberRequest;
import it.renriza.vodafonelean.data.source.dto.RenewalStatusResponse;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.data.tutorial.NotificationEnum;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;
import it.renriza.vodafonelean.util.DisposableUtils;
import it.renriza.vodafonelean.util.SingleShotLocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fields repository and offerState used below come from BaseOfferPresenter. The view calls
 * made here are the only output of the presenter: it returns nothing to its callers except
 * consumers.
 */
public class DashboardPresenter extends BaseOfferPresenter implements DashBoardView {

    /**
     * Set to null in onDestroy; callbacks that test it for null stop touching the screen when a
     * result arrives after destruction.
     */
    private DashboardView view;


    /**
     * Supplies the usage update of a line (updateAccount) and the phone and card checks used by
     * showPendingMessages.
     */
    private SimRepository  usageRepository;
    /**
     * Source of the current account, push messages, dashboard config, MNP operations, satisfaction
     * data and several preference flags.
     */
    private CustomerDataSource accountRepository;


    // MODEL resources
    private AccountInfo lineState;
    /**
     * Line shown on the dashboard. Every successful zip result replaces it with the refreshed
     * account, and setCreditVisibility compares it with the account's selected line to tell a
     * reload from a line change.
     */
    private PhoneAccount currentLine;
    /**
     * Last push message list; updatePushMessages leaves it non-null, and filterNotifications
     * replaces it with a filtered copy.
     */
    private List<PushMessageBean> pushMessages;
    /**
     * Push that triggered the last offer fetch; offerLoadedHandler stores it and
     * getDetailSuccessConsumer passes it to showPushDetails.
     */
    private BasePushDTO pendingPushDto;

    // Disposables
    private Disposable accountDisposable;
    /**
     * Only the subscriptions assigned to these six fields are disposed in onDestroy.
     */
    private Disposable configDisposable;
    private Disposable promoDisposable;
    private Disposable mnpDisposable;
    private Disposable satisfactionDisposable;
    private Disposable offerDisposable;

    /**
     * Set by refreshAccountHandler; onRefreshDone or the next accountLoadedHandler turns loading
     * off and clears it.
     */
    private boolean refreshPending = false;
    /**
     * Computed in setCreditVisibility from the line before its refresh, and read by
     * accountLoadedHandler after the refresh to detect a preactive line that came back inactive.
     */
    private boolean preactiveLine = false;

    // MANAGED TMP
    private boolean pendingOfferSelection = false;
    /**
     * Set by showError after switching line; refreshAccountHandler consumes it by calling
     * showAccountCard.
     */
    private boolean pendingLineSelection = false;
    /**
     * An empty string means no pending offer. showAlert sets it, refreshAccountHandler passes it
     * to showAccountLabel and resets it to empty.
     */
    private String pendingOfferId = "";

    /**
     * The offer repository is handed to the base presenter; the two other repositories and the
     * view are kept here until onDestroy.
     */
    public DashboardPresenter(DashboardView utilsOptionsView, SimRepository usageRepository, CustomerDataSource accountRepository, OfferDataSource offerRepository) {
        super(offerRepository);
        this.view = utilsOptionsView;
        this.usageRepository = usageRepository;
        this.accountRepository = accountRepository;
    }

    /**
     * Writes the inherited offerState, which getDetailSuccessConsumer matches against the loaded
     * summaries by offer id.
     */
    public void setOfferDetail(Offer offerState){
        super.offerState = offerState;
    }


    /**
     * Acts only when the device location resolves to a country other than IT. A new country is
     * saved with the current time; the same country is saved again only when today is exactly
     * fourteen days after the stored day. Example: stored on day 1, so day 1 plus 14 is day 15; on
     * day 15 it saves, on days 14 or 16 nothing happens. Each save also calls view.openStore.
     */
    @Override
    public void showContextDialog(Context context, SingleShotLocationProvider.GeoPoint location) {

        // resolveCountryCode returns "IT" when geocoding fails or finds no code.
        String countryCode = resolveCountryCode(context, location.latitude, location.longitude);
        if (countryCode == null && countryCode.isEmpty()) {
            countryCode = "IT";
        }
        if (!countryCode.equalsIgnoreCase("IT")) {
            SharedPreferences preferences = context.getSharedPreferences("LAST_ABROAD", Context.MODE_PRIVATE);

            String  lastAbroadCountryCode = preferences.getString("LAST_ABROAD_COUNTRY", "");
            if (lastAbroadCountryCode.equalsIgnoreCase(countryCode)) {

                // A missing stored date falls back to now, which makes the fourteen-day check fail
                // today.
                long lastAbroadDate = preferences.getLong("LAST_ABROAD_DATE", System.currentTimeMillis());

                Calendar savedCalendar = GregorianCalendar.getInstance();
                savedCalendar.setTimeInMillis(lastAbroadDate);
                // Both calendars are rebuilt from year, month and day only, so they sit at
                // midnight and the time of day can't break the equality test below.
                Calendar cLastDate = new GregorianCalendar(savedCalendar.get(Calendar.YEAR), savedCalendar.get(Calendar.MONTH), savedCalendar.get(Calendar.DAY_OF_MONTH));

                Calendar cToday = new GregorianCalendar(GregorianCalendar.getInstance().get(Calendar.YEAR), GregorianCalendar.getInstance().get(Calendar.MONTH), GregorianCalendar.getInstance().get(Calendar.DAY_OF_MONTH));

                cLastDate.add(Calendar.DAY_OF_MONTH, 14);
                // compareTo equals zero only for the exact day; a later launch that skips that day
                // never saves again through this branch.
                if (cLastDate.compareTo(cToday) == 0) {
                    saveLastAbroad(context,countryCode,cToday.getTimeInMillis());
                }
            } else {
                saveLastAbroad(context, countryCode, System.currentTimeMillis());
            }
        }
    }



    /**
     * Looks up the given number among the account's lines, case-insensitively, stopping at the
     * first match. With a verified email it only shows the dialog; otherwise it switches to that
     * line with showAccount2 and leaves offerId for refreshAccountHandler. A null or empty number,
     * no account or no match do nothing more.
     */
    @Override
    public void showAlert(String message, String offerId) {

        // lineState is refreshed before the empty check, so even an early return updates it.
        lineState = accountRepository.getCurrentAccount();
        if (message == null || message.isEmpty()) {
            return;
        }

        if (lineState != null) {
            // the matching number is searched and that line is the one shown
            Iterator<PhoneAccount> iterator = accountRepository.getCurrentAccount().getPhoneNumbers().iterator();
            PhoneAccount phoneAccountSelect = null;
            while (iterator.hasNext() && phoneAccountSelect == null) {
                PhoneAccount pa = iterator.next();
                if (pa.getPhoneNumber().equalsIgnoreCase(message)) {
                    phoneAccountSelect = pa;
                }
            }
            if (phoneAccountSelect != null) {
                if (lineState.getEmailVerified()) {
                    view.showDialog();
                    return;
                }
                view.showAccount2(phoneAccountSelect);
                // The offer id is applied by the next successful refreshAccountHandler; any
                // non-empty value, including one that differs only by case, is treated as pending.
                pendingOfferId = offerId;
            }
        }
    }

    /**
     * commit writes the preferences synchronously before the view is told which country to open
     * the store for.
     */
    private void saveLastAbroad(Context context, String countryCode, long timeInMillis) {
        SharedPreferences preferences = context.getSharedPreferences("LAST_ABROAD", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LAST_ABROAD_COUNTRY", countryCode);
        editor.putLong("LAST_ABROAD_DATE", timeInMillis);
        editor.commit();
        view.openStore(countryCode);
    }

    /**
     * Requests one location fix only when both fine and coarse location permissions are granted;
     * without them nothing happens.
     */
    @Override
    public void openStore(Context context) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            SingleShotLocationProvider.requestSingleLocation(context, new SingleShotLocationProvider.LocationCallback2() {
                @Override
                public void onLocationResult(SingleShotLocationProvider.GeoPoint location) {
                    // The callback may arrive after onDestroy, hence the view check; a point with
                    // either coordinate equal to -1 is not passed on.
                    if (view != null && location != null) {
                        if (location.latitude != -1f && location.longitude != -1f) {
                            view.showBanner(location);
                        }
                    }
                }
            });
        }
    }

    /**
     * Error consumer handed to the base presenter for the catalog request: logs, shows the error
     * page and hides the refresh indicator.
     */
    @Override
    public Consumer<? super Throwable> getErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("presenter:dash", "GetCatalogInfoFailed: ", throwable);
                if (view != null) {
                    view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            // Retry reruns the whole load through start, which calls
                            // setCreditVisibility with both flags true.
                            start();
                            view.hideHeader();
                        }
                    });
                    view.hideRefresh();
                }
            }
        };
    }

    /**
     * Forwards the loaded offer group to the inherited loadDetail.
     */
    @Override
    public Consumer<? super OfferGroup> getSuccessConsumer() {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup offerGroup) {
                loadDetail(offerGroup);
            }
        };
    }

    /**
     * Same lookup as showAlert, but the line switch marks pendingLineSelection instead of storing
     * an offer id, and a verified email shows the dialog. The first matching line, compared
     * case-insensitively, is used.
     */
    @Override
    public void showError(String message) {

        lineState = accountRepository.getCurrentAccount();
        if (message == null || message.isEmpty()) {
            return;
        }

        if (lineState != null){
            PhoneAccount phoneAccountSelect = null;
            for (PhoneAccount pa : accountRepository.getCurrentAccount().getPhoneNumbers()) {
                if (pa.getPhoneNumber().equalsIgnoreCase(message)) {
                    phoneAccountSelect = pa;
                    break;
                }
            }
            if (phoneAccountSelect != null) {
                if (lineState.getEmailVerified()) {
                    view.showDialog();
                } else {
                    view.showAccount2(phoneAccountSelect);
                    pendingLineSelection = true;
                }
            }
        }
    }

    /**
     * Error consumer for the offer list request; behaves like getErrorConsumer but logs under a
     * different message.
     */
    @Override
    public Consumer<? super Throwable> getDetailErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("presenter:dash", "GetOfferListFailed: ", throwable);
                if (view != null) {
                    view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            start();
                            view.hideHeader();
                        }
                    });
                    view.hideRefresh();
                }
            }
        };
    }

    /**
     * Finds the summary whose offer id equals the id of offerState and shows it with
     * pendingPushDto; the last argument is true when more than one summary arrived, for example 3
     * summaries with a match give true. Refresh is hidden and the push list shown whether or not a
     * match exists.
     */
    @Override
    public Consumer<? super List<OfferSummary>> getDetailSuccessConsumer() {
        return new Consumer<List<OfferSummary>>() {
            @Override
            public void accept(List<OfferSummary> offerList) {
                System.out.println("TEST!");
                for (OfferSummary offer : offerList) {
                    // offerState must already be set, which offerLoadedHandler does through
                    // setOfferDetail before calling loadOffers.
                    if (offerState.getOfferId().equals(offer.getOfferId())) {
                        view.showPushDetails(pendingPushDto, offerState, offer, offerList.size() > 1);
                        break;
                    }
                }
                view.hideRefresh();
                view.showPushList(pushMessages);
            }
        };
    }

    /**
     * Stamps the customer's phone number on the push before routing it; a null push is ignored.
     */
    @Override
    public void handlePush(BasePushDTO pushDTO) {
        if (pushDTO != null) {
            pushDTO.setPhoneNumber(accountRepository.getCustomerModel().getPhoneNumber());
            handlePushDto(pushDTO);
        }
    }

    /**
     * Routes a push by type; the branches are tested in order and the first match wins.
     * Offer-based types fetch the offer and continue in offerLoadedHandler, member-get-member
     * types fetch customer info, convergence builds a cost model, several types go straight to the
     * view, and anything else shows the push list. Example: an upselling push whose target product
     * id is -1 fails the first test and, if no later type matches, ends in showPushList.
     */
    private void handlePushDto(final BasePushDTO pushDTO) {
        if (pushDTO.isUpselling() && pushDTO.getTargetProductId() != null && pushDTO.getTargetProductId() != -1) {
            view.setLoading2(true);
            offerDisposable = repository.fetchOfferById(pushDTO.getTargetProductId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(offerLoadedHandler(pushDTO),offerErrorHandler());
        } else if (pushDTO.isMgm()) {
            view.setLoading2(true);
            // This subscription is not stored in a field, so onDestroy does not dispose it.
            accountRepository.getCustomerInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mgmSuccessHandler(pushDTO),mgmErrorHandler());
        } else if (pushDTO.isMM4M() && pushDTO.getTargetOfferId() != null &&pushDTO.getTargetOfferId() != -1 ) {
            view.setLoading2(true);
            offerDisposable = repository.fetchOfferById(pushDTO.getTargetOfferId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(offerLoadedHandler(pushDTO),offerErrorHandler());
        } else if (pushDTO.isOTS_MGM()) {
            view.setLoading2(true);
            accountRepository.getCustomerInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mgmSuccessHandler(pushDTO),mgmErrorHandler());
        } else if (pushDTO.isConvergenza()) {
            view.setLoading2(true);
            // Unlike the upselling and MM4M branches, the convergence branch fetches by product id
            // without checking it for null or -1.
            offerDisposable = repository.fetchOfferById(pushDTO.getTargetProductId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(offer -> onOfferLoadedForPush(pushDTO, offer),offerErrorHandler());
        } else if (pushDTO.isSmsBank()) {
            view.showPushOffer(pushDTO,null);
        } else if (pushDTO.isAutorecharge()) {
            view.showPushOffer(pushDTO,null);
        } else if (pushDTO.isCommunication() && pushDTO.isFromRibbonPush()) {
            // Ribbon communication pushes are reported to the repository first; the landing page
            // opens only for a non-empty URL.
            accountRepository.sendPush(pushDTO);
            if (pushDTO.getUrlLandingPage() != null && !pushDTO.getUrlLandingPage().isEmpty()) {
                view.openUrl4(pushDTO.getUrlLandingPage());
            }
        } else if (pushDTO.isMgmHurryUp()) {
            view.showPushOffer(pushDTO, null);
        } else if (pushDTO.isUpsWhiteList()) {
            view.showSubscriptionInfo();
        } else if (pushDTO.isStickerCountdown()) {
            view.showWelcome();
        } else if (pushDTO.isHoPlus()) {
            // Uses the lineState cached by the last account read; it is not re-read here.
            view.showAccountLabel(lineState.getSelectedPhoneNumber(),"");
        } else if (pushDTO.isVoucherHoPlus()) {
            // The provider item id is narrowed to int, with -1 sent when the push has none.
            view.showAccountIndex(lineState.getSelectedPhoneNumber(), pushDTO.getProviderItemId() != null ? pushDTO.getProviderItemId().intValue() : -1);
        } else if (pushDTO.isHoScap()) {
            view.hideErrorPage();
        } else {
            view.showPushList(pushMessages);
        }

    }

    /**
     * Shows loading and fetches the MNP_POSTUMA operations; both outcomes switch loading off in
     * their handlers.
     */
    @SuppressLint("CheckResult")
    @Override
    public void hideProgress() {
        view.setLoading2(true);
        mnpDisposable = accountRepository.getOperationSteps(OperationModel.Operation.MNP_POSTUMA).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((list) -> {
            onMnpOperationsLoaded(list);
        }, (e) -> {
            onMnpOperationsFailed(e);
        });
    }

    /**
     * Like showError, but returns early when the number equals the already selected line
     * (case-sensitive) and sets no pending flag, so the switched line is refreshed without any
     * follow-up action.
     */
    @Override
    public void showWarning(String message) {

        lineState = accountRepository.getCurrentAccount();
        if (message == null || message.isEmpty()) {
            return;

        }

        // If the account has no selected line the search still runs.
        if (lineState == null || (lineState.getSelectedPhoneNumber() != null && lineState.getSelectedPhoneNumber().getPhoneNumber().equals(message))) {
            return;
        }


        PhoneAccount phoneAccountSelect = null;
        for (PhoneAccount pa : accountRepository.getCurrentAccount().getPhoneNumbers()) {
            if (pa.getPhoneNumber().equalsIgnoreCase(message)) {
                phoneAccountSelect = pa;
                break;
            }
        }
        if (phoneAccountSelect != null) {
            if (lineState.getEmailVerified()) {
                view.showDialog();
            } else {
                view.showAccount2(phoneAccountSelect);
            }
        }

    }

    /**
     * Fetches the price list for currentLine, which must be non-null; the outcome goes to
     * rechargeResultHandler and rechargeErrorHandler.
     */
    @Override
    public void refreshData() {
        view.setLoading2(true);
        accountRepository.fetchPricesList(new PhoneNumberRequest(currentLine.getPhoneNumber())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(rechargeResultHandler(), rechargeErrorHandler());
    }

    /**
     * Rebuilds a push DTO from the ribbon message's entry and routes it like handlePush. Marking
     * it as a ribbon push, not a system push, is what lets the communication branch of
     * handlePushDto fire.
     */
    @Override
    public void showPushNotification(PushMessageBean notification, boolean fromShowNotification) {
        if (notification != null && notification.getCustomData() != null) {
            if (notification.getCustomData().getEntry() != null) {
                BasePushDTO dto = BasePushDTO.buildBasePushDTOFromPushMessageBean(notification.getCustomData().getEntry());
                dto.setFromSystemPush(false);
                dto.setFromRibbonPush(true);
                dto.setPhoneNumber(accountRepository.getCustomerModel().getPhoneNumber());
                handlePushDto(dto);
            }
        }
    }

    /**
     * Clears the repository's preferences and nothing else.
     */
    @Override
    public void showNoConnection() {
        accountRepository.clearPreferences();
    }

    @Override
    public void showRibbon() {
        view.showAccountSwitch(currentLine);
    }

    /**
     * Nulling the references turns callbacks that check view into no-ops; callbacks without that
     * check still dereference it if they run later.
     */
    @Override
    public void onDestroy() {
        this.view = null;
        this.usageRepository = null;
        this.accountRepository = null;
        this.repository = null;
        this.lineState = null;
        this.currentLine = null;
        DisposableUtils.disposeAll(this.configDisposable,this.accountDisposable,this.promoDisposable,this.mnpDisposable,this.satisfactionDisposable,this.offerDisposable);
    }

    @Override
    public void showNoActiveNumber() {
        view.showEmpty();
    }

    /**
     * The feedback call is fire-and-forget: both outcomes are only logged and the subscription is
     * not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void sendActivationFeedback(ActivationFeedbackRequestDTO request) {
        accountRepository.sendActivationFeedback(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((d) -> {
            Log.d("FEEDBACK_CALL", d.getOperationStatus().getStatus());
        }, (e) -> {
            Log.d("FEEDBACK_CALL", e.getMessage());
        });
    }

    /**
     * Refreshes a given line with forceReload true and resets parts of the view first. zip emits
     * once all three sources have emitted; the config value c is waited for but not put in the
     * holder. Any source error goes to lineSelectionErrorHandler, which clears the pending
     * selections.
     */
    @Override
    public void showAccount(PhoneAccount account) {
        view.setLoading2(true);
        view.showCountersContainer();
        view.hideDashboardMessage();
        view.showNoInternet();
        accountDisposable = Observable.zip(
                accountRepository.getPushMessages(account),
                usageRepository.updateAccount(account, true),
                accountRepository.getDashboardConfig(),
                (n, s, c) -> {
                    PushMessageHolder.PushMessageHolderBuilder builder = new PushMessageHolder.PushMessageHolderBuilder();
                    builder.withMessages(n);
                    builder.withSubscriber(s);
                    return builder.build();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(refreshAccountHandler(), lineSelectionErrorHandler());
    }

    /**
     * Entry point and retry target: a first load with a forced reload.
     */
    @Override
    public void start() {
        setCreditVisibility(true, true);
    }

    /**
     * Asks the platform Geocoder for at most one address and returns its country code. An
     * IOException, a null or empty result, or an address without a code all yield "IT".
     */
    public String resolveCountryCode(Context context, double deviceLatitude, double deviceLongitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> list = geocoder.getFromLocation(deviceLatitude, deviceLongitude, 1);
            if (list != null && !list.isEmpty()) {
                for (Address address : list) {
                    if (address.getCountryCode() != null && !address.getCountryCode().isEmpty()) {
                        return address.getCountryCode();
                    }
                }
            }
        } catch (IOException ioException) {
        }
        return "IT";
    }

    /**
     * Reads the account again. No account shows loading. If no line was shown yet, or the shown
     * line is still the selected one, that line is reloaded; otherwise the selection changed and
     * showAccount refreshes the new line. A selected line missing on an account that is not loaded
     * shows the no-lines state.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setCreditVisibility(boolean isFirstLoad, boolean forceReload) {
        lineState = accountRepository.getCurrentAccount();
        if (lineState != null) {
            if (currentLine == null || currentLine.equals(lineState.getSelectedPhoneNumber())) {
                currentLine = lineState.getSelectedPhoneNumber();
                if (currentLine != null) {
                    view.setLoading2(true);
                    accountDisposable = Observable.zip(
                            accountRepository.getPushMessages(currentLine),
                            usageRepository.updateAccount(currentLine, forceReload),
                            accountRepository.getDashboardConfig(),
                            (n, s, c) -> {
                                PushMessageHolder.PushMessageHolderBuilder builder = new PushMessageHolder.PushMessageHolderBuilder();
                                builder.withMessages(n);
                                builder.withSubscriber(s);
                                return builder.build();
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(accountLoadedHandler(false), accountErrorHandler());
                    // The banner is set from currentLine before the zip result arrives, so it
                    // reflects the line's state prior to this refresh.
                    if (isLineUsable()) {
                        view.setBannerVisible(false);
                        // start passes forceReload true, which enables the account here with
                        // false; a non-forced call enables it with true.
                        view.setAccountEnabled(lineState.getSelectedPhoneNumber(), !forceReload);
                        view.showAccountHeader(currentLine);
                    } else {
                        view.setBannerVisible(true);
                    }
                    preactiveLine = currentLine.getPhoneNumberStatus() != null && currentLine.getPhoneNumberStatus().equals(PhoneNumberStatusEnum.PREACTIVE);
                    // The satisfaction request runs alongside the account load; its errors are
                    // swallowed and a result only matters when the survey flag is set.
                    satisfactionDisposable = accountRepository.fetchSatisfaction(new GetCustomerSatisfactionRequestDTO(lineState.getSelectedPhoneNumber().getPhoneNumber(), lineState.getCustomerId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(dto -> handleSatisfactionSurvey(dto), e -> {
                            });
                } else if (!lineState.isLoaded()) {
                    view.showNoLines();
                }
            } else {
                // Line-change path: the refresh handler will later apply any pending selection for
                // the new line.
                showAccount(lineState.getSelectedPhoneNumber());
                view.hideRefreshAndLoading();
            }
        } else {
            view.showLoading();
        }
    }

    /**
     * Picks the target id by type in order MM4M, upselling, convergence; 0 means none and nothing
     * is fetched. Example: an upselling push with a null target product id keeps 0 and returns. A
     * fetched offer is shown with the push through upsellingOfferHandler.
     */
    @Override
    public void showPushAction(BasePushDTO dto) {
        Long targetId = 0l;
        if (dto.isMM4M() && dto.getTargetOfferId() != null) {
            targetId = dto.getTargetOfferId();
        } else if (dto.isUpselling() && dto.getTargetProductId() != null) {
            targetId = dto.getTargetProductId();
        } else if (dto.isConvergenza() && dto.getTargetProductId() != null) {
            targetId = dto.getTargetProductId();
        }
        // targetId is a Long; the comparison with the long literal unboxes it, so the values are
        // compared, not the references.
        if (targetId != 0l) {
            promoDisposable = repository.fetchOfferById(targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(upsellingOfferHandler(dto),offerErrorHandler());
        }
    }

    /**
     * Reloads the shown line without forcing and marks the result as coming from an error, so
     * accountLoadedHandler shows the dashboard again and sets the account flags. Nothing happens
     * when no line is shown.
     */
    @Override
    public void showDashboardError() {
        if (currentLine != null) {
            accountDisposable = Observable.zip(
                    accountRepository.getPushMessages(currentLine),
                    usageRepository.updateAccount(currentLine,false),
                    accountRepository.getDashboardConfig(),
                    (n,s,c) -> {
                        PushMessageHolder.PushMessageHolderBuilder builder = new PushMessageHolder.PushMessageHolderBuilder();
                        builder.withMessages(n);
                        builder.withSubscriber(s);
                        return builder.build();
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(accountLoadedHandler(true), accountErrorHandler());
        }
    }

    /**
     * Walks the numbers in order and acts on the first one that matches a line of the account;
     * later numbers are skipped once found is true. A verified email shows the dialog and stops;
     * otherwise the line is switched and pendingOfferSelection set.
     */
    @Override
    public void showNumbers(List<String> list) {

        lineState = accountRepository.getCurrentAccount();
        if (list == null || list.isEmpty()) {
            return;
        }

        if (lineState != null) {
            boolean found = false;
            for (String elem : list) {
                if (!found){
                    PhoneAccount phoneAccountSelect = null;
                    for (PhoneAccount pa : accountRepository.getCurrentAccount().getPhoneNumbers()) {
                        if (pa.getPhoneNumber().equalsIgnoreCase(elem)) {
                            phoneAccountSelect = pa;
                            found = true;
                            break;
                        }
                    }
                    if (phoneAccountSelect != null) {
                        if (lineState.getEmailVerified()) {
                            view.showDialog();
                            return;
                        }
                        view.showAccount2(phoneAccountSelect);
                        pendingOfferSelection = true;
                    }
                }
            }
        }

    }

    @Override
    public void onRefreshDone() {
        // Turns loading off only once per refresh; calls without a pending refresh do nothing.
        if (refreshPending) {
            view.setLoading2(false);
            refreshPending = false;
        }
    }

    /**
     * && binds tighter than ||, so a line is usable when it is neither inactive nor suspended, or
     * when the account is privileged and the line enabled. Example: a suspended but enabled line
     * on a privileged account is usable. Both currentLine and lineState must be non-null.
     */
    private boolean isLineUsable() {
        return !currentLine.isInactive() && !currentLine.isSuspended() || lineState.isPrivileged() && currentLine.isEnabled();
    }

    /**
     * Success handler for reloads of the shown line. fromError is true only from
     * showDashboardError, which also re-shows the dashboard and sets the account flags. An
     * unusable line gets the banner and header; a usable one gets pending messages, a location
     * request and the top messages.
     */
    private Consumer<? super PushMessageHolder> accountLoadedHandler(boolean fromError) {
        return new Consumer<PushMessageHolder>() {
            @Override
            public void accept(PushMessageHolder pushMessageHolder) {
                // currentLine is replaced before isLineUsable runs, so the check uses the
                // refreshed line.
                currentLine = pushMessageHolder.getAccount();
                view.setLoading2(false);
                view.bindPushMessages(currentLine.getPhoneNumber(),pushMessageHolder.getMessages());
                updatePushMessages(pushMessageHolder.getMessages());
                if (refreshPending) {
                    view.setLoading2(false);
                    refreshPending = false;
                }
                if (fromError) {
                    view.showDashboard();
                }
                if (isLineUsable()) {
                    view.setBannerVisible(false);
                    if (fromError) {
                        // DashboardHolder.items is read statically; when the unlimited bundle item
                        // is present the account is not marked selected, and both top messages
                        // return early as well.
                        if (!DashboardHolder.items.contains(ItemDashboardEnum.bundleUnlimited)) {
                            view.setAccountSelected(pushMessageHolder.getAccount(), true);
                        }
                        view.updateAccountFlag(pushMessageHolder.getAccount(),true);
                        view.setAccountChecked(pushMessageHolder.getAccount(), true);
                        view.showAccountFlag(pushMessageHolder.getAccount(), true);
                    }
                    // preactiveLine was computed before the refresh, so this catches a preactive
                    // line that is now reported inactive.
                    if (preactiveLine && currentLine.isInactive()) {
                        view.hideRefreshAndLoading();
                    }
                    // Enables the account's selected line from lineState, not the refreshed
                    // account in the holder.
                    view.setAccountEnabled(lineState.getSelectedPhoneNumber(), true);
                    showPendingMessages();
                    view.getMyLocation();
                    // The MNP top message is only considered for inactive or suspended lines on
                    // this path.
                    if (pushMessageHolder.getAccount().isInactive() || pushMessageHolder.getAccount().isSuspended()) {
                        showMnpTopMessage(pushMessageHolder.getAccount());
                    }
                    showConvergenceTopMessage(pushMessageHolder.getAccount());
                } else {
                    view.setBannerVisible(true);
                    view.showAccountHeader(pushMessageHolder.getAccount());
                }
            }
        };
    }

    /**
     * On any zip error the dashboard is shown with the banner and loading is switched off;
     * currentLine keeps its previous value.
     */
    private Consumer<? super Throwable> accountErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (view != null) {
                    view.setBannerVisible(true);
                    view.showDashboard();
                    view.setLoading2(false);
                }
                Log.e("presenter:dash", "", throwable);
            }
        };
    }

    /**
     * Success handler for a line switch. Pending actions are applied in priority order offer
     * selection, line selection, offer id, and only one per refresh; for example with both flags
     * set only showAccountName runs and pendingLineSelection waits for the next refresh.
     */
    private Consumer<? super PushMessageHolder> refreshAccountHandler() {
        return new Consumer<PushMessageHolder>() {
            @Override
            public void accept(PushMessageHolder pushMessageHolder) {
                // Set before anything else, so onRefreshDone turns loading off even though this
                // handler also does.
                refreshPending = true;
                currentLine = pushMessageHolder.getAccount();
                view.bindPushMessages(currentLine.getPhoneNumber(),pushMessageHolder.getMessages());
                updatePushMessages(pushMessageHolder.getMessages());
                if (view != null) {
                    view.setAccountEnabled(pushMessageHolder.getAccount(), true);
                    view.showAccountHeader(pushMessageHolder.getAccount());
                    showPendingMessages();
                    view.showRechargeMessage();
                    view.refreshContent();
                    view.getMyLocation();
                    // Unlike accountLoadedHandler, the MNP top message is checked here regardless
                    // of line status.
                    showMnpTopMessage(pushMessageHolder.getAccount());
                    showConvergenceTopMessage(pushMessageHolder.getAccount());
                    view.setBannerVisible(false);
                    view.setLoading2(false);
                    if (pendingOfferSelection) {
                        view.showAccountName(currentLine);
                        pendingOfferSelection = false;
                    } else if (pendingLineSelection) {
                        view.showAccountCard(currentLine);
                        pendingLineSelection = false;
                    } else if (!Objects.equals(pendingOfferId, "")) {
                        view.showAccountLabel(currentLine, pendingOfferId);
                        pendingOfferId = "";
                    }
                    view.hideRefreshAndLoading();
                }

            }
        };
    }

    /**
     * The raw list is taken as PortingRequest items. No operation hides the offers; more than one
     * shows the list of their lines; one operation on an account with several lines still shows
     * the list; one operation on a single-line account shows the selected line. Loading is
     * switched off in every case.
     */
    private void onMnpOperationsLoaded(List it) {
        List<PortingRequest> operations = it;
        ArrayList<PhoneAccount> result = new ArrayList<>();
        for (PortingRequest portingRequest : operations) {
            result.add(portingRequest.getAccount());
        }
        if (operations.isEmpty()) {
            view.hideOffers2();
            view.setLoading2(false);
        } else if (operations.size() > 1) {
            view.showAccountList(result);
            view.setLoading2(false);
        } else if (accountRepository.getCurrentAccount().getPhoneNumbers().size() > 1) {
            view.showAccountList(result);
            view.setLoading2(false);
        } else {
            view.showAccountName(accountRepository.getCurrentAccount().getSelectedPhoneNumber());
            view.setLoading2(false);
        }
    }

    private void onMnpOperationsFailed(Throwable throwable) {
        view.setLoading2(false);
        view.showNoOffer();
    }

    /**
     * Switches loading off and shows the cost model built from the convergence push and its offer.
     */
    private void onOfferLoadedForPush(final BasePushDTO pushDTO, Offer offer) {
        view.setLoading2(false);
        view.showHomeItem(buildRenewalCostInfo(pushDTO, offer));
    }

    @SuppressLint("CheckResult")
    private HoForHomeModel buildRenewalCostInfo(final BasePushDTO pushDTO, Offer offer) {
        return new HoForHomeModel(pushDTO.getTargetDiscountRenewalCost(), pushDTO.getTargetRenewalCost(), offer.getCategory(),
                pushDTO.getTargetActivationCost(),
                Float.valueOf(pushDTO.getTargetDiscountRenewalCost().floatValue() + offer.getMaxRate().floatValue()),
                offer.getMinRate(), offer.getProductCategory(), pushDTO.getUrlConvergence());
    }

    /**
     * Returns true only while the MNP date plus three days is still ahead, the SIM has no card and
     * the porting typology is "5". The MNP date string is parsed as epoch milliseconds; a
     * non-numeric value throws NumberFormatException. Example: an MNP at some instant T stays
     * eligible until T plus three days. A missing date gives false.
     */
    private boolean isMnpExecutedEligible(PhoneAccount phoneAccount) {
        boolean mnpOffering = phoneAccount.getSimDetails().getPortingTypology().equals("5");
        boolean mnpExecuted = phoneAccount.getPhoneLine() != null && phoneAccount.getPhoneLine().getStatus() == MnpStatusEnum.EXECUTED;
        boolean mnpDone = phoneAccount.getPhoneLine() != null && phoneAccount.getPhoneLine().isDone();
        Calendar date = Calendar.getInstance();
        boolean isCardNotNull = phoneAccount.getSimDetails().getCard() != null;
        boolean isMnpLastOperation = phoneAccount.getSimDetails().getCard() == null;
        boolean mnpCodeNotExist = phoneAccount.getSimDetails().getMnpDate() == null || phoneAccount.getSimDetails().getMnpDate().isEmpty();
        if (!mnpCodeNotExist) {
            Calendar mnpDate = Calendar.getInstance(Locale.ITALY);
            long time = Long.parseLong(phoneAccount.getSimDetails().getMnpDate());
            mnpDate.setTimeInMillis(time);
            date.setTime(mnpDate.getTime());
            date.add(Calendar.DAY_OF_MONTH, 3);
            if (isMnpLastOperation && mnpOffering && date.compareTo(Calendar.getInstance()) > 0) {
                return true;
            } else if (isCardNotNull && mnpOffering && date.compareTo(Calendar.getInstance()) <= 0) {
                return false;
            }
        }
        return false;
    }

    /**
     * All five conditions must hold: a card, typology "5", status EXECUTED, the phone line not
     * done and no MNP date.
     */
    private boolean isMnpExecutedOperatorEligible(PhoneAccount phoneAccount) {
        boolean mnpOffering = phoneAccount.getSimDetails().getPortingTypology().equals("5");
        boolean mnpExecuted = phoneAccount.getPhoneLine() != null && phoneAccount.getPhoneLine().getStatus() == MnpStatusEnum.EXECUTED;
        boolean mnpNotDone = phoneAccount.getPhoneLine() != null && !phoneAccount.getPhoneLine().isDone();
        boolean mnpCodeNotExist = phoneAccount.getSimDetails().getMnpDate() == null || phoneAccount.getSimDetails().getMnpDate().isEmpty();
        boolean isCardNotNull = phoneAccount.getSimDetails().getCard() != null;

        return isCardNotNull && mnpOffering && mnpExecuted && mnpNotDone && mnpCodeNotExist;
    }

    /**
     * Requires reason code 3 and status NO_MNP. Example: a request made 10 days ago is eligible,
     * one made 16 days ago is not; the cutoff is compared by instant, and a missing request date
     * counts as eligible.
     */
    private boolean isMnpPostumaEligible(PhoneAccount phoneAccount) {
        boolean mnpOffering = phoneAccount.getPhoneLine() != null && phoneAccount.getPhoneLine().getReasonCode() == 3;
        boolean mnpNoEligible = phoneAccount.getPhoneLine() != null && phoneAccount.getPhoneLine().getStatus() == MnpStatusEnum.NO_MNP;
        if (mnpNoEligible && mnpOffering) {
            if (phoneAccount.getSimDetails().getRequestDate() != null) {
                // eligible only within 15 days of the request
                Calendar beforeMnpInProgressDate = Calendar.getInstance();
                beforeMnpInProgressDate.add(Calendar.DAY_OF_MONTH, -15);
                return beforeMnpInProgressDate.getTime().compareTo(phoneAccount.getSimDetails().getRequestDate()) <= 0;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Eligible for the KO message when port-out type is present and not "1", the SIM has a card
     * and typology "5", the line is inactive, its status is KO or VALIDATION_FAILED, and no MNP
     * date is set.
     */
    private boolean isMnpKoEligible(PhoneAccount phoneAccount) {
        boolean mnpOffering = phoneAccount.getSimDetails().getPortOutType() != null && !phoneAccount.getSimDetails().getPortOutType().equals("1");
        boolean isCardNotNull = phoneAccount.getSimDetails().getCard() != null;
        boolean mnpExisted = phoneAccount.getSimDetails().getPortingTypology().equals("5");
        boolean mnpNotValid = phoneAccount.isInactive();
        boolean mnpFailed = phoneAccount.getPhoneLine() != null && (phoneAccount.getPhoneLine().getStatus() == MnpStatusEnum.KO || phoneAccount.getPhoneLine().getStatus() == MnpStatusEnum.VALIDATION_FAILED);
        boolean mnpCodeNotExist = phoneAccount.getSimDetails().getMnpDate() == null || phoneAccount.getSimDetails().getMnpDate().isEmpty();

        return mnpOffering && isCardNotNull && mnpExisted && mnpNotValid && mnpFailed && mnpCodeNotExist;
    }

    /**
     * Same conditions as the KO check except that the status must be NO_MNP; showMnpTopMessage
     * tests this one first.
     */
    private boolean isMnpInProgressEligible(PhoneAccount phoneAccount) {
        boolean isCardNotNull = phoneAccount.getSimDetails().getCard() != null;
        boolean mnpOffering = phoneAccount.getSimDetails().getPortOutType() != null && !phoneAccount.getSimDetails().getPortOutType().equals("1");
        boolean mnpExisted = phoneAccount.getSimDetails().getPortingTypology().equals("5");
        boolean mnpNoEligible = phoneAccount.getPhoneLine() != null && phoneAccount.getPhoneLine().getStatus() == MnpStatusEnum.NO_MNP;
        boolean mnpNotValid = phoneAccount.isInactive();
        boolean mnpCodeNotExist = phoneAccount.getSimDetails().getMnpDate() == null || phoneAccount.getSimDetails().getMnpDate().isEmpty();
        return isCardNotNull && mnpOffering && mnpExisted && mnpNoEligible && mnpNotValid && mnpCodeNotExist;
    }

    /**
     * The View parameter shadows the view field, which is why the presenter's view is reached
     * through this.view in these click handlers.
     */
    private void onMnpInProgressCta(PhoneAccount phoneAccount, View view) {
        this.view.showAccountDetails(phoneAccount);
        this.view.showDeals();
    }

    private void onMnpKoCta(PhoneAccount phoneAccount, View view) {
        this.view.showAccountDetails(phoneAccount);
        this.view.showDeals();
    }

    private void onMnpExecutedCta(View view) {
        this.view.showDeals();
    }

    private void onMnpExecutedOperatorCta(View view) {
        this.view.showDeals();
    }

    private void onMnpPostumaCta(PhoneAccount phoneAccount, View view) {
        this.view.showAccountDetails(phoneAccount);
    }

    private void onOkCtaClicked(View view) {
        this.view.showSplash();
    }

    private void onDismissClicked(View view) {
        this.view.showDeals();
    }

    private void onCloseClicked(View view) {
        this.view.showSplash();
    }

    /**
     * The related promo is looked up again at click time rather than captured when the message was
     * shown.
     */
    private void onRelatedPhoneCtaClicked(View view) {
        this.view.showTitle(findRelatedRechargePromo().getRelatedPhoneNumber());
        this.view.showSplash();
    }

    private void onConvergenceCtaClicked(View view) {
        this.view.showSplash();
        this.view.showPromoBanner();
    }

    /**
     * The CTA style is the gradient button for unverified email and 0 otherwise; the same rule
     * holds for the other MNP dialogs with their own styles.
     */
    private void showMnpInProgressDialog(PhoneAccount phoneAccount) {
        view.showAccountActions(phoneAccount,
                R.string.mnp_dialog_title_inprogress,
                R.string.mnp_dialog_message_inprogress,
                R.string.mnp_dialog_cta_inprogress,
                !lineState.getEmailVerified() ? R.style.Button_Gradient: 0,
                view -> {
                    onMnpInProgressCta(phoneAccount, view);
                });
    }

    private void showMnpKoDialog(PhoneAccount phoneAccount) {
        view.showAccountActions(phoneAccount, R.string.mnp_dialog_title_ko, R.string.mnp_dialog_message_ko,
                R.string.mnp_dialog_cta_ko,
                !lineState.getEmailVerified() ? R.style.Button_Gradient: 0,
                view -> onMnpKoCta(phoneAccount, view));
    }

    private void showMnpExecutedDialog(PhoneAccount phoneAccount) {
        view.showAccountActions(phoneAccount, R.string.mnp_dialog_title_executed, R.string.mnp_dialog_message_executed,
                R.string.mnp_dialog_cta_executed,
                !lineState.getEmailVerified() ? R.style.Button_White_Bordered: 0,
                view -> onMnpExecutedCta(view));
    }

    private void showMnpExecutedOperatorDialog(PhoneAccount phoneAccount) {
        view.showAccountActions(phoneAccount, R.string.mnp_dialog_title_executed, R.string.mnp_dialog_message_executed_operator,
                R.string.mnp_dialog_cta_executed,
                !lineState.getEmailVerified() ? R.style.Button_White_Bordered: 0,
                view -> onMnpExecutedOperatorCta(view));
    }

    /**
     * Only a positive survey flag changes the screen.
     */
    private void handleSatisfactionSurvey(GetCustomerSatisfactionResponseDTO dto) {
        if (dto.isShowSurvey()) {
            view.hideTutorial();
        }
    }

    /**
     * Shows at most one convergence message, chosen in order: a promo without status (unless
     * view.isValidPhone returns true for the number), a related recharge promo, a to-do promo with
     * a suspended related product, a recently done promo, and a to-do promo without related
     * number. Each finder scans repository.getPromoList() and returns its first match with promo
     * type 1.
     */
    private void showConvergenceTopMessage(PhoneAccount phoneAccount) {

        if (DashboardHolder.items.contains(ItemDashboardEnum.bundleUnlimited)) {return;}

        if (repository.getPromoList() == null || phoneAccount == null || phoneAccount.getSimDetails() == null || phoneAccount.getCustomerType() == null || repository.getPromoList() == null) {
            return;
        }
        if (repository.getPromoList() != null && !repository.getPromoList().isEmpty()) {
            PromoDTO promo = null;
            // The finders are called again for the value passed to the view, so the list is
            // scanned twice for the chosen case.
            if (findPromoWithoutStatus() != null) {
                boolean banned = view.isValidPhone(phoneAccount.getPhoneNumber());
                if (!banned) {
                    view.setPhoneVisible(phoneAccount.getPhoneNumber(), true);
                    view.showActionButton(R.string.convergenzaTopMessageTitle, R.string.convergenzaTopMessageDescription, this.findPromoWithoutStatus(), view -> {
                        onConvergenceCtaClicked(view);
                    });
                }
            } else if (findRelatedRechargePromo() != null) {
                promo = findRelatedRechargePromo();
                this.view.showPromo(promo, phoneAccount.getSimDetails(), R.string.convergenzaLosingRechargeTitle, R.string.convergenzaLosingRechargeDescription, R.string.convergenzaLosingRechargeCta, R.style.Button_Gradient, (view) -> this.onRelatedPhoneCtaClicked(view));
            } else if (findRemodToDoPromo() != null) {
                promo = findRemodToDoPromo();
                this.view.showPromo(promo, phoneAccount.getSimDetails(), R.string.convergenzaLosingReactivateTitle, R.string.convergenzaLosingReactivateDescription, R.string.convergenzaLosingReactivateCta, R.style.Button_White_Bordered, (view) -> this.onOkCtaClicked(view));
            } else if (findRemodDonePromo() != null) {
                this.view.showAccountActions(phoneAccount, R.string.convergenzaLosedTitle, R.string.convergenzaLosedDescription, R.string.convergenzaLosedCta,R.style.Button_White_Bordered, (view) -> this.onDismissClicked(view));
            } else if (findUnassignedPromo() != null) {
                promo = findUnassignedPromo();
                this.view.showPromo(promo, phoneAccount.getSimDetails(), R.string.convergenzaLosingReactivateTitle, R.string.convergenzaLosingReactivateUniqueRelatedDescription, R.string.convergenzaLosingReactivateCta, R.style.Button_White_Bordered, (view) -> this.onCloseClicked(view));
            }
        }
    }

    /**
     * Matches type-1 promos whose remod status is null.
     */
    private PromoDTO findPromoWithoutStatus() {
        for (PromoDTO promo : repository.getPromoList()) {
            if (promo.getRemodStatus() == null && promo.getPromoTypeId() == 1) {
                return promo;
            }
        }
        return null;
    }

    /**
     * Matches to-do promos with a remod date and a related number whose related product status is
     * RW or RN.
     */
    private PromoDTO findRelatedRechargePromo() {
        for (PromoDTO promo : repository.getPromoList()) {
            if (promo.getRemodDate() != null && promo.getRemodStatus().equals(PromoDTO.RemodStatusEnum.TO_DO.name()) && promo.getRelatedPhoneNumber() != null && (promo.getRelatedProductStatus().equals(PromoDTO.RelatedProductStatusEnum.RW.name()) || promo.getRelatedProductStatus().equals(PromoDTO.RelatedProductStatusEnum.RN.name())) && promo.getPromoTypeId() == 1) {
                return promo;
            }
        }
        return null;
    }

    /**
     * Same as the related recharge case but the related product status must be S.
     */
    private PromoDTO findRemodToDoPromo() {
        for (PromoDTO promo : repository.getPromoList()) {
            if (promo.getRemodDate() != null && promo.getRemodStatus().equals(PromoDTO.RemodStatusEnum.TO_DO.name()) && promo.getRelatedPhoneNumber() != null && promo.getRelatedProductStatus().equals(PromoDTO.RelatedProductStatusEnum.S.name()) && promo.getPromoTypeId() == 1) {
                return promo;
            }
        }
        return null;
    }

    /**
     * Matches done promos still inside their grace window: the remod date plus OfferSessionState's
     * step in days, in the Europe/Rome zone, must be after now. Example: with step 30 a promo done
     * on day D matches until day D plus 30.
     */
    private PromoDTO findRemodDonePromo() {
        for (PromoDTO promo : repository.getPromoList()) {
            if (promo.getRemodDate() != null && promo.getRemodStatus().equals(PromoDTO.RemodStatusEnum.DONE.name()) && promo.getPromoTypeId() == 1 && promo.getRemodDate() != null) {
                Calendar deltaCalendar = Calendar.getInstance();
                deltaCalendar.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
                deltaCalendar.setTimeInMillis(promo.getRemodDate().getTime());
                deltaCalendar.add(Calendar.DATE, OfferSessionState.getInstance().getStep());
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
                if (deltaCalendar.compareTo(currentCalendar) > 0) {
                    return promo;
                }
            }
        }
        return null;
    }

    /**
     * Matches to-do promos that have no related phone number.
     */
    private PromoDTO findUnassignedPromo() {
        for (PromoDTO promo : repository.getPromoList()) {
            if (promo.getRemodDate() != null && promo.getRemodStatus().equals(PromoDTO.RemodStatusEnum.TO_DO.name()) && promo.getRelatedPhoneNumber() == null && promo.getPromoTypeId() == 1) {
                return promo;
            }
        }
        return null;
    }

    /**
     * Only BUYER accounts whose operations contain MNP_POSTUMA are considered; contains relies on
     * OperationModel.equals with a model built from that operation alone. The checks run in order
     * in progress, KO, executed, executed by operator, postuma, and only the first eligible
     * message is shown. getOperations must return a non-null list.
     */
    private void showMnpTopMessage(PhoneAccount phoneAccount) {

        if (DashboardHolder.items.contains(ItemDashboardEnum.bundleUnlimited)) {return;}

        if (phoneAccount != null && phoneAccount.getSimDetails() != null && phoneAccount.getCustomerType() != null) {
            if (phoneAccount.getCustomerType() == CustomerTypeEnum.BUYER) {
                List<OperationModel> operations = phoneAccount.getOperations();
                OperationModel.Builder builder = new OperationModel.Builder();
                builder.setOperation(OperationModel.Operation.MNP_POSTUMA);
                boolean isMnpPost = operations.contains(builder.build());
                if (isMnpPost) {
                    if (isMnpInProgressEligible(phoneAccount)) {
                        showMnpInProgressDialog(phoneAccount);
                    } else if (isMnpKoEligible(phoneAccount)) {
                        showMnpKoDialog(phoneAccount);
                    } else if (isMnpExecutedEligible(phoneAccount)) {
                        showMnpExecutedDialog(phoneAccount);
                    } else if (isMnpExecutedOperatorEligible(phoneAccount)) {
                        showMnpExecutedOperatorDialog(phoneAccount);
                    } else if (isMnpPostumaEligible(phoneAccount)) {
                        showMnpDashboardMessage(phoneAccount);
                    }
                }
            }
        }
    }

    /**
     * The CTA opens the account details of the given line.
     */
    private void showMnpDashboardMessage(PhoneAccount phoneAccount) {
        view.showButton(R.string.mnp_dashboard_top_message_title, R.string.mnp_dashboard_top_message_message, view -> this.onMnpPostumaCta(phoneAccount, view));
    }

    private void updatePushMessages(List<PushMessageBean> messages) {
        // CONV_CB messages are also handed to the repository. A null or empty list is stored as an
        // empty list, so pushMessages is never null after this call, and clears the ribbon.
        if (messages != null && !messages.isEmpty()) {
            for (PushMessageBean pushMessageBean : messages) {
                // Typology is compared case-insensitively with the enum's string form and must be
                // non-null.
                if ((pushMessageBean.getTypology().equalsIgnoreCase(NotificationEnum.CONV_CB.toString()))) {
                    accountRepository.updatePushMessage(BasePushDTO.buildBasePushDTOFromPushMessageBean(pushMessageBean.getCustomData().getEntry()));
                }
            }
            // The caller's list object is stored; filterNotifications later replaces the field
            // with a new list rather than editing it.
            pushMessages = messages;
        } else {
            pushMessages = new ArrayList<>();
            if (view != null) {
                view.showPushList(pushMessages);
                view.hideDashboardMessage();
            }
        }
    }

    /**
     * Shows at most one page message after the subscription notice, in priority: push messages
     * (filtered, then returns), low usage on a line that isn't a valid phone, then first launch.
     * Among low usages data wins over minutes and minutes over SMS. The subscription notice also
     * disables notifications so it isn't shown again by later calls.
     */
    @SuppressLint("CheckResult")
    private void showPendingMessages() {

        if (view == null) {
            return;
        }
        if (accountRepository.isSubscribed()) {
            view.setPage(-1,R.string.your_offer_will_be_restarted);
            accountRepository.setNotificationsEnabled(false);
        }

        if (pushMessages != null && !pushMessages.isEmpty()) {
            filterNotifications();
            view.showPushList(pushMessages);
            return;
        } else if (currentLine != null && currentLine.isBelowThreshold() && !usageRepository.isPhoneValid(currentLine.getPhoneNumber())) {
            if (currentLine.isDataLow()) {
                view.setPage(-1,R.string.not_enought_data);
            } else if (currentLine.isMinutesLow()) {
                view.setPage(-1,R.string.not_enought_minute);
            } else if (currentLine.isSmsLow()) {
                view.setPage(-1,R.string.not_enought_sms);
            }
            usageRepository.isCardValid(currentLine.getPhoneNumber());
        } else if (accountRepository.isFirstLaunch()){
            view.setPage(R.string.good,R.string.bill_send_success);
            // Push is disabled after showing the first-launch message, which affects what
            // isFirstLaunch returns afterwards only if the repository links the two.
            accountRepository.setPushEnabled(false);
        }
        view.showNoInternet();
        view.hideDashboardMessage();
        if (DashboardHolder.items.contains(ItemDashboardEnum.bundleUnlimited)) {return;}
    }

    /**
     * Keeps only messages whose typology maps to a NotificationEnum value, in their original
     * order, in a new list.
     */
    private void filterNotifications() {
        List<PushMessageBean> newPushMessages = new ArrayList<>();
        for (PushMessageBean message : pushMessages) {
            if (NotificationEnum.getEnum(message.getTypology()) != null) {
                newPushMessages.add(message);
            }
        }
        pushMessages = newPushMessages;
    }

    /**
     * OTS_MGM pushes copy the campaign bonuses onto the DTO and show the offer when inviting
     * activation is non-null. Other member-get-member pushes report the push and hide offers only
     * when inviting activation is non-null and not zero; with 0 only loading is turned off.
     */
    private Consumer<? super MgmCampaign> mgmSuccessHandler(final BasePushDTO pushDTO) {
        return new Consumer<MgmCampaign>() {
            @Override
            public void accept(MgmCampaign campaign) {
                if (view != null) {
                    view.setLoading2(false);
                    if (pushDTO.isOTS_MGM()) {
                        if (campaign.getInvitingActivation() != null) {
                            pushDTO.setInvitingBonus(campaign.getInvitingActivation());
                            pushDTO.setInvitedBonus(campaign.getInvitedActivation());
                            pushDTO.setInvitingMNP(campaign.getInvitingMnp());
                            view.showPushOffer(pushDTO,null);
                        }
                    } else {
                        if (campaign.getInvitingActivation() != null && campaign.getInvitingActivation().compareTo(0l) != 0) {
                            accountRepository.sendPush(pushDTO);
                            view.hideOffers();
                        }
                    }
                }
            }
        };
    }

    /**
     * Stores the offer as offerState and starts the inherited loadOffers; pendingPushDto is what
     * getDetailSuccessConsumer later shows with the matching summary.
     */
    private Consumer<? super Offer> offerLoadedHandler(final BasePushDTO pushDTO) {
        return new Consumer<Offer>() {
            @Override
            public void accept(Offer offer) {
                if (view != null) {
                    setOfferDetail(offer);
                    loadOffers();
                    pendingPushDto = pushDTO;
                }
            }
        };
    }

    /**
     * Shows the push together with the fetched offer; unlike most handlers it does not test view
     * for null.
     */
    private Consumer<? super Offer> upsellingOfferHandler(final BasePushDTO pushDTO) {
        return new Consumer<Offer>() {
            @Override
            public void accept(Offer offer) {
                view.showPushOffer(pushDTO,offer);
            }
        };
    }

    /**
     * Falls back to the push list after a failed customer info fetch.
     */
    private Consumer<? super Throwable> mgmErrorHandler() {

        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                if (view == null) return;
                view.setLoading2(false);
                view.showPushList(pushMessages);
            }
        };
    }

    /**
     * Falls back to the push list after a failed offer fetch; it uses view without a null check.
     */
    private  Consumer<? super Throwable> offerErrorHandler() {

        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setLoading2(false);
                throwable.printStackTrace();
                view.showPushList(pushMessages);
            }
        };
    }

    /**
     * Clears both selection flags so a later refresh doesn't act on a failed switch;
     * pendingOfferId is not reset here, so it is still applied on the next successful refresh.
     */
    private Consumer<? super Throwable> lineSelectionErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                pendingOfferSelection = false;
                pendingLineSelection = false;
                view.setLoading2(false);
                view.setBannerVisible(true);
                view.hideDashboardMessage();
                Log.e("presenter:dash", "onPhoneNumberSelectedAndRetrievedPushMessagesFailed: ", throwable);
            }
        };
    }

    /**
     * Acts only when the operation status is OK. With credit, a different token disables the menu,
     * enrollment shows it and otherwise the menu is enabled; without credit a recharge dialog is
     * shown whose button runs onRechargeClicked.
     */
    private Consumer<? super RenewalStatusResponse> rechargeResultHandler() {
        return new Consumer<RenewalStatusResponse>() {
            private void onRechargeClicked(View view) {
                // The method's View parameter shadows the presenter's view field, so the field is
                // named through DashboardPresenter.this.
                DashboardPresenter.this.view.showTutorial();
                DashboardPresenter.this.view.showTitle(currentLine.getPhoneNumber());
                DashboardPresenter.this.view.showNoNetwork();
            }

            @Override
            public void accept(RenewalStatusResponse renewalStatusResponse) {
                if (view != null) {
                    view.setLoading2(false);
                    if (renewalStatusResponse.getOperationStatus().isOk()) {
                        if (renewalStatusResponse.isCreditAvailable()) {
                            if (renewalStatusResponse.isDifferentTokenAvailable()) {
                                view.setMenuEnabled(false);
                            } else if (renewalStatusResponse.isEnrolled()) {
                                view.showMenu();
                            } else if (!renewalStatusResponse.isEnrolled() && renewalStatusResponse.isCreditAvailable() && !renewalStatusResponse.isDifferentTokenAvailable()) {
                                view.setMenuEnabled(true);
                            }
                        } else {
                            view.showRechargeDialog(R.string.fitness_dashboard_dialog_recharge_title, R.string.fitness_dashboard_dialog_recharge_message, R.string.recharge, view -> {
                                this.onRechargeClicked(view);
                            });
                        }
                    }
                }
            }
        };
    }

    /**
     * Hides both loading indicators on failure and shows no message.
     */
    private Consumer<? super Throwable> rechargeErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                    view.setLoading2(false);
                }
            }
        };
    }

}
