/*
 * Drives the recharge screen. start loads the offer list and the stored card together, and
 * startRecharge checks the chosen number's account. The outcome of that check picks card payment,
 * one-click payment, a confirmation dialog or an error page. Every repository stream is subscribed
 * on the io scheduler and observed on the Android main thread. Results go to Consumers built by
 * factory methods, and most of these clear inProgress. Fields such as chargingCuts,
 * selectedRecharge, selectedRechargeItem, autoRecharge and alternateFlow are set by earlier calls
 * and read by later callbacks. So rechargeWithOneClick relies on startRecharge or
 * loadSelectedRecharge having set selectedRecharge first.
 */
package it.renriza.vodafonelean.recharge;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import it.renriza.vodafonelean.util.DisposableUtils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.PhoneNumberStatusEnum;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeOrder;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.data.recharge.OneClickPaymentResult;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import java.util.List;

public class RechargePresenterImpl implements RechargePresenter {
    /**
     * Set only when start's result arrives, and null until then. startRecharge reads it to choose
     * the flow, and several view calls receive it as is.
     */
    private CreditCardInfo chargingCuts;
    /**
     * Set together with autoRecharge by startRecharge; onLeanNumberChecked consults it only when
     * autoRecharge is false.
     */
    private boolean alternateFlow = false;
    private RechargeView view;
    private PhoneAccount account;
    private RechargeTarget selectedRecharge;
    private RechargeItem selectedRechargeItem;
    /**
     * Assigned only by refreshCatalog; onDestroy disposes it.
     */
    private io.reactivex.disposables.Disposable subscription;
    private boolean autoRecharge;
    /**
     * Guards against overlapping requests. refreshCatalog, startRecharge and checkTopUpCard skip
     * their work while it is true. The payment methods set it without checking, and the result
     * consumers clear it.
     */
    private boolean inProgress;
    private SimRepository rechargeSource;
    private CustomerDataSource accountSource;
    private OfferDataSource paymentSource;

    public RechargePresenterImpl(RechargeView view, SimRepository rechargeSource, CustomerDataSource accountSource, OfferDataSource paymentSource) {
        this.rechargeSource = rechargeSource;
        this.accountSource = accountSource;
        this.paymentSource = paymentSource;
        this.view = view;
    }

    /**
     * Runs after checkTopUpCard reloads the card. It shows success with the fresh card plus the
     * target and item stored by startRecharge, then ends loading.
     */
    private Consumer<? super CreditCardInfo> onGetLastRechargeCardSucess(final boolean alternate) {
        return new Consumer<CreditCardInfo>() {
            @Override
            public void accept(CreditCardInfo card) {
                view.showRechargeSuccess(card, selectedRecharge, selectedRechargeItem, alternate);
                view.setLoading2(false);
                inProgress = false;
            }
        };
    }

