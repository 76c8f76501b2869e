/*
 * Presents the account screen: it turns user actions from an AccountView into requests to two
 * repositories and turns the results back into view updates. Each request subscribes on the io
 * scheduler and observes on the Android main thread, so the callback factories below run on the UI
 * thread and can touch the view directly. A shared busy flag keeps most requests from overlapping;
 * it is set before a request starts and cleared in the callbacks that handle its outcome. Several
 * requests use selectedAccount, so showAccountInfo has to run before them. onDestroy disposes the
 * stored subscriptions when the screen goes away.
 */
package it.renriza.vodafonelean.account;

import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.util.DisposableUtils;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.AccountContact;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.CustomerAddress;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.account.NotificationFlags;
import it.renriza.vodafonelean.data.account.PasswordValidator;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.sim_activation.Iccid;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import it.renriza.vodafonelean.recharge.RechargePresenterImpl;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

/**
 * Implements AccountPresenter. The view calls these methods by name, and each body is what that
 * name triggers here. Most public methods either start one repository request or recompute form
 * state from local flags.
 */
public class AccountPresenterImpl implements AccountPresenter {

    private AccountView view;
    /**
     * Provides the current AccountInfo through getCurrentAccount, and serves the settings,
     * contract, OTP, email, password, auth-token and stored-value requests.
     */
    private CustomerDataSource accountRepository;
    /**
     * Serves the card and payment calls: getRechargeInfo, submitPayment, getPaymentStatus and the
     * isNumberValid tracking call.
     */
    private SimRepository rechargeRepository;

    /**
     * Read once in the constructor. showPhoneNumber and showPopup change it in place, setting the
     * email or password, before sending it, and start reads its phone numbers. Because of this,
     * the repository must return a non-null account at construction.
     */
    private AccountInfo currentCustomer;
    /**
     * Null until showAccountInfo runs while a current account exists. showTitle, hideKeyboard,
     * finishScreen and hideContent read its phone number, so they depend on that call having
     * happened first.
     */
    private PhoneAccount selectedAccount;
    /**
     * These fields hold the latest subscription of each kind so onDestroy can dispose it.
     * cardDisposable is shared by showEmptyState and showFeedback, accountDisposable by
     * showLoading and showAccountInfo, and sendOtpDisposable by hideKeyboard and finishScreen. A
     * later request of the same kind overwrites the field.
     */
    io.reactivex.disposables.Disposable cardDisposable;
    io.reactivex.disposables.Disposable accountDisposable;
    io.reactivex.disposables.Disposable sendOtpDisposable;
    io.reactivex.disposables.Disposable otpDisposable;
    io.reactivex.disposables.Disposable passwordDisposable;
    io.reactivex.disposables.Disposable emailDisposable;
    /**
     * Collects subscriptions that have no dedicated field. onDestroy calls clear, which disposes
     * every member but leaves the container usable for later adds.
     */
    private final io.reactivex.disposables.CompositeDisposable requestDisposables = new io.reactivex.disposables.CompositeDisposable();

    // Guards against starting a request while another one is still running.
    private boolean busy = false;
    /**
     * Set by showSubtitle from the email typed in the first field.
     */
    private boolean emailValid = false;
    /**
     * Set by showDialog. It can only become true while emailValid is already true.
     */
    private boolean emailsMatch = false;
    /**
     * Set by showError. Nothing here resets it to false.
     */
    private boolean consentGiven = false;
    /**
     * Set by showInfoDialog when the new password is valid and its confirmation is equal to it.
     */
    private boolean passwordsMatch = false;

    /**
     * The view is stored before onResult hands it this presenter, so the view can call back into a
     * presenter that already has its repositories. The current account is read once here and
     * cached for later changes.
     */
    public AccountPresenterImpl(CustomerDataSource accountRepository, SimRepository rechargeRepository, final AccountView view) {
        this.accountRepository = accountRepository;
        this.rechargeRepository = rechargeRepository;
        this.view = view;

        this.view.onResult(this);
        this.currentCustomer = this.accountRepository.getCurrentAccount();
    }

