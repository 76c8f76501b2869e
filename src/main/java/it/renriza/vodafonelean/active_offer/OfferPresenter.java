/*
 * Drives the active-offer screen. Most entry points that fetch data first call onCancelClick on
 * the view. They then start one RxJava request against the offer, customer, SIM or service data
 * source on the io scheduler. The result is handled on the main thread by a consumer from one of
 * the private factory methods, and in most cases that consumer calls onContinueClick. The catalog
 * OfferGroup in offerInfo is loaded by start, showNotification, showEmptyState or showCountdown;
 * later calls that need it do nothing while it is null. The busy flag limits most entry points to
 * one request at a time, and onDestroy disposes the five stored Disposable fields.
 */
package it.renriza.vodafonelean.active_offer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferInfo;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.faq.ProductOperationRequestDTO;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;
import it.renriza.vodafonelean.data.source.location.request.CountryCheckRequestDTO;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.recharge.RechargePresenterImpl;
import it.renriza.vodafonelean.data.tutorial.NotificationEnum;
import it.renriza.vodafonelean.util.DisposableUtils;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;

import java.util.List;

public class OfferPresenter implements ActiveOfferPresenter {

    private static final String TAG = "lean:presenter:offer";

    private OfferDataSource offerRepository;
    private CustomerDataSource accountRepository;
    private SimRepository paymentRepository;
    private HoScapDataSource serviceRepository;

    /**
     * Public list of summaries; only createOfferListSuccess writes it, after a showOfferTerms
     * fetch succeeds, and each success replaces it.
     */
    public List<OfferSummary> offers;
    /**
     * Country list from the last successful setLoading request.
     */
    public List<OfferInfo> abroadCountries;
    /**
     * Bundles from the last successful showOfferSummary or showPricesWhenAbroad request; both
     * write here.
     */
    public List<OfferBundle> abroadPrices;

    /**
     * Package-visible so OfferListErrorConsumer and RetryListener can call the view directly.
     */
    ActiveOfferView view;

    /**
     * Reassigned by start, showNotification, showEmptyState and showCountdown, so only the latest
     * catalog request is held for onDestroy.
     */
    private Disposable startSubscription;
    private Disposable offerListSubscription;
    private Disposable abroadCountriesSubscription;
    private Disposable offerPricesSubscription;
    private Disposable servicesSubscription;

    /**
     * Null until a catalog or page fetch succeeds. hideProgress, showDefaultError,
     * selectOfferById, showOfferTerms, createOfferListSuccess and createOfferSaveSuccess read it.
     */
    private OfferGroup offerInfo;
    /**
     * Kept because the change-offer success callback receives only an account and still has to
     * show the offer that was chosen.
     */
    private OfferSummary selectedOffer;

    // Guards against starting a second request while one is still running
    boolean busy = false;

    public OfferPresenter(OfferDataSource offers, CustomerDataSource accounts,
                          SimRepository subscriptions, HoScapDataSource services, ActiveOfferView activeOfferView) {
        offerRepository = offers;
        accountRepository = accounts;
        paymentRepository = subscriptions;
        serviceRepository = services;
        view = activeOfferView;
    }

    @Override
    public void showOfferDetails(OfferSummary offerSummary) {
        // A null summary is ignored and no dialog opens.
        if (offerSummary != null) {
            view.showOfferPurchaseDialog(offerSummary, accountRepository.getCustomerModel());
        }
    }

    @Override
    public void hideProgress() {
        // Before any catalog load offerInfo is null, so nothing is shown.
        if (offerInfo != null)
            view.showSubscriptions(offerInfo.getTerms());
    }

