/*
 * Runs the restart screen's logic between a RestartView and three repositories, with each remote
 * call made on the io scheduler and its result delivered on the Android main thread. restore
 * fetches the offer catalog for a phone number; on success the catalog is stored, a popup is shown
 * and the offer list is loaded. onOfferSelected refreshes the stored account, then onRestartResult
 * and doRestart choose between the top-up screen, activating the offer, or a not-available
 * message. Catalog, list and restart failures are logged and turned into view errors. The catalog
 * and loading fields gate loadOfferList, so the list can load only after a catalog has arrived.
 */
package it.renriza.vodafonelean.restart;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.util.DisposableUtils;

import java.util.List;

public class RestartPresenterImpl implements RestartPresenter {
    private RestartView view;
    /**
     * Set true when a batch fetch starts and reset only by the list's success or error consumer,
     * so a second loadOfferList call during a fetch does nothing.
     */
    private boolean loading = false;
    private CustomerDataSource accountRepository;
    private OfferDataSource offerRepository;
    private SimRepository restartRepository;
    /**
     * Null until the catalog call succeeds; while it is null, loadOfferList and start do nothing.
     */
    private OfferGroup offerCatalog;
    public List<OfferSummary> offers;
    private Disposable offerListSubscription;
    private Disposable catalogSubscription;

    public RestartPresenterImpl(RestartView restartView, CustomerDataSource accountRepository, OfferDataSource offerRepository, SimRepository restartRepository) {
        this.view = restartView;
        this.accountRepository = accountRepository;
        this.offerRepository = offerRepository;
        this.restartRepository = restartRepository;
    }

    @Override
    public void onRestartConfirmed() {
        view.openRecharge();
    }

    /**
     * Receives the account returned by updateAccount; only an active or temporary account is saved
     * and goes on to doRestart.
     */
    private void onRestartResult(Offer offer, PhoneAccount account) {
        if (account.isActiveOrTemporary()) {
            accountRepository.saveCustomerType(account);
            doRestart(offer, account);
        } else {
            view.hideProgress();
            // A new Exception is built here because no throwable exists in this branch, so the log
            // still gets a stack trace.
            Log.e("lean:presenter:restart", "RestartOfferFailed: ", new Exception("cannot restart offer"));
            view.showErrorMessage(R.string.error_title_generic, -1);
        }
    }
    private void onRestartError(Throwable error) {
        view.hideProgress();
        Log.e("lean:presenter:restart", "RestartOfferFailed: ", error);
        view.showErrorMessage(R.string.error_title_generic, -1);
    }

    /**
     * The emitted account is ignored: notifications are switched on and the screen navigates back.
     */
    private Consumer<? super PhoneAccount> restartSuccessConsumer() {
        return new Consumer<PhoneAccount>() {
            @Override
            public void accept(PhoneAccount phoneAccount) {
            	accountRepository.setNotificationsEnabled(true);
                view.onBackNavigated();
            }
        };
    }

    @SuppressLint("CheckResult")
    private void doRestart(Offer offer, PhoneAccount account) {
        // Permission is checked on the refreshed account. The restart itself is sent for the
        // account read from accountRepository. Credit short of the offer's price offers the top-up.
        if (account.isOfferBlockedOrNegative() && account.getCredit() < offer.getPriority()) {
            // Example: credit 3 against a getPriority of 5 takes this branch and shows the credit
            // of 3, so the user can top up.
            view.hideProgress();
            view.showCreditLeft(account.getCredit());
        } else if (account.isOfferBlockedOrNegative())
            restartRepository.activateOffer(offer, accountRepository.getCustomerModel())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(restartSuccessConsumer(), restartErrorConsumer());
        else {
            // Reached whenever isOfferBlockedOrNegative is false, whatever the credit.
            view.hideProgress();
            view.showRestartNotAvailable();
        }
    }