    private Consumer<? super Throwable> onGetLastRechargeCardError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                view.setLoading2(false);
                Log.e("lean:presenter:recharge", "onCheckTopUpCardFailed: ", error);
                view.showErrorMessage(R.string.error_title_generic, -1);
                inProgress = false;
            }
        };
    }

    /**
     * Despite its name, this is the error handler for rechargeWithCard; it clears inProgress and
     * hides the progress view.
     */
    private Consumer<? super Throwable> onGetOffersError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Log.e("lean:presenter:recharge", "GetCatalogInfoFailed: ", error);
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setProgressVisible(false);
                inProgress = false;
            }
        };
    }

    /**
     * isEnabled chooses between two outcomes. If true, it shows success with the stored
     * chargingCuts and alternate true. If false, it opens the result's label as the URL with
     * alternate false.
     */
    private Consumer<? super OneClickPaymentResult> onPaymentResult() {
        return new Consumer<OneClickPaymentResult>() {
            @Override
            public void accept(OneClickPaymentResult result) {
                view.setProgressVisible(false);
                if (result.isEnabled()) {
                    view.showRechargeSuccess(chargingCuts, selectedRecharge, selectedRechargeItem, true);
                } else {
                    view.openRechargeUrl(selectedRecharge, selectedRechargeItem, result.getLabel(), false);
                }

                inProgress = false;
            }
        };
    }

    /**
     * Items are shown before the account check, so they appear even without an account.
     * chargingCuts is stored first as well, so later flows see it. With an account, a verified
     * email shows the card section; otherwise the recharge list and card info are shown.
     */
    private Consumer<? super RechargeOrder> onChargingCutResult() {
        return new Consumer<RechargeOrder>() {
            @Override
            public void accept(RechargeOrder order) {
                view.showRechargeItems(order.getItems());
                chargingCuts = order.getCreditCard();
                AccountInfo accountInfo = accountSource.getCurrentAccount();
                if (accountInfo == null) {
                    view.showNoAccount();
                } else {
                    view.showChargingCutsList(chargingCuts);
                    if (accountInfo.getEmailVerified()) {
                        view.showCardSection();
                    } else {
                        view.showAvailableRecharges();
                        view.showChargingCutsInfo();
                    }

                    view.setLoading2(false);
                    Log.i("lean:presenter:recharge", "onGetChargingCutsSuccess");
                }
            }
        };
    }

    private Consumer<? super Boolean> onPayPalResult() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                // The Handler is created on the main thread, where observeOn delivers this
                // callback, and the progress indicator stays visible for 400 ms after success.
                view.onRechargeSuccess();
                // Hide the progress indicator with a short delay
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setProgressVisible(false);
                    }
                }, 400L);
                // Cleared at once rather than after the 400 ms delay, so a new refreshCatalog can
                // begin while the indicator is still showing.
                inProgress = false;
            }
        };
    }

    /**
     * A maintenance error shows the server's own title and text only when both are non-null. Any
     * other error, or a maintenance error missing either string, falls back to the generic error
     * page.
     */
    private Consumer<? super Throwable> onRestError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                if (error instanceof LeanRestException) {
                    LeanRestException lean = (LeanRestException) error;
                    if (lean.getMaintenanceMode() && lean.getErrorMaintenanceText() != null && lean.getErrorMaintenanceTitle() != null) {
                        view.showServerError(lean.getErrorMaintenanceTitle(), lean.getErrorMaintenanceText());
                        return;
                    }
                }
                showErrorPage(error);
            }
        };
    }

    private void onOneClickRechargeFailed(Throwable error) {
        Log.i("RECHARGE: ", "onOneClickRechargeFail - ", error);
        view.showErrorMessage(R.string.error_title_generic, -1);
        view.setProgressVisible(false);
        inProgress = false;
    }

    /**
     * Retry reruns start from the beginning, reloading both offers and card, and then hides the
     * header.
     */
    private void showErrorPage(Throwable error) {
        Log.e("lean:presenter:recharge", "GetCatalogInfoFailed: ", error);
        view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener() {
            @Override
            public void onRetry() {
                start();
                view.hideHeader();
            }
        });
    }

    private Consumer<? super PhoneAccount> onLeanNumberChecked() {
        return new Consumer<PhoneAccount>() {
            @Override
            public void accept(PhoneAccount checkedAccount) {
                // When isAutoRenew is false, the final else shows the recharge as unavailable and
                // ends the request.
                if (checkedAccount.isAutoRenew()) {
                    // Only an ACTIVE number may continue; any other status stops with an error
                    // naming the number.
                    if (checkedAccount.getPhoneNumberStatus() != PhoneNumberStatusEnum.ACTIVE) {
                        Log.e("lean:presenter:recharge", "onCheckLeanNumberSuccess but phone number NOT ACTIVE");
                        view.showFormattedError(R.string.error_title_generic, R.string.phone_number_not_rechargeable, checkedAccount.getPhoneNumber());
                        view.setProgressVisible(false);
                        inProgress = false;
                        return;
                    }

                    // Cleared before branching. The confirmation-dialog branch leaves it false,
                    // while rechargeWithOneClick and rechargeWithCard set it back to true.
                    inProgress = false;
                    if (autoRecharge) {
                        view.setProgressVisible(false);
                        // A stored card that has a number asks for confirmation first; otherwise
                        // one-click payment starts directly.
                        if (chargingCuts != null && !chargingCuts.isCardNumberMissing()) {
                            view.showRechargeConfirmationDialog(selectedRecharge.getFallbackValue(), selectedRechargeItem.getQuantity(), chargingCuts);
                        } else {
                            rechargeWithOneClick();
                        }
                    } else if (!alternateFlow) {
                        // Without an account, the generic recharge error page is shown, and its
                        // retry only hides the page.
                        if (accountSource != null && accountSource.getCurrentAccount() != null) {
                            if (accountSource.getCurrentAccount().getEmailVerified()) {
                                rechargeWithCard(false);
                            } else if (chargingCuts != null && (!chargingCuts.isExpired() || !chargingCuts.getVerified()) && (chargingCuts.getCardNumber() == null || chargingCuts.getCardNumber().isEmpty())) {
                                view.showRechargeNotAllowed();
                            } else {
                                view.setLoading2(false);
                                view.showError(R.drawable.ico_no, R.string.ops, R.string.recharge_error_message, new ErrorPageView.OnRetryListener() {
                                    @Override
                                    public void onRetry() {
                                        view.hideErrorPage();
                                    }
                                });
                            }
                        } else {
                            view.setLoading2(false);
                            view.showError(R.drawable.ico_no, R.string.ops, R.string.recharge_error_message, new ErrorPageView.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    view.hideErrorPage();
                                }
                            });
                        }
                    } else {
                        rechargeWithCard(true);
                    }
                } else {
                    view.setProgressVisible(false);
                    view.showRechargeUnavailable(selectedRecharge);
                    inProgress = false;
                }
            }
        };
    }

    private Consumer<? super Throwable> onLeanNumberCheckFailed() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Log.e("lean:presenter:recharge", "onCheckLeanNumberFailed: ", error);
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setProgressVisible(false);
                inProgress = false;
            }
        };
    }

    /**
     * The returned string is the payment page to open, passed on with the same alternate flag used
     * to request it.
     */
    private Consumer<? super String> onRechargeUrl(final boolean alternate) {
        return new Consumer<String>() {
            @Override
            public void accept(String url) {
                view.openRechargeUrl(selectedRecharge, selectedRechargeItem, url, alternate);
                inProgress = false;
            }
        };
    }

    /**
     * The outcome of payment tracking is only logged; neither tracking consumer touches inProgress
     * or the view.
     */
    private Consumer<? super Throwable> onPaymentTrackingError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Log.i("lean:presenter:recharge", "recharge payment tracking KO");
            }
        };
    }

    private Consumer<? super Boolean> onPaymentTrackingSuccess() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                Log.i("lean:presenter:recharge", "recharge payment tracking OK");
            }
        };
    }

    private Consumer<? super Throwable> onOneClickError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                onOneClickRechargeFailed(error);
            }
        };
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void start() {
        // Refreshes account from the customer model; onChargingCutSelected and checkPaymentStatus
        // later read its phone number.
        account = accountSource.getCustomerModel();
        view.setLoading2(true);
        // zip waits for one emission from each stream and pairs them into a RechargeOrder. An
        // error in either stream goes to onRestError instead. getRechargeInfo(false) is the same
        // call checkTopUpCard uses to reload the card.
        io.reactivex.Observable.zip(rechargeSource.getRechargeOffers(), rechargeSource.getRechargeInfo(false), new BiFunction<List<RechargeItem>, CreditCardInfo, RechargeOrder>() {
            @Override
            public RechargeOrder apply(List<RechargeItem> items, CreditCardInfo card) {
                RechargeOrder.Builder builder = new RechargeOrder.Builder();
                builder.setCreditCard(card);
                builder.setItems(items);
                return builder.build();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onChargingCutResult(), onRestError());
    }

    @Override
    public void onLeanNumberChanged(String number) {
        // Replaces account with a PhoneAccount holding only the typed number, so later
        // phone-number reads use it instead of the customer model.
        PhoneAccount.PhoneAccountBuilder builder = new PhoneAccount.PhoneAccountBuilder();
        builder.withPhoneNumber(number);
        account = builder.build();
        AccountInfo accountInfo = accountSource.getCurrentAccount();
        if (accountInfo == null) {
            view.showNoAccount();
        } else {
            view.showChargingCutForNumber(chargingCuts, number);
            if (accountInfo.getEmailVerified()) {
                view.showCardSection();
            } else {
                view.showAvailableRecharges();
            }
        }

    }

    @Override
    public void onRefresh() {
        view.showLoadingState();
    }

    @Override
    public void showConfirmation() {
        view.showRechargeConfirm(selectedRecharge);
    }

    @Override
    public void loadSelectedRecharge() {
        PhoneAccount customer = accountSource.getCustomerModel();
        // Stays null when there is no customer model; selectedRecharge and the view then receive
        // null.
        RechargeTarget target = null;
        if (customer != null) {
            RechargeTarget.Builder builder = new RechargeTarget.Builder();
            builder.setFallbackValue(customer.getPhoneNumber());
            target = builder.build();
        }

        this.selectedRecharge = target;
        this.view.showRechargeOption(target);
    }

    @Override
    public void showRechargeDetails(RechargeTarget target) {
        this.view.showSelectedRecharge(target);
    }

    @Override
    public void refreshCatalog() {
        // Skipped while any guarded request runs, so repeated refreshes start one stream.
        if (!this.inProgress) {
            this.inProgress = true;
            this.view.setProgressVisible(true);
            this.subscription = this.rechargeSource.getPaymentStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onPayPalResult(), onPayPalError());
        }

    }

    @Override
    public void onChargingCutSelected(CreditCardInfo card) {
        // The phone number comes from start or from the last onLeanNumberChanged, so one of them
        // must have run.
        this.view.showChargingCutDetail(card, this.account.getPhoneNumber());
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void rechargeWithOneClick() {
        // Needs selectedRecharge and selectedRechargeItem from startRecharge; the target's
        // fallback value is the number sent with the receipt request.
        this.view.setLoading2(true);
        this.inProgress = true;
        // The same two return links that rechargeWithCard passes.
        this.rechargeSource.getRechargeReceipt(this.selectedRechargeItem, this.selectedRecharge.getFallbackValue(), returnLink(APP_SITE, "applink.html?flow=recharge"), returnLink(APP_SITE, "applink-ko.html?flow=recharge")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onPaymentResult(), onOneClickError());
    }

    @Override
    public void onAccountChanged(PhoneAccount account) {
        this.view.showAccountUpdate();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void rechargeWithCard(boolean alternate) {
        this.view.setLoading2(true);
        this.inProgress = true;
        // The target and item come from startRecharge; errors go to onGetOffersError.
        this.rechargeSource.submitRecharge(this.selectedRechargeItem, this.selectedRecharge, alternate, returnLink(APP_SITE, "applink.html?flow=recharge"), returnLink(APP_SITE, "applink-ko.html?flow=recharge")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onRechargeUrl(alternate), onGetOffersError());
    }

    /** The site of the top-up's return pages. */
    private static final String APP_SITE = "https://www.app.example/";

    /** A return page for a payment page (top-up, payment method, autorecharge): on the "ho.applink.url" setting's address, the code's site by default. */
    public static String returnLink(String site, String page) {
        // The strings are joined as is, with no separator added, so the site must end with '/'.
        // For example, a site ending in '/' plus applink.html?flow=recharge yields that site
        // followed directly by the page.
        return System.getProperty("ho.applink.url", site) + page;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void startRecharge(RechargeTarget target, RechargeItem item, boolean alternate) {
        // Ignored while another guarded request runs, so a double tap starts a single check.
        if (!this.inProgress) {
            boolean flag = true;
            this.inProgress = true;
            this.view.setProgressVisible(true);
            this.selectedRecharge = target;
            this.selectedRechargeItem = item;
            AccountInfo accountInfo = this.accountSource.getCurrentAccount();
            // With no current account, the attempt is dropped and only the progress state is
            // undone.
            if (accountInfo == null) {
                this.view.setProgressVisible(false);
                this.inProgress = false;
            } else {

                // Choose the flow followed once the number check succeeds
                autoRecharge = chargingCuts != null && !chargingCuts.isCardNumberMissing() && (alternate || chargingCuts.isPaypal());
                // True only when autoRecharge holds, the email is unverified, and the card is
                // verified with a non-empty number. !autoRecharge is tested first, so a null
                // chargingCuts is never dereferenced.
                alternateFlow = !autoRecharge || accountInfo.getEmailVerified() || !chargingCuts.getVerified() || chargingCuts.getCardNumber() == null || chargingCuts.getCardNumber().isEmpty() ? false : flag;

                // The balance request carries only the target's number, and its reply decides the
                // flow in onLeanNumberChecked.
                PhoneAccount.PhoneAccountBuilder acc = new PhoneAccount.PhoneAccountBuilder();
                acc.withPhoneNumber(target.getFallbackValue());
                PhoneAccount phoneAccount = acc.build();
                this.rechargeSource.getAccountBalance(phoneAccount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onLeanNumberChecked(), onLeanNumberCheckFailed());
            }
        }

    }

    @Override
    public void onCloseClicked() {
        this.view.hideErrorPage();
    }

    @Override
    public void checkTopUpCard(String url, boolean alternate) {
        // Tracking runs even when the card reload below is skipped.
        if (url != null) {
            this.rechargeSource.isNumberValid(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onPaymentTrackingSuccess(), onPaymentTrackingError());
        }

        // Reloads the stored card and then shows success; skipped while another guarded request
        // runs.
        if (!this.inProgress) {
            this.inProgress = true;
            this.view.setLoading2(true);
            this.rechargeSource.getRechargeInfo(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onGetLastRechargeCardSucess(alternate), onGetLastRechargeCardError());
        }

    }

    @Override
    public void trackPaymentUrl(String url) {
        if (url != null) {
            this.rechargeSource.isNumberValid(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onPaymentTrackingSuccess(), onPaymentTrackingError());
        }

        // Shown at once, without waiting for tracking to finish.
        this.view.showPaymentRedirect();
    }

    @Override
    public void showLoadError() {
        this.view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener() {
            @Override
            public void onRetry() {
                view.hideErrorPage();
            }
        });
        this.view.setLoading2(false);
    }

    private Consumer<? super Throwable> onPayPalError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setProgressVisible(false);
                inProgress = false;
            }
        };
    }

    @Override
    public void retryRecharge() {
        this.view.setLoading2(true);
        // With an account, retry repeats the card flow with alternate false. Without one, it
        // reports the generic failure with a null error.
        if (this.accountSource.getCurrentAccount() != null) {
            this.rechargeWithCard(false);
        } else {
            this.onOneClickRechargeFailed(null);
        }

    }

    @Override
    public void showRechargeSelection(RechargeTarget target) {
        this.view.showRechargeOption(target);
    }

    @Override
    public void onPaymentCardChecked(Boolean success) {
        if (success) {
            this.view.hideCardForm();
            this.view.showTopUpSuccess();
        } else {
            this.view.showCardError();
        }

    }

    @Override
    public void checkPaymentStatus() {
        AccountInfo accountInfo = this.accountSource.getCurrentAccount();
        // A verified email clears progress and shows the empty state. Otherwise the review uses
        // chargingCuts and the number in account, which start or onLeanNumberChanged must have
        // set.
        if (accountInfo != null && accountInfo.getEmailVerified()) {
            inProgress = false;
            view.setProgressVisible(false);
            view.showEmptyState();
        } else {
            view.showRechargeReview(chargingCuts, account.getPhoneNumber());
        }
    }

    @Override
    public void onDestroy() {
        DisposableUtils.disposeAll(subscription);
    }
}