    @Override
    public void showNotification(final NotificationEnum type) {
        view.onCancelClick();

        // The catalog is reloaded on every call. The handler chosen by type runs only after it
        // arrives on the main thread.
        startSubscription = offerRepository.fetchOfferCatalog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createNotificationHandler(type),
                        createCatalogFailure()
                );
    }

    private Consumer<? super OfferGroup> createNotificationHandler(final NotificationEnum type) {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup offerInfo) {
                // The catalog is cached before dispatch, so later calls such as selectOfferById or
                // hideProgress can use it.
                OfferPresenter.this.offerInfo = offerInfo;

                // BANK_SMS fetches a page and then closes the screen. AUTORICARICA starts a
                // recharge-info load with false as its first argument. Every other type shows the
                // generic error page.
                switch (type) {
                    case BANK_SMS:
                        showEmptyState();
                        break;
                    case AUTORICARICA:
                        setOfferEnabled(false);
                        break;
                    default:
                        onRetry();
                }

                // This runs as soon as the branch is dispatched, not when the nested request from
                // BANK_SMS or AUTORICARICA finishes; those requests call onContinueClick again
                // from their own consumers.
                view.onContinueClick();
            }
        };
    }

    @Override
    public void showEmptyState() {
        view.onCancelClick();

        // Requests a page with argument 30. On success the result replaces offerInfo and the view
        // is closed; on failure the shared catalog error page appears.
        startSubscription = offerRepository.fetchOfferPage(30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createBankSmsSuccess(),
                        createCatalogFailure()
                );
    }

    @Override
    public void showOfferSummary(final OfferInfo offerInfo, boolean outbound, boolean noRoaming) {
        // Ignored while another request runs; either abroad-prices consumer clears busy again.
        if (!busy) {
            busy = true;
            view.onCancelClick();

            // The phone number is read from the customer model without a null check, unlike
            // showPricesWhenAbroad.
            final PhoneAccount phoneAccount = accountRepository.getCustomerModel();
            CountryCheckRequestDTO requestDTO;
            String countryFrom = "Italia";
            String countryTo = null;

            // With noRoaming both countries are null and isShip is Y, whatever outbound says.
            // Otherwise countryFrom starts as Italia. Outbound with description France sends from
            // Italia to France; inbound sends from France to null. gpsEnabled is N on both paths.
            if (noRoaming) {
                CountryCheckRequestDTO.Builder builder = new CountryCheckRequestDTO.Builder();
                builder.withCountryFrom(null);
                builder.withCountryTo(null);
                builder.withPhoneNumber(phoneAccount.getPhoneNumber());
                builder.withGpsEnabled("N");
                builder.withIsShip("Y");
                requestDTO = builder.build();
            } else {

                if (!outbound) {
                    countryFrom = offerInfo.getDescription();
                }
                if (outbound) {
                    countryTo = offerInfo.getDescription();
                }
                CountryCheckRequestDTO.Builder builder = new CountryCheckRequestDTO.Builder();
                builder.withCountryFrom(countryFrom);
                builder.withCountryTo(countryTo);
                builder.withPhoneNumber(phoneAccount.getPhoneNumber());
                builder.withGpsEnabled("N");
                builder.withIsShip("N");
                requestDTO = builder.build();
            }

            // Both flags go to the success consumer, so the view gets them together with the
            // bundles.
            offerPricesSubscription = offerRepository.fetchPricesForOffer(requestDTO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createAbroadPricesSuccess(outbound, noRoaming),
                            createAbroadPricesFailure()
                    );
        }
    }

    @Override
    public void hideOfferList() {
        view.hideOfferList();
    }

    @Override
    @SuppressLint("CheckResult")
    public void showRechargeResult(boolean result, String phone, boolean bankSms, String message) {
        // The number check is fire-and-forget. Its outcome is only logged, and its Disposable is
        // not stored, so onDestroy cannot cancel it. It runs alongside the recharge load below.
        if (phone != null) {
            paymentRepository.isNumberValid(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createRechargeTrackingSuccess(),
                            createRechargeTrackingFailure()
                    );
        }

        // startRecharge receives the negation of bankSms as its first argument: true passes false,
        // false passes true. The message travels in the phone argument and result in the last one.
        if (bankSms) {
            startRecharge(false, message, result);
        } else {
            startRecharge(true, message, result);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showOfferActivation(OfferSummary offer) {
        PhoneAccount account = accountRepository.getCustomerModel();

        // With too little credit the balance is shown instead; busy is never set on that path.
        if (account.hasCreditFor(offer)) {
            if (!busy) {
                busy = true;
                // This path uses the refresh indicator rather than onCancelClick; the failure
                // consumer turns it off again.
                view.setRefreshing(true);
                // Stored before the request so the success consumer, which gets only an account,
                // can show this offer.
                selectedOffer = offer;
                // deactivateOffer receives the chosen offer and the account. The Disposable is not
                // kept, so onDestroy does not dispose this request.
                paymentRepository.deactivateOffer(offer, account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        createChangeOfferSuccess(),
                        createChangeOfferFailure()
                );
            }
        } else {
            view.showBalance(account.getCredit());
        }
    }

    /**
     * Operation type "A" is an activation; any other value ("DR") is a deactivation.
     */
    @Override
    public void showErrorMessage(String operationType) {
        // Only the exact string A counts as activation. For example, A gives false, while DR, any
        // other string or null gives true.
        boolean deactivation = !"A".equals(operationType);

        // Unlike most request-starting entry points, this one neither checks nor sets busy.
        view.onCancelClick();

        // The request combines the customer's phone number, the product id from the service data
        // source and the raw operation type.
        ProductOperationRequestDTO.Builder builder = new ProductOperationRequestDTO.Builder();
        builder.phoneNumber(accountRepository.getCustomerModel().getPhoneNumber());
        builder.productId(serviceRepository.getHoScapProductId());
        builder.operationId(operationType);
        ProductOperationRequestDTO request = builder.build();

        servicesSubscription = serviceRepository.manageRenewableService(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createActivationSuccess(deactivation),
                        createActivationFailure(deactivation)
                );
    }

    private Consumer<? super Boolean> createActivationSuccess(final boolean deactivation) {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean status) {
                // The deactivation flag captured when the request started decides which view call
                // follows the response.
                handleActivationResult(deactivation, status);
            }
        };
    }

    @Override
    @SuppressLint("CheckResult")
    public void showProgress() {
        // The last push message supplies the target product id. It is captured for the success
        // handler, which also reads the push's costs and convergence URL.
        final BasePushDTO push = accountRepository.getLastPushMessage();
        view.onCancelClick();

        offerRepository.fetchOfferById(push.getTargetProductId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Offer>() {
                            @Override
                            public void accept(Offer offer) {
                                showTargetPrices(push, offer);
                            }
                        },
                        createCatalogFailure()
                );
    }

    public void selectOfferById(Long offerId) {
        // Does nothing until a catalog is cached, and nothing while another request is running.
        if (offerInfo != null) {
            if (!busy) {
                busy = true;
                view.onCancelClick();

                // Fetches the summaries for the catalog's add-ons and then searches them for
                // offerId.
                offerListSubscription = offerRepository.fetchOffersBatch(offerInfo.getAddons())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                createOfferSelectionHandler(offerId),
                                createOfferListErrorConsumer(offerId)
                        );
            }
        }
    }

    private Consumer<? super List<OfferSummary>> createOfferSelectionHandler(final Long offerId) {
        return new Consumer<List<OfferSummary>>() {
            @Override
            public void accept(List<OfferSummary> offerSummaries) throws Exception {
                OfferSummary offerToActive = null;

                // Linear search compared with equals, so the first summary whose id equals offerId
                // is chosen and later duplicates are ignored.
                for (OfferSummary offer : offerSummaries) {
                    if (offer.getOfferId().equals(offerId)) {
                        offerToActive = offer;
                        break;
                    }
                }

                // On a match the purchase dialog opens for the current customer and busy is
                // cleared here, since no other consumer runs.
                if (offerToActive != null) {
                    PhoneAccount account = accountRepository.getCustomerModel();
                    view.showOfferPurchaseDialog(offerToActive, account);
                    view.onContinueClick();
                    busy = false;
                } else {
                    // No match is handled like a failed fetch. The error consumer runs with a null
                    // throwable, logs, shows the error page and clears busy. Its retry reloads the
                    // catalog through showCountdown and searches again.
                    createOfferListErrorConsumer(offerId).accept(null);
                }
            }
        };
    }

    @Override
    public void showDefaultError() {
        if (offerInfo != null) {
            // Needs a cached catalog; it passes the components of the catalog's charge to the
            // view.
            view.showOfferGroups(offerInfo.getCharge().getComponents());
        }
    }

    @Override
    public void refresh() {
        view.onBackClick();
    }

    @Override
    public void onBackPressed() {
        view.showContent();
    }

    @Override
    public void setOfferEnabled(Boolean trackNumber) {
        // Goes straight to startRecharge with no phone and false as the last flag, so it is
        // skipped while busy.
        startRecharge(trackNumber, null, false);
    }

    @Override
    public void showTitle(String number) {
        if (number != null) {
            // Same fire-and-forget number check as showRechargeResult; its outcome only reaches
            // the log.
            paymentRepository.isNumberValid(number)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createRechargeTrackingSuccess(),
                            createRechargeTrackingFailure()
                    );
        }

        // The error page appears whatever the check returns. Its retry calls onBackClick and hides
        // the page instead of reloading anything.
        view.showError(R.drawable.ico_no, R.string.ops, R.string.recharge_error_message,
                new ErrorPageView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        view.onBackClick();
                        view.hideErrorPage();
                    }
                });
        view.onContinueClick();
    }

    @Override
    public void showSubtitle(String url) {
        view.showUrl(url);
    }

    @Override
    public void showCountdown(final long id) {
        // The retry of the selection error page relies on this path: reload the catalog, then
        // select the id.
        view.onCancelClick();

        startSubscription = offerRepository.fetchOfferCatalog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createOfferInfoForIdSuccess(id),
                        createCatalogFailure()
                );
    }

    private Consumer<? super OfferGroup> createOfferInfoForIdSuccess(final long offerId) {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup offerInfo) {
                // offerInfo must be set before selectOfferById, which returns early while it is
                // null.
                OfferPresenter.this.offerInfo = offerInfo;
                selectOfferById(offerId);
            }
        };
    }

    @Override
    public void showRechargeOffer(final CreditCardInfo card, final PhoneAccount phoneAccount) {
        // Chains two requests, payment status and then recharge info. busy stays set until the
        // second one finishes, and either step's failure clears it.
        if (!busy) {
            busy = true;
            view.onCancelClick();

            paymentRepository.getPaymentStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createCardCheckSuccess(card, phoneAccount),
                            createDeleteCardFailure()
                    );
        }
    }

    @Override
    public void onOfferSelected(PhoneAccount phoneAccount) {
        view.hideEmptyView();
    }

    private Consumer<? super Boolean> createCardCheckSuccess(final CreditCardInfo card, final PhoneAccount phoneAccount) {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean status) {
                // busy is already true from showRechargeOffer; setting it again keeps it held
                // across the chained recharge-info request.
                busy = true;
                view.onCancelClick();

                paymentRepository.getRechargeInfo(true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                createAutorechargeCardSuccess(phoneAccount),
                                createDeleteCardFailure()
                        );
            }
        };
    }

    private Consumer<? super CreditCardInfo> createAutorechargeCardSuccess(final PhoneAccount phoneAccount) {
        return new Consumer<CreditCardInfo>() {
            @Override
            public void accept(CreditCardInfo creditCardInfo) {
                // The dialog opens at once. onContinueClick is posted 400 ms later on a Handler
                // bound to the main thread, where this consumer runs, and busy is cleared
                // immediately, so a new request can start before that delayed call.
                view.showRechargeDialog(creditCardInfo, phoneAccount);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                }, 400);
                busy = false;
            }

            private void dismissProgress() {
                view.onContinueClick();
            }
        };
    }

    public void startRecharge(Boolean bankSms, String phone, boolean rechargeCar) {


        // Skipped silently while busy. That is why createManageAutorechargeSuccess clears busy
        // before calling this.
        if (!busy) {
            busy = true;
            view.onCancelClick();

            // Requests recharge info with true. On success all three arguments go unchanged to the
            // view with the card info.
            paymentRepository.getRechargeInfo(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createRechargeSuccess(bankSms, phone, rechargeCar),
                            createTopUpCardCheckFailure()
                    );
        }
    }

    @Override
    public boolean isOfferActive() {
        PhoneAccount account = accountRepository.getCustomerModel();
        // Returns the account's credit-problem flag directly; no request is made.
        return account.hasCreditProblem();
    }

    @Override
    public void onRetry() {
        // Generic error page whose retry only calls onBackClick, with no hideErrorPage and no
        // reload.
        view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error,
                new ErrorPageView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        view.onBackClick();
                    }
                });
        view.onContinueClick();
    }

    @Override
    public void setLoading(boolean noRoaming) {
        if (!busy) {
            busy = true;
            view.onCancelClick();

            // Loads the country list through fetchOfferHistory; noRoaming is handed to the view
            // together with the list.
            abroadCountriesSubscription = offerRepository.fetchOfferHistory()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createAbroadCountriesSuccess(noRoaming),
                            createAbroadCountriesFailure()
                    );
        }
    }

    @Override
    public void onMyOfferClick() {
        // The status is read up to three times. Any status other than DEACTIVATED,
        // DEACTIVATED_PAY_RIGHT_AWAY or ACTIVATION_KO shows the offer in place; those three open
        // it with an empty first argument and the label la mia offerta.
        if (offerRepository.getSubscriptionStatus() != HoPlusAndHoScapStatusEnum.DEACTIVATED
                && offerRepository.getSubscriptionStatus() != HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY
                && offerRepository.getSubscriptionStatus() != HoPlusAndHoScapStatusEnum.ACTIVATION_KO) {
            view.showHoPlusOffer();
        } else {
            view.openHoPlus("", "la mia offerta");
        }
    }

    @Override
    public void manageAutorecharge(String action, String type) {
        if (!busy) {
            busy = true;
            view.onCancelClick();

            // On success busy is cleared and startRecharge runs with true and the type passed as
            // its phone argument.
            paymentRepository.checkOffer(action, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createManageAutorechargeSuccess(type),
                            createManageAutorechargeFailure()
                    );
        }
    }

    @Override
    public void showPricesWhenAbroad(String country) {
        if (!busy) {
            busy = true;
            view.onCancelClick();

            PhoneAccount phoneAccount = accountRepository.getCustomerModel();
            // For example, country Spain gives a request from Spain to null with gpsEnabled Y and
            // isShip N. A missing customer model sends a null phone number instead of failing.
            CountryCheckRequestDTO.Builder builder = new CountryCheckRequestDTO.Builder();
            builder.withCountryFrom(country);
            builder.withCountryTo(null);
            builder.withPhoneNumber(phoneAccount != null ? phoneAccount.getPhoneNumber() : null);
            builder.withGpsEnabled("Y");
            builder.withIsShip("N");
            CountryCheckRequestDTO requestDTO = builder.build();

            // Shares offerPricesSubscription with showOfferSummary; because both check busy, only
            // one of them runs at a time.
            offerPricesSubscription = offerRepository.fetchPricesForOffer(requestDTO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createPricesSuccess(),
                            createAbroadPricesWhenAbroadFailure()
                    );
        }
    }

    @Override
    public void onDestroy() {
        // Only these five fields are disposed. Requests started without storing a Disposable keep
        // running and can still reach the view afterwards.
        DisposableUtils.disposeAll(startSubscription, offerListSubscription, abroadCountriesSubscription, offerPricesSubscription, servicesSubscription);
    }

    @Override
    public void start() {
        // Neither checks nor sets busy. Success caches the catalog and shows the purchase view.
        // The shared catalog failure page retries by calling start again.
        view.onCancelClick();

        startSubscription = offerRepository.fetchOfferCatalog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createOfferInfoSuccess(),
                        createCatalogFailure()
                );
    }

    @Override
    public void showOfferTerms() {
        // Needs a cached catalog and no request in flight.
        if (null != offerInfo && !busy) {
            busy = true;
            view.onCancelClick();

            offerListSubscription = offerRepository.fetchOffersBatch(offerInfo.getAddons())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            createOfferListSuccess(),
                            createOfferListFailure()
                    );

            // Runs right after subscribing. Results are delivered later on the main thread through
            // observeOn, so this view call always comes before the list arrives.
            view.showRechargeError(accountRepository.getCustomerModel().getPhoneNumber());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showOffers(final List<ProductInfo> offerList) {
        if (!busy) {
            // busy is set before the account is checked. Without a current account showHeader runs
            // and no request starts.
            busy = true;

            AccountInfo account = accountRepository.getCurrentAccount();

            if (account != null) {
                view.onCancelClick();

                // Sends the product list with the phone number currently selected on the account.
                offerRepository.fetchOfferOptions(offerList, account.getSelectedPhoneNumber().getPhoneNumber())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                createOfferSaveSuccess(),
                                createActivateServicesFailure()
                        );


            } else {
                view.showHeader();
            }
        }
    }

    private Consumer<? super OfferGroup> createOfferSaveSuccess() {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup offerGroup) {
                // Copies the saved terms into the cached catalog so a later hideProgress shows
                // them; offerInfo must already be loaded.
                offerInfo.setTerms(offerGroup.getTerms());
                view.showSubscriptions(offerGroup.getTerms());

                // onContinueClick and the success message are posted 300 ms later on the
                // main-thread Handler, while busy is cleared at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.onContinueClick();
                        view.showTopMessage(R.string.good, R.string.save_settings_success_subtitle);

                    }
                }, 300);

                busy = false;
            }
        };
    }

    @SuppressLint("CheckResult")
    @Override
    public void showPrice(String iframeMode, String type, Boolean persist, Float price, final boolean rechargeCard) {
        // Marks busy without checking it first, so this request starts even while another one
        // runs; both iframe consumers clear it.
        busy = true;
        // Both return links share one base and differ only in the success and failure pages, each
        // tagged flow=autorecharge.
        paymentRepository.submitPayment(iframeMode, type, persist,
                RechargePresenterImpl.returnLink("https://www.carrier.example/", "applink.html?flow=autorecharge"),
                RechargePresenterImpl.returnLink("https://www.carrier.example/", "applink-ko.html?flow=autorecharge"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        createIframeParamsSuccess(iframeMode, type, price, rechargeCard),
                        createIframeParamsFailure()
                );
    }

    private Consumer<? super Throwable> createIframeParamsFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(TAG, "onGetIframeParamsFailed: ", throwable);
                // -1 is passed as the second argument, as in every showErrorMessage call in this
                // class.
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setRefreshing(false);
                busy = false;
            }
        };
    }

    /**
     * The first two parameters receive showPrice's iframeMode and type. They are forwarded in that
     * order with price, the checkout URL and rechargeCard.
     */
    private Consumer<? super String> createIframeParamsSuccess(final String persist, final String id, final Float price, final boolean rechargeCard) {
        return new Consumer<String>() {
            @Override
            public void accept(String checkoutUrl) {
                view.setRefreshing(false);
                view.showCheckout(persist, id, price, checkoutUrl, rechargeCard);
                busy = false;
            }
        };
    }

    private Consumer<? super Throwable> createOfferListFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onContinueClick();
                Log.e(TAG, "onGetOfferListFailed: ", throwable);
                // Retry reloads the whole catalog with start instead of repeating the add-on
                // fetch.
                view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error,
                        new ErrorPageView.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                start();
                                view.hideErrorPage();
                            }
                        });
                busy = false;
            }
        };
    }

    private Consumer<? super List<OfferSummary>> createOfferListSuccess() {
        return new Consumer<List<OfferSummary>>() {
            @Override
            public void accept(List<OfferSummary> summaries) {
                // Stores the list in the public offers field before handing it to the view. It
                // reads offerInfo's charge, which showOfferTerms only requests once offerInfo is
                // non-null.
                OfferPresenter.this.offers = summaries;
                PhoneAccount account = accountRepository.getCustomerModel();

                view.showPurchasedOffers(offers);
                view.showOfferChange(offerInfo.getCharge(), account);
                view.onContinueClick();
                busy = false;
            }
        };
    }

    private Consumer<? super List<OfferInfo>> createAbroadCountriesSuccess(final boolean noRoaming) {
        return new Consumer<List<OfferInfo>>() {
            @Override
            public void accept(List<OfferInfo> offerInfos) {
                // Cached in abroadCountries so the list stays readable after the view is updated.
                abroadCountries = offerInfos;
                view.showOfferAvailability(noRoaming, abroadCountries);
                view.onContinueClick();
                busy = false;
            }
        };
    }

    private Consumer<? super Throwable> createAbroadCountriesFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onContinueClick();
                Log.e(TAG, "onGetAbroadCountriesFailed: ", throwable);
                // As in the other generic failures, retry calls start and then hides the error
                // page.
                view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error,
                        new ErrorPageView.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                start();
                                view.hideErrorPage();
                            }
                        });
                busy = false;
            }
        };
    }

    private Consumer<? super List<OfferBundle>> createAbroadPricesSuccess(final boolean roaming, final boolean noRoaming) {
        return new Consumer<List<OfferBundle>>() {
            @Override
            public void accept(List<OfferBundle> bundles) {
                abroadPrices = bundles;
                // roaming here holds showOfferSummary's outbound flag.
                view.showOfferSections(roaming, noRoaming, abroadPrices);
                view.onContinueClick();
                busy = false;
            }
        };
    }

    private Consumer<? super Throwable> createAbroadPricesFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onContinueClick();
                Log.e(TAG, "onGetAbroadPricesFailed: ", throwable);
                // Retry goes back to start, not to the country request that failed.
                view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error,
                        new ErrorPageView.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                start();
                                view.hideErrorPage();
                            }
                        });
                busy = false;
            }
        };
    }

    private Consumer<? super List<OfferBundle>> createPricesSuccess() {
        return new Consumer<List<OfferBundle>>() {
            @Override
            public void accept(List<OfferBundle> bundles) {
                abroadPrices = bundles;
                // Unlike createAbroadPricesSuccess, the view gets only the bundles, with no
                // roaming flags.
                view.showOfferList(abroadPrices);
                view.onContinueClick();
                busy = false;
            }
        };
    }

    private Consumer<? super Throwable> createAbroadPricesWhenAbroadFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onContinueClick();
                Log.e(TAG, "onGetPricesWhenAbroadFailed: ", throwable);

                // Same retry as the other abroad failures: start, then hideErrorPage.
                view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error,
                        new ErrorPageView.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                start();
                                view.hideErrorPage();
                            }
                        });

                busy = false;
            }
        };
    }

    private Consumer<? super CreditCardInfo> createRechargeSuccess(final Boolean bankSms, final String phone, final boolean rechargeCard) {
        return new Consumer<CreditCardInfo>() {
            @Override
            public void accept(CreditCardInfo creditCardInfo) {
                // The three startRecharge arguments come back unchanged with the card info.
                view.showRechargeSuccess(creditCardInfo, bankSms, phone, rechargeCard);
                view.onContinueClick();
                busy = false;
            }
        };
    }

    private Consumer<? super Throwable> createTopUpCardCheckFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onContinueClick();
                // Shared by startRecharge; it shows a message rather than the full error page.
                Log.e(TAG, "onCheckTopUpCardFailed: ", throwable);
                view.showErrorMessage(R.string.error_title_generic, -1);
                busy = false;
            }
        };
    }

    private Consumer<? super PhoneAccount> createChangeOfferSuccess() {
        return new Consumer<PhoneAccount>() {
            @Override
            public void accept(PhoneAccount account) {
                // The phone number comes from the customer model, not from the emitted account.
                view.showOfferDetailsWithCode(selectedOffer, accountRepository.getCustomerModel().getPhoneNumber());
                busy = false;
            }
        };
    }

    private Consumer<? super Throwable> createChangeOfferFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Turns off the refresh indicator that showOfferActivation turned on.
                view.setRefreshing(false);
                view.showErrorMessage(R.string.confirm_change_offer_error, -1);
                busy = false;
                Log.e(TAG, "onChangeOfferFailed: ", throwable);
            }
        };
    }

    private Consumer<? super Throwable> createDeleteCardFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onContinueClick();
                // Handles failures of either step in the showRechargeOffer chain, so busy is
                // cleared whichever step failed.
                Log.e(TAG, "onDeleteRegisteredCreditCardFailed: ", throwable);
                view.showErrorMessage(R.string.error_title_generic, -1);
                busy = false;
            }
        };
    }

    private Consumer<? super OfferGroup> createBankSmsSuccess() {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup offerGroup) {
                // The page result replaces the cached catalog before the screen is closed.
                offerInfo = offerGroup;
                view.onContinueClick();
                view.close();
            }
        };
    }

    private Consumer<? super OfferGroup> createOfferInfoSuccess() {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup info) {
                offerInfo = info;
                // The second argument is true only when the catalog has at least one add-on; an
                // empty add-on list gives false.
                view.showOfferPurchase(info.getCharge(), !info.getAddons().isEmpty(),
                        accountRepository.getCustomerModel());
            }
        };
    }

    private Consumer<? super Throwable> createCatalogFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Does not touch busy, because none of the catalog or push fetches that use this
                // consumer set it.
                Log.e(TAG, "GetCatalogInfoFailed: ", throwable);

                view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error,
                        new ErrorPageView.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                start();
                                view.hideErrorPage();
                            }
                        });

                view.onContinueClick();
            }
        };
    }

    private Consumer<? super Boolean> createManageAutorechargeSuccess(final String type) {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean status) {
                // busy is cleared first because startRecharge would otherwise return without doing
                // anything.
                view.onContinueClick();
                busy = false;
                startRecharge(true, type, false);
            }
        };
    }

    private Consumer<? super Throwable> createManageAutorechargeFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // busy is cleared here, so no recharge load follows a failed change.
                view.onContinueClick();
                Log.e(TAG, "onManageAutorechargeFailed: ", throwable);
                view.showErrorMessage(R.string.error_title_generic, -1);
                busy = false;
            }
        };
    }

    private Consumer<? super Throwable> createActivationFailure(final boolean deactivation) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                handleActivationError(deactivation, throwable);
            }
        };
    }

    /**
     * Failure consumer for the option save started by showOffers.
     */
    private Consumer<? super Throwable> createActivateServicesFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onContinueClick();
                view.showErrorMessage(R.string.error_title_generic, -1);
                busy = false;
                Log.e(TAG, "onActivateDeactivateServicesFailed: ", throwable);
            }
        };
    }

    /**
     * Tracking success and failure only log, so the number check never changes the screen.
     */
    private Consumer<? super Boolean> createRechargeTrackingSuccess() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) {
                Log.i(TAG, "recharge payment tracking OK");
            }
        };
    }

    private Consumer<? super Throwable> createRechargeTrackingFailure() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.i(TAG, "recharge payment tracking KO");
            }
        };
    }

    private Consumer<? super Throwable> createOfferListErrorConsumer(Long offerId) {
        // Each call makes a new consumer holding this presenter and the id, so its retry repeats
        // the selection for that same offer.
        return new OfferListErrorConsumer(this, offerId);
    }

    /**
     * An activation failure with error code DATA_DISABLED or BLACK_LISTED_PN shows the blacklist
     * sheet; any other activation failure, including one that is not a LeanRestException, the
     * payment-failed sheet. A deactivation failure shows the deactivation error sheet.
     */
    private void handleActivationError(boolean deactivation, Throwable throwable) {
        // For example, an activation failing with code BLACK_LISTED_PN calls hideContent, any
        // other code calls hideRechargeCard, and a deactivation failure calls showSuccessMessage;
        // onContinueClick follows in every case.
        if (!deactivation) {
            if (throwable instanceof LeanRestException) {
                String errorCode = ((LeanRestException) throwable).getErrorCode();

                if ("DATA_DISABLED".equals(errorCode) || "BLACK_LISTED_PN".equals(errorCode)) {
                    view.hideContent();
                } else {
                    view.hideRechargeCard();
                }
            } else {
                view.hideRechargeCard();
            }
        } else {
            view.showSuccessMessage();
        }
        view.onContinueClick();
    }

    private void handleActivationResult(boolean deactivation, Boolean success) {
        // Only the deactivation flag chooses the view call: in-progress for a deactivation,
        // confirmation for an activation.
        if (deactivation) {
            view.onDeactivationInProgress();
        } else {
            view.showOfferConfirmation();
        }
        view.onContinueClick();
    }

    @SuppressLint("CheckResult")
    private HoForHomeModel buildHomeOfferDetails(BasePushDTO push, Offer offer) {
        // Fields come from both the push and the offer. The fifth argument combines the push's
        // discounted renewal cost with the offer's max rate using +.
        return new HoForHomeModel(push.getTargetDiscountRenewalCost(),
                push.getTargetRenewalCost(), offer.getCategory(),
                push.getTargetActivationCost(),
                push.getTargetDiscountRenewalCost() + offer.getMaxRate(),
                offer.getMinRate(),
                offer.getProductCategory(),
                push.getUrlConvergence());
    }

    private void showTargetPrices(BasePushDTO pushType, Offer offer) {
        HoForHomeModel model = buildHomeOfferDetails(pushType, offer);
        // onContinueClick runs before the card is shown with the built model.
        view.onContinueClick();
        view.showRechargeCard(model);
    }
}