    private Consumer<? super Throwable> catalogErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideProgress();
                Log.e("lean:presenter:restart", "GetCatalogInfoFailed: ", throwable);
                view.showErrorMessage(R.string.error_title_generic, -1);
            }
        };
    }

    /**
     * The msisdn is captured for the popup and may be the empty string that restore substitutes
     * for a null account.
     */
    private Consumer<? super OfferGroup> catalogSuccessConsumer(final String msisdn) {
        return new Consumer<OfferGroup>() {
            @Override
            public void accept(OfferGroup offerGroup) {
                offerCatalog = offerGroup;
                view.showOfferPopup(offerCatalog.getCharge(), msisdn);
                // Called only after offerCatalog is set, so the null check in loadOfferList
                // passes.
                loadOfferList();
            }
        };
    }

    private Consumer<? super Throwable> offerListErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideProgress();
                Log.e("lean:presenter:restart", "onGetOfferListFailed: ", throwable);
                view.showError(R.drawable.ico_no, R.string.ops,
                        R.string.ops_error, new ErrorPageView.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // Retry calls start(), which reloads the list from the catalog
                                // already held; loading was reset below before the user can tap.
                                start();
                                view.hideHeader();
                            }
                        });
                loading = false;
            }
        };
    }

    private Consumer<? super List<OfferSummary>> offerListConsumer() {
        return new Consumer<List<OfferSummary>>() {
            @Override
            public void accept(List<OfferSummary> offerSummaries) {
                offers = offerSummaries;
                view.showOffers(offers);
                view.hideProgress();
                loading = false;
            }
        };
    }

    /**
     * Maps restart failures: anything that is not a LeanRestException gets the generic message;
     * otherwise the error code is compared case-insensitively.
     */
    private Consumer<? super Throwable> restartErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideProgress();
                Log.e("lean:presenter:restart", "RestartOfferFailed: ", throwable);
                if (throwable == null || !(throwable instanceof LeanRestException)) {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                } else {
                    String service_code = ((LeanRestException) throwable).getErrorCode();
                    // A code of RESTART_NOT_ALLOWED shows the not-available message,
                    // DATA_THRESHOLD_REACHED shows the restart-specific title and subtitle, and a
                    // null, empty or other code falls through to the generic message.
                    if (service_code != null && !service_code.isEmpty() && service_code.equalsIgnoreCase("RESTART_NOT_ALLOWED")) {
                        view.showRestartNotAvailable();
                    } else if (service_code != null && !service_code.isEmpty() && service_code.equalsIgnoreCase("DATA_THRESHOLD_REACHED")) {
                        view.showErrorMessage(R.string.restar_error_title, R.string.restar_error_subtitle);
                    } else {
                        view.showErrorMessage(R.string.error_title_generic, -1);
                    }
                }
            }
        };
    }

    public void loadOfferList() {
        if (offerCatalog != null && !loading) {
            loading = true;
            // The batch is requested with the catalog's addons; the disposable is kept so
            // onDestroy can cancel it.
            offerListSubscription = offerRepository.fetchOffersBatch(offerCatalog.getAddons())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(offerListConsumer(), offerListErrorConsumer());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onOfferSelected(Offer offer, String msisdn) {
        // Progress is hidden on every path of onRestartResult, doRestart and the restart error
        // consumer except a successful activation, which navigates back instead.
        view.setLoading2(true);
        PhoneAccount account = accountRepository.getCustomerModel();
        restartRepository.updateAccount(account, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aphoneAccount -> onRestartResult(offer, aphoneAccount),
                        throwable -> onRestartError(throwable));

    }

    @Override
    public void onBack() {
        view.onBackNavigated();
    }

    @Override
    public void restore(PhoneAccount phoneAccount) {
        view.setLoading2(true);
        // A null account is sent to fetchOfferByName as the empty string rather than skipping the
        // call.
        String phoneNumber = "";
        if (phoneAccount != null) phoneNumber = phoneAccount.getPhoneNumber();
        catalogSubscription = offerRepository.fetchOfferByName(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalogSuccessConsumer(phoneNumber), catalogErrorConsumer());
    }

    @Override
    public void onDestroy() {
        // Only the list and catalog subscriptions are stored; the account refresh and activation
        // calls are not held in fields and so are not disposed here.
        DisposableUtils.disposeAll(offerListSubscription, catalogSubscription);
    }

    @Override
    public void start() {
        // Does nothing until restore's catalog has arrived and while a list fetch is already
        // running.
        loadOfferList();
    }
}