    /**
     * Error handler for the hideContent request. It hides the loader first, then maps the
     * SHIPMENT_MAXIMUM_REACHED error enum to its own message. Any other enum, or any throwable
     * that is not a LeanRestException, gets the generic text. busy is cleared last so a new
     * request can start.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onCheckShipmentError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showEmptyView();
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case SHIPMENT_MAXIMUM_REACHED:
                            view.showErrorCode(R.string.account_sim_change_ask_error_max_reached);
                            break;
                        default:
                            view.showErrorCode(R.string.something_wrong);
                    }
                } else {
                    view.showErrorCode(R.string.something_wrong);
                }
                Log.e("lean:presenter:account", "checkShipmentSubstituteSimFailed", throwable);
                busy = false;
            }
        };
    }

    /**
     * Success handler for the hideContent request. A non-empty string is shown as a toast. A null
     * or empty string is treated as a failure and shows the generic error, so "" never reaches the
     * toast.
     */
    private io.reactivex.functions.Consumer<? super String> onCheckShipmentSuccess() {
        return new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) {
                view.showEmptyView();
                busy = false;
                if (s != null && !s.isEmpty()) {
                    view.showToast(s);
                } else {
                    view.showErrorCode(R.string.something_wrong);
                }
            }
        };
    }

    /**
     * Error handler for showTitle. MNP_ONGOING gets a dedicated message and every other failure
     * gets the generic one, after the loader is hidden.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onCheckSubstituteSimError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showEmptyView();
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case MNP_ONGOING:
                            view.showErrorCode(R.string.account_sim_change_error_mnp_ongoing);
                            break;
                        default:
                            view.showErrorCode(R.string.something_wrong);
                    }
                } else {
                    view.showErrorCode(R.string.something_wrong);
                }
                Log.e("lean:presenter:account", "checkSubstituteSimFailed", throwable);
                busy = false;
            }
        };
    }

    /**
     * Success handler for showTitle. It works like the shipment check but shows the text as an
     * alert instead of a toast, and a null or empty reply shows the generic error.
     */
    private io.reactivex.functions.Consumer<? super String> onSubstituteSimSuccess() {
        return new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) {
                view.showEmptyView();
                busy = false;
                if (s != null && !s.isEmpty()) {
                    view.showAlert(s);
                } else {
                    view.showErrorCode(R.string.something_wrong);
                }
            }
        };
    }

    /**
     * Error handler for showCloseButton. View.NO_ID fills the second slot of showErrorMessage,
     * where other calls pass a message resource, so only the generic title is given.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onAccountLoadError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                view.showEmptyView();
                busy = false;
            }
        };
    }

    /**
     * Success handler for showCloseButton. It passes the contact's notification flags to
     * showPayment, then hides the loader and clears busy.
     */
    private io.reactivex.functions.Consumer<? super AccountContact> onAccountLoaded() {
        return new io.reactivex.functions.Consumer<AccountContact>() {
            @Override
            public void accept(AccountContact accountContact) {
                view.showPayment(accountContact.getNotificationFlags());
                view.showEmptyView();
                busy = false;
            }
        };
    }

    /**
     * Error handler for the card-info load in showEmptyState. It logs the error, shows the generic
     * error and clears busy.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onCheckTopUpCardError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showEmptyView();
                Log.e("lean:presenter:account", "onCheckTopUpCardFailed: ", throwable);
                view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                busy = false;
            }
        };
    }

    /**
     * Success handler for showEmptyState. The card info from getRechargeInfo goes to
     * showRechargeOptions.
     */
    private io.reactivex.functions.Consumer<? super CreditCardInfo> onTopUpCardChecked() {
        return new io.reactivex.functions.Consumer<CreditCardInfo>() {
            @Override
            public void accept(CreditCardInfo creditCardInfo) {
                view.showRechargeOptions(creditCardInfo);
                view.showEmptyView();
                busy = false;
            }
        };
    }

    /**
     * Error handler for the getPaymentStatus request started in showFeedback.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onDeleteCardError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showEmptyView();
                Log.e("lean:presenter:account", "onDeleteRegisteredCreditCardFailed: ", throwable);
                view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                busy = false;
            }
        };
    }

    /**
     * busy must be cleared before showEmptyState is called. Otherwise its guard would see a
     * request still running and skip reloading the card info. The Boolean emitted here is not
     * read.
     */
    private io.reactivex.functions.Consumer<? super Boolean> onDeleteCardSuccess() {
        return new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean deleted) {
                view.showEmptyView();
                busy = false;
                showEmptyState();
            }
        };
    }

    /**
     * Error handler for showLoading. It only hides the loader and logs, and it leaves busy alone
     * because showLoading never sets it.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onEndUserDataError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showEmptyView();
                Log.e("lean:presenter:account", "GetEndUserDataFailed: ", throwable);
            }
        };
    }

    /**
     * Error handler for showAccountInfo. Unlike onEndUserDataError, it shows the generic error and
     * clears busy, which showAccountInfo had set.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onEndUserDataLoadError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showEmptyView();
                view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                Log.e("lean:presenter:account", "GetEndUserDataFailed: ", throwable);
                busy = false;
            }
        };
    }

    /**
     * Success handler for showAccountInfo. The CustomerAddress from getContractInfo is passed to
     * showInvoice.
     */
    private io.reactivex.functions.Consumer<? super CustomerAddress> onAccountInfoLoaded() {
        return new io.reactivex.functions.Consumer<CustomerAddress>() {
            @Override
            public void accept(final CustomerAddress invoice) {
                view.showInvoice(invoice);
                view.showEmptyView();
                busy = false;
            }
        };
    }

    /**
     * Success handler for showLoading. It takes the EmailModel from the loaded contact and shows
     * its address as the title text. busy is untouched, matching showLoading.
     */
    private io.reactivex.functions.Consumer<? super AccountContact> onCustomerAccountLoaded() {
        return new io.reactivex.functions.Consumer<AccountContact>() {
            @Override
            public void accept(final AccountContact account) {
                final EmailModel currentEmail = account.getEmail();
                view.showEmptyView();
                view.showTitleText(currentEmail.getEmail());
            }
        };
    }

    /**
     * Error handler for showAccountDetails. It stops the refresh indicator and clears busy so the
     * payment request can be retried.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onIframeParamsError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("lean:presenter:account", "onGetIframeParamsFailed: ", throwable);
                view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                view.setRefreshing(false);
                busy = false;
            }
        };
    }

    /**
     * hash and mobilePayRedirect are captured when the request starts and paired with the URL that
     * arrives later. For example, showAccountDetails("abc", key, true, 10f) ends in
     * view.showBalanceInfo("abc", 10f, url).
     */
    private io.reactivex.functions.Consumer<? super String> onPaymentMethodRegistered(final String hash,
                                                                       final Float mobilePayRedirect) {
        return new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String url) {
                view.setRefreshing(false);
                view.showBalanceInfo(hash, mobilePayRedirect, url);
                busy = false;
            }
        };
    }

    /**
     * Error handler for hideKeyboard and finishScreen. It switches on the string error code: the
     * daily and hourly OTP limits get the do_break title with separate messages, and every other
     * failure gets the generic title.
     */
    private io.reactivex.functions.Consumer<Throwable> onSendOtpError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setRefreshing(true);
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorCode()) {
                        case "MAX_DAILY_THRESHOLD_REACHED":
                            view.showErrorMessage(R.string.do_break, R.string.max_number_otp_day);
                            break;
                        case "MAX_HOURLY_THRESHOLD_REACHED":
                            view.showErrorMessage(R.string.do_break, R.string.max_number_otp_hour);
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                }
                Log.e("lean:presenter:account", "onSendOtpICCIDFailed", throwable);
                busy = false;
            }
        };
    }

    /**
     * Error handler for showPhoneNumber. EMAIL_NOT_AVAILABLE shows a message with no title,
     * because View.NO_ID is in the title slot. Other failures show the generic title.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onSetEndUserDataError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("lean:presenter:account", "SetEndUserDataFailed: ", throwable);
                view.setRefreshing(false);
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorCode()) {
                        case "EMAIL_NOT_AVAILABLE":
                            view.showErrorMessage(View.NO_ID, R.string.msg_change_email_not_available);
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                }
            }
        };
    }

    /**
     * selected is true from finishScreen and false from hideKeyboard. It picks between the "sent"
     * and "sent again" snackbar texts. The Boolean result itself is not read.
     */
    private io.reactivex.functions.Consumer<Boolean> onOtpSent(final boolean selected) {
        return new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                view.setRefreshing(true);
                view.showDefaultSnackbar(R.string.ho, selected ? R.string.account_sim_serial_otpsended : R.string.account_sim_serial_otpsended_again);
                busy = false;
            }
        };
    }

    /**
     * Error handler for the notification and consent update started in setMenuItemsVisibility.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onSetCustomerConsentError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                view.setRefreshing(false);
                busy = false;
                Log.e("lean:presenter:account", "onSetCustomerConsentFailed: ", throwable);
            }
        };
    }

    /**
     * Handler() with no arguments binds to the current thread's Looper. That works here because
     * observeOn(mainThread) delivers on the UI thread. The confirmation appears 400 ms after
     * hideWait.
     */
    private io.reactivex.functions.Consumer<? super Boolean> onEmailChangeSuccess() {
        return new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                view.setRefreshing(false);
                view.hideWait();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        view.showTopMessage(R.string.good, R.string.msg_confirm_change_email_message);
                    }
                }, 400);

            }
        };
    }

    /**
     * Success handler for setMenuItemsVisibility. It works like onEmailChangeSuccess with the
     * permission text, and it also clears the busy flag that setMenuItemsVisibility set.
     */
    private io.reactivex.functions.Consumer<? super Boolean> onPermissionChangeSuccess() {
        return new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                view.setRefreshing(false);
                view.hideWait();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        view.showTopMessage(R.string.good, R.string.msg_confirm_change_permission_message);
                    }
                }, 400);
                busy = false;
            }
        };
    }

    /**
     * Error handler for showPopup. OLD_PASSWORD_ERROR means the current password was wrong and
     * gets its own title. Every other failure gets the generic one.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onChangePasswordError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setRefreshing(false);
                Log.e("lean:presenter:account", "ChangePasswordFailed: ", throwable);
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case OLD_PASSWORD_ERROR:
                            view.showErrorMessage(R.string.change_password_wrong_current_password,
                                    View.NO_ID);
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                }
            }
        };
    }

    /**
     * The tracking call's result is only logged and never reaches the view.
     */
    private io.reactivex.functions.Consumer<? super Throwable> onRechargeTrackingError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.i("lean:presenter:account", "recharge payment tracking KO");
            }
        };
    }

    /**
     * The AccountInfo emitted after a password change is ignored. Only the delayed confirmation is
     * shown.
     */
    private io.reactivex.functions.Consumer<? super AccountInfo> onPasswordChangeSuccess() {
        return new io.reactivex.functions.Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo op) {
                view.setRefreshing(false);
                view.hideWait();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        view.showTopMessage(R.string.good, R.string.msg_confirm_change_pwd_message);
                    }
                }, 400);
            }
        };
    }

    private io.reactivex.functions.Consumer<? super Boolean> onRechargeTrackingSuccess() {
        return new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                Log.i("lean:presenter:account", "recharge payment tracking OK");
            }
        };
    }

    /**
     * Error handler for showAccountName. It stops the refresh indicator, disables save and
     * restores the content. INVALID_DATA shows the OTP-specific title and description.
     */
    private io.reactivex.functions.Consumer<Throwable> onCheckOtpError() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setRefreshing(false);
                view.setSaveEnabled(false);
                view.showContent();
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorCode()) {
                        case "INVALID_DATA":
                            view.showErrorMessage(R.string.login_error_title_otp, R.string.login_error_desc_otp);
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, View.NO_ID);
                }
                Log.e("lean:presenter:account", "onCheckOtpICCIDFailed", throwable);
                busy = false;
            }
        };
    }

    /**
     * Enables the next button only when both email flags are true. Both must be checked because
     * emailValid can turn false after emailsMatch was set. For example, showSubtitle with an
     * invalid address after a matching showDialog leaves emailsMatch true but disables the button.
     */
    private void updateEmailSubmitState() {
        if (emailsMatch && emailValid) {
            this.view.setNextBtnEnabled(true);
        } else {
            this.view.setNextBtnEnabled(false);
        }
    }

    /**
     * Success handler for showAccountName. Only a non-empty hint stops the refresh indicator and
     * is shown. An empty or null hint changes nothing on screen, but busy is still cleared.
     */
    private io.reactivex.functions.Consumer<String> onOtpVerified() {
        return new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String hint) {
                if (hint != null && !hint.isEmpty()) {
                    view.setRefreshing(false);
                    view.showSerialNumber(hint);
                }
                busy = false;
            }
        };
    }

    /**
     * Enables the next button only when the password pair matches and consent has been given
     * through showError.
     */
    private void updatePasswordSubmitState() {
        if (passwordsMatch && consentGiven) {
            this.view.setNextBtnEnabled(true);
        } else {
            this.view.setNextBtnEnabled(false);
        }
    }

    /**
     * Input that is not a valid email is ignored with no feedback. For valid input, the cached
     * customer's email is replaced before the request is sent, and the call does not check busy.
     */
    @Override
    public void showPhoneNumber(String phoneNumber) {
        if (EmailModel.isValidEmail(phoneNumber)) {
            this.view.setRefreshing(true);
            this.view.setSaveEnabled(false);
            this.currentCustomer.setEmail(new EmailModel(phoneNumber));
            emailDisposable = accountRepository.isPhoneNumberVerified(currentCustomer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onEmailChangeSuccess(), onSetEndUserDataError());
        }
    }

    /**
     * Forwards the code to showWelcome only when Iccid.isValid accepts it. Otherwise nothing
     * happens.
     */
    @Override
    public void showBalance(String code) {
        if (Iccid.isValid(code)) {
            view.showWelcome(code);
        }
    }

    /**
     * Sends the hint to translateKey. While another request is running, the call is dropped rather
     * than queued.
     */
    @Override
    public void showAccountName(String hint) {
        if (!busy) {
            busy = true;
            view.setRefreshing(true);
            otpDisposable = accountRepository.translateKey(hint).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onOtpVerified(), onCheckOtpError());
        }
    }

    @Override
    public void hideProgress() {
        view.clearErrors();
    }

    /**
     * Does not check busy. With no current account it shows the not-found state; otherwise it
     * loads the account settings to fill the title.
     */
    @Override
    public void showLoading() {
        this.view.showOffline();
        final CustomerDataSource repository = this.accountRepository;
        final AccountInfo account = repository.getCurrentAccount();
        if (account == null) {
            this.view.showNotFound();
        } else {
            this.accountDisposable =
                    repository.getAccountSettings(account)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(onCustomerAccountLoaded(), onEndUserDataError());
        }
    }

    /**
     * Sets busy without checking it first. The two return links come from
     * RechargePresenterImpl.returnLink, one for the success page and one for the failure page, and
     * the subscription is kept in requestDisposables.
     */
    @Override
    public void showAccountDetails(String id, String key, final Boolean saveCard, final Float amount) {
        busy = true;
        requestDisposables.add(rechargeRepository
                .submitPayment(id, key, saveCard, RechargePresenterImpl.returnLink("https://www.carrier.example/", "applink.html?flow=payment_method"),
                        RechargePresenterImpl.returnLink("https://www.carrier.example/", "applink-ko.html?flow=payment_method"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onPaymentMethodRegistered(id, amount), onIframeParamsError()));
    }

    @Override
    public void hideLoading() {
        this.view.showSuccess();
    }

    /**
     * Loads the stored card info by calling getRechargeInfo(false). Save is disabled while it
     * loads. It is also reached from onDeleteCardSuccess and showLink.
     */
    @Override
    public void showEmptyState() {
        if (!busy) {
            busy = true;
            this.view.showOffline();
            this.view.setSaveEnabled(false);
            this.cardDisposable = rechargeRepository
                    .getRechargeInfo(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onTopUpCardChecked(), onCheckTopUpCardError());
        }
    }

    /**
     * Consent is saved to the tracker before the busy check, so it is recorded even when the
     * server update is skipped. The four arguments go into the builder in order: email, SMS, push
     * and phone notice.
     */
    @Override
    public void setMenuItemsVisibility(boolean notificationEmailDisabled, boolean notificationSmsDisabled, boolean notificationPushDisabled, boolean notification, boolean contact, boolean contract) {
        final AnalyticsTracker tracker = AnalyticsTracker.instance;
        tracker.saveConsent(contact, contract);

        if (!busy) {
            busy = true;
            this.view.setRefreshing(true);
            final NotificationFlags.Builder builder = new NotificationFlags.Builder();
            builder.setEmailNotice(notificationEmailDisabled);
            builder.setSmsNotice(notificationSmsDisabled);
            builder.setPushNotice(notificationPushDisabled);
            builder.setPhoneNotice(notification);
            final NotificationFlags flags = builder.build();

            final CustomerDataSource dataSource = accountRepository;
            final AccountInfo customer = dataSource.getCurrentAccount();
            // No request starts in this branch, so busy is released right away.
            if (customer == null) {
                view.showNotFound();
                busy = false;
            } else {
                requestDisposables.add(dataSource
                        .updateCustomerStatus(customer.getCustomerId(), customer.getSelectedPhoneNumber(), flags)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onPermissionChangeSuccess(), onSetCustomerConsentError()));
            }
        }
    }

    /**
     * The tracking request is fire-and-forget and runs only for a non-null id. The recharge error
     * page is shown in every case, and its retry action only hides the wait indicator.
     */
    @Override
    public void showEmail(String id) {
        if (id != null) {
            rechargeRepository
                    .isNumberValid(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onRechargeTrackingSuccess(), onRechargeTrackingError());
        }
        view.showError(R.drawable.ico_no, R.string.ops, R.string.recharge_error_message, new ErrorPageView.OnRetryListener() {
            @Override
            public void onRetry() {
                view.hideWait();
            }
        });
        view.showEmptyView();

    }

    @Override
    public void showDialog(String s1, String s2) {

        if (emailValid && EmailModel.isValidEmail(s1) && s1.equals(s2)) {
            emailsMatch = true;
        } else {
            emailsMatch = false;
        }

        updateEmailSubmitState();
    }

    /**
     * Copies the tracker's current performance and functional consent flags into the view's
     * buttons.
     */
    @Override
    public void showNoConnection() {
        final AnalyticsTracker tracker = AnalyticsTracker.instance;
        final boolean currentPerformance = tracker.isPerformanceConsent();
        final boolean currentFunctional = tracker.isFunctionalConsent();
        this.view.setButtonsEnabled(currentPerformance, currentFunctional);
    }

    @Override
    public void showLogoutConfirm() {
        // The retry action only hides the wait indicator and starts no new request.
        this.view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new ErrorPageView.OnRetryListener() {
            @Override
            public void onRetry() {
                view.hideWait();
            }
        });
        this.view.showEmptyView();
    }

    /**
     * Requests an auth token for the given flow and the selected account's phone number. The reply
     * is shown through the substitute-SIM handlers.
     */
    @Override
    public void showTitle(String flow) {
        if (!busy) {
            busy = true;
            this.view.showOffline();
            requestDisposables.add(this.accountRepository.requestAuthToken(flow, this.selectedAccount.getPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSubstituteSimSuccess(), onCheckSubstituteSimError()));
        }
    }

    /**
     * Updates only emailValid and leaves emailsMatch as it was. updateEmailSubmitState then
     * combines the two.
     */
    @Override
    public void showSubtitle(String s1) {
        if (EmailModel.isValidEmail(s1)) {
            emailValid = true;
        } else {
            emailValid = false;
        }

        updateEmailSubmitState();
    }

    /**
     * Calls getPaymentStatus. On success, onDeleteCardSuccess reloads the card info through
     * showEmptyState, which works because busy is cleared first. This request shares
     * cardDisposable with showEmptyState.
     */
    @Override
    public void showFeedback() {
            if (!busy) {
            busy = true;
            this.view.showOffline();
            this.view.setSaveEnabled(false);
            this.cardDisposable = rechargeRepository.getPaymentStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onDeleteCardSuccess(), onDeleteCardError());
        }
    }

    /**
     * Same request as finishScreen but without the spinner. It passes false so the "sent again"
     * text is used.
     */
    @Override
    public void hideKeyboard() {
        if (!busy) {
            view.setRefreshing(false);
            busy = true;
            sendOtpDisposable = accountRepository.checkEmailRegistered(selectedAccount.getPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onOtpSent(false), onSendOtpError());
        }
    }

    @Override
    public void navigateBack() {
        this.view.showRetry();
    }

    /**
     * selectedAccount changes only when a current account exists. If the not-found branch runs,
     * the previous selection, possibly null, stays in place for later requests.
     */
    @Override
    public void showAccountInfo(PhoneAccount op) {
        if (!busy) {
            busy = true;
            this.view.showOffline();
            final CustomerDataSource dataSource = this.accountRepository;
            final AccountInfo account = dataSource.getCurrentAccount();
            if (account == null) {
                this.view.showNotFound();
                busy = false;
            } else {
                selectedAccount = op;
                accountDisposable = dataSource
                        .getContractInfo(account, op)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onAccountInfoLoaded(), onEndUserDataLoadError());
            }
        }
    }

    /**
     * Only s2 is checked with PasswordValidator, and s1 is passed to the repository call as its
     * second argument. The cached customer gets the new password before the request, and the call
     * does not check busy.
     */
    @Override
    public void showPopup(String s1, String s2) {
        if (PasswordValidator.isValidPassword(s2)) {
            this.view.setSaveEnabled(false);
            this.view.setRefreshing(true);
            this.currentCustomer.setPassword(s2);
            passwordDisposable = accountRepository.updatePhoneNumber(currentCustomer, s1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onPasswordChangeSuccess(), onChangePasswordError());
        }
    }

    /**
     * Without a current account it hides the loader, shows not found and releases busy, since no
     * request starts.
     */
    @Override
    public void showCloseButton() {
        if (!busy) {
            busy = true;
            this.view.showOffline();
            final CustomerDataSource dataSource = this.accountRepository;
            if (dataSource.getCurrentAccount() == null) {
                this.view.showEmptyView();
                this.view.showNotFound();
                busy = false;
            } else {
                final CustomerDataSource repository = this.accountRepository;
                requestDisposables.add(repository.getAccountSettings(repository.getCurrentAccount())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onAccountLoaded(), onAccountLoadError()));
            }
        }
    }

    /**
     * Shows the spinner and sends the OTP for the selected account's number. It passes true so the
     * first-send text is used.
     */
    @Override
    public void finishScreen() {
        if (!busy) {
            view.setRefreshing(false);
            busy = true;
            view.showSpinner();
            sendOtpDisposable = accountRepository.checkEmailRegistered(selectedAccount.getPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onOtpSent(true), onSendOtpError());
        }

    }

    @Override
    public void showOfferPage() {
        this.view.showSearch();
    }

    /**
     * Passes selectedAccount to the view as it is, which may be null before showAccountInfo.
     */
    @Override
    public void refreshData() {
        view.showAccount(selectedAccount);
    }

    @Override
    public void showUnavailable() {
        this.view.hideRecharge();
    }

    /**
     * Lists the cached customer's phone numbers only when the repository reports notifications
     * enabled.
     */
    @Override
    public void start() {
        if (this.accountRepository.isNotificationEnabled()) {
            this.view.showAccountList(this.currentCustomer.getPhoneNumbers());
        }
    }

    /**
     * Passes every field subscription to DisposableUtils, including ones never started, then
     * clears the composite. The tracking subscriptions from showEmail and showLink are not stored
     * in any of them.
     */
    @Override
    public void onDestroy() {
        DisposableUtils.disposeAll(cardDisposable, accountDisposable, sendOtpDisposable, otpDisposable,
                passwordDisposable, emailDisposable);
        requestDisposables.clear();
    }

    /**
     * Sends the selected account's phone number to getStoredValue. The reply goes through the
     * shipment handlers, which show a toast or an error.
     */
    @Override
    public void hideContent() {
        if (!busy) {
            busy = true;
            this.view.showOffline();
            requestDisposables.add(accountRepository.getStoredValue(selectedAccount.getPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onCheckShipmentSuccess(), onCheckShipmentError()));
        }
    }

    /**
     * Resets the ribbon's changed flag and calls hasAcceptedTerms without using its result before
     * showing the not-found state.
     */
    @Override
    public void openSettings() {
        SingletonRibbonUtility.getInstance().setChanged(false);
        accountRepository.hasAcceptedTerms();
        this.view.showNotFound();
    }

    /**
     * Tracks the hash when it is present, then reloads card info. The reload is skipped if busy is
     * already set.
     */
    @Override
    public void showLink(String hash) {
        if (hash != null) {
            rechargeRepository
                    .isNumberValid(hash)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onRechargeTrackingSuccess(), onRechargeTrackingError());
        }

        showEmptyState();
    }

    /**
     * Toggles the view's notifications state from whether the identifier passes Iccid.isValid.
     */
    @Override
    public void showMessage(String subscriberIdentifier) {
        if (Iccid.isValid(subscriberIdentifier)) {
            this.view.setNotifications(true);
        } else {
            this.view.setNotifications(false);
        }
    }

    /**
     * The argument is ignored. It records consent and rechecks the password submit state.
     */
    @Override
    public void showError(String s) {
        consentGiven = true;

        updatePasswordSubmitState();
    }

    /**
     * Each password rule indicator is set independently on every call, from s1 alone.
     * passwordsMatch also needs full validity and equality. For example, a valid s1 and an s2 that
     * differs by one character can turn on all three indicators while the next button stays
     * disabled.
     */
    @Override
    public void showInfoDialog(String s1, String s2) {
        if (PasswordValidator.isLongEnough(s1)) {
            this.view.setLoadingVisible(true);
        } else {
            this.view.setLoadingVisible(false);
        }

        if (PasswordValidator.containsUppercase(s1)) {
            this.view.setChecked(true);
        } else {
            this.view.setChecked(false);
        }

        if (PasswordValidator.containsDigit(s1)) {
            this.view.setSelected(true);
        } else {
            this.view.setSelected(false);
        }

       if (PasswordValidator.isValidPassword(s1) && s1.equals(s2)) {
            passwordsMatch = true;
        } else {
            passwordsMatch = false;
        }

        updatePasswordSubmitState();
    }
}
