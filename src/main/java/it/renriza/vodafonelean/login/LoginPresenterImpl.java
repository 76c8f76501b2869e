/*
 * Drives a login and registration flow: each public entry point checks user input with the
 * validator classes and either toggles view controls or starts a repository request on the io
 * scheduler. Results come back on the Android main thread to Consumer handlers that update the
 * view, replace or mutate the shared account, and sometimes chain a further request. The isBusy
 * flag guards most request starts, and the handler ending each chain clears it. The Disposable
 * fields hold in-flight requests until onDestroy disposes them and nulls the view, repository and
 * account, so onDestroy must be the last call.
 */
package it.renriza.vodafonelean.login;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountLabel;
import it.renriza.vodafonelean.data.account.AccountStatusEnum;
import it.renriza.vodafonelean.data.account.CustomerDetails;
import it.renriza.vodafonelean.data.account.CustomerEmailStatusEnum;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.account.FiscalCodeStatusEnum;
import it.renriza.vodafonelean.data.account.PasswordValidator;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.RegistrationFluxEnum;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.login.ui.TimeRequired;
import it.renriza.vodafonelean.util.DisposableUtils;

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Handles of requests in flight; each is overwritten when a new request of its kind starts,
     * and all of them are passed to disposeAll in onDestroy.
     */
    private Disposable checkSubscription;
    private Disposable verifySubscription;
    private Disposable emailSubscription;
    private Disposable otpSubscription;
    private CustomerDataSource accountRepository;
    private ActivationRepository sessionRepository;
    /**
     * Account being identified or registered; handlers either mutate it through setters or replace
     * it outright with the account a request returned.
     */
    private AccountInfo account;
    /**
     * Holds OTP send requests; showForgotPasswordScreen reads it to tell whether a send is still
     * running.
     */
    private Disposable loginSubscription;
    private Disposable fiscalCodeSubscription;
    private Disposable ownerSubscription;
    private LoginView view;
    /**
     * Set only by showAccountDetails; clearFields reads it to choose deleteAccount instead of
     * refreshCustomer.
     */
    private boolean isReturningUser;
    private Disposable pendingSubscription;
    /**
     * Single in-flight guard shared by all entry points and handlers; most request starts return
     * early while it is set, and handlers clear it when their chain ends.
     */
    private boolean isBusy = false;


    /**
     * Registers itself with the view through onResult and starts from an empty built account, so
     * later calls never see a null account before onDestroy.
     */
    public LoginPresenterImpl(CustomerDataSource accountRepository, ActivationRepository sessionRepository, LoginView view) {
        isReturningUser = false;
        this.accountRepository = accountRepository;
        this.sessionRepository = sessionRepository;
        this.view = view;
        view.onResult(this);
        account = new AccountInfo.AccountInfoBuilder().build();
    }

    /**
     * Builds a new account from the given ids, email and number and replaces the current one.
     * Example: enabled false gives status REG_MAIL_NOT_VERIFIED, so a later isLoggable check
     * routes the user through registration paths instead of password login.
     */
    @Override
    public void showAccountDetails(Long customerId, Long accountId, String email, boolean enabled, String phoneNumber) {
        AccountInfo.AccountInfoBuilder accountBuilder = new AccountInfo.AccountInfoBuilder();
        accountBuilder.withCustomerId(customerId);
        accountBuilder.withAccountId(accountId);
        accountBuilder.withEmail(new EmailModel(email));
        PhoneAccount.PhoneAccountBuilder phoneAccountBuilder = new PhoneAccount.PhoneAccountBuilder();
        phoneAccountBuilder.withPhoneNumber(phoneNumber);
        accountBuilder.withSelectedPhoneNumber(phoneAccountBuilder.build());
        AccountStatusEnum status;
        if (enabled) {
            status = AccountStatusEnum.LOGGABLE;
        } else {
            status = AccountStatusEnum.REG_MAIL_NOT_VERIFIED;
        }
        accountBuilder.withAccountStatus(status);
        account = accountBuilder.build();
        // From here on clearFields sends deleteAccount instead of refreshCustomer.
        isReturningUser = true;
    }

    /**
     * Verifies the account against a label built from the email; a true result goes to
     * checkCustomerSuccessHandler, which picks the next screen, and any error to
     * checkOtpErrorHandler. A call while busy does nothing.
     */
    @Override
    public void showEmailError(String email) {
        if (!isBusy) {
            isBusy = true;
            // setLoginEnabled(true) at each request start is paired with setLoginEnabled(false) in
            // the handlers that end the request.
            view.setLoginEnabled(true);
            otpSubscription = accountRepository.verifyCredentials(account, new AccountLabel(email))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(checkCustomerSuccessHandler(), checkOtpErrorHandler());
        }
    }

    @Override
    public void showPhoneError(String phone) {
        // Null and the empty string both disable Next; any other text, even spaces, enables it.
        if (phone == null || TextUtils.isEmpty(phone)) {
            view.setNextEnabled(false);
        } else {
            view.setNextEnabled(true);
        }

    }

    @Override
    public void showPasswordError(String value) {
        if (value == null || TextUtils.isEmpty(value)) {
            view.setNextEnabled(false);
        } else {
            view.setNextEnabled(true);
        }
    }

    /**
     * Clears the new-account flag so showPasswordCheck no longer takes its new-account branch; in
     * both cases save is disabled and registration opens.
     */
    @Override
    public void onLoginSuccess() {
        account.setNewAccount(false);
        if (account.isRegistrationMailPending()) {
            view.setSaveEnabled(false);
            view.goToRegistration();
            return;
        }
        view.setSaveEnabled(false);
        view.goToRegistration();
    }

    @Override
    public void onLoginFailure() {
        // Shows the splash, and 400 ms later resumeView re-enables save.
        showSplashThenResume(true);
    }

    @Override
    public void showTimeoutDialog() {
        view.navigateBack();
        view.setSaveEnabled(true);
    }

    /**
     * Acts only on a valid email while idle. A non-loggable account with a matching confirmation
     * gets an availability check. A loggable but disabled account gets a check when the token is
     * unchecked, a dismissed dialog when checked and matching, and help otherwise. Any other case,
     * such as a loggable and enabled account, does nothing.
     */
    @Override
    public void saveCredentials(String email, String emailConfirm, boolean tokenChecked) {
        if (EmailModel.isValidEmail(email) && !isBusy) {
            if (!account.isLoggable()) {
                if (email.equals(emailConfirm)) {
                    checkEmailAvailability(email);
                    return;
                }
            }
            if (account.isLoggable() && !account.getEnabled()) {
                if (!tokenChecked) {
                    checkEmailAvailability(email);
                    return;
                } else if (tokenChecked && emailConfirm != null && email.equals(emailConfirm)) {
                    view.dismissDialog();
                    view.setSaveEnabled(true);
                    return;
                } else {
                    view.showHelp();
                    return;
                }
            }
        }

    }

    @Override
    public void setRememberMeChecked(boolean check) {
        if (check) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);
        }
    }

    /**
     * Stores a syntactically valid fiscal code on the account, then asks for its status, handled
     * by fiscalCodeStatusHandler. An invalid code does nothing; isBusy is set here without first
     * being checked.
     */
    @Override
    public void showErrorMessage(String fiscalCode) {
        if (CustomerDetails.isValidFiscalCode(fiscalCode)) {
            isBusy = true;
            account.setCustomerDetails(new CustomerDetails(fiscalCode));
            fiscalCodeSubscription = accountRepository.checkFiscalCodeStatus(account).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fiscalCodeStatusHandler(), checkFiscalCodeErrorHandler());
        }
    }

    /**
     * A valid password and the remember-me choice go on the account, and the choice also goes to
     * the repository as its premium flag. New or loggable accounts have their status checked, with
     * a true result chaining to fetchAccountDetails. Other accounts go to clearFields when
     * isOnline is true, otherwise to openPrivacy.
     */
    @Override
    public void showPasswordCheck(String password, Boolean rememberMe) {
        if (PasswordValidator.isValidPassword(password)) {
            account.setPassword(password);
            account.setRememberMe(rememberMe);
            accountRepository.setPremiumFlag(rememberMe);
            view.setSaveEnabled(false);
            if (account.isNewAccount()) {
                isBusy = true;
                view.setLoginEnabled(true);
                // resetPasswordHandler keeps isBusy set while it chains fetchAccountDetails, and
                // clears it only on a false result.
                verifySubscription = accountRepository.checkAccountStatus(account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resetPasswordHandler(), resetPasswordErrorHandler());
            } else if (!account.isLoggable()) {
                // clearFields returns on its own if isBusy is already set.
                if (accountRepository.isOnline()) {
                    clearFields();
                } else {
                    view.openPrivacy();
                }
            } else {
                isBusy = true;
                view.setLoginEnabled(true);
                verifySubscription = accountRepository.checkAccountStatus(account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resetPasswordHandler(), resetPasswordErrorHandler());
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onNextStep() {
        // Only opens the terms screen; no account state changes.
        view.openTerms();
    }

    /**
     * Only computes the Next button state. For a loggable but disabled account the confirmation is
     * required only when tokenChecked is true. Otherwise the email must be valid and equal the
     * confirmation: e.g. a valid email with a null confirmation gives false from equals, so Next
     * is disabled.
     */
    @Override
    public void storeSession(String email, String emailConfirm, boolean tokenChecked) {
        if (account.isLoggable() && !account.getEnabled()) {
            if (!EmailModel.isValidEmail(email) || (tokenChecked && (emailConfirm == null || !emailConfirm.equals(email)))) {
                view.setNextEnabled(false);
            } else {
                view.setNextEnabled(true);
            }
        } else if (EmailModel.isValidEmail(email) && email.equals(emailConfirm)) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);
        }
    }

    /**
     * Each rule is re-evaluated on every change, so a hint turns off again as soon as its rule
     * stops holding; Next needs the full isValidPassword check, not just the three partial ones.
     */
    @Override
    public void onPasswordChanged(String password) {

        if (PasswordValidator.containsUppercase(password)) {
            view.setPasswordVisible(true);
        } else {
            view.setPasswordVisible(false);
        }

        if (PasswordValidator.containsDigit(password)) {
            view.setShowPasswordVisible(true);
        } else {
            view.setShowPasswordVisible(false);
        }

        if (PasswordValidator.isLongEnough(password)) {
            view.setTimeRequiredVisible(true);
        } else {
            view.setTimeRequiredVisible(false);
        }

        if (PasswordValidator.isValidPassword(password)) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);
        }

    }

    /**
     * Runs only for a valid number while idle. On a first attempt the number is stored on the
     * account and the customer is looked up by it; any error opens new registration through
     * checkAccountFallbackHandler.
     */
    @Override
    public void showFieldValidity(String phoneNumber, boolean attempted) {
        if (PhoneAccount.isValidPhoneNumber(phoneNumber) && !isBusy) {
            if (!attempted) {
                isBusy = true;
                view.setLoginEnabled(true);
                PhoneAccount.PhoneAccountBuilder phoneAccountBuilder = new PhoneAccount.PhoneAccountBuilder();
                phoneAccountBuilder.withPhoneNumber(phoneNumber);
                PhoneAccount msisdn = phoneAccountBuilder.build();
                account.setSelectedPhoneNumber(msisdn);
                // checkMsisdnSuccessHandler copies the number stored just above onto the account
                // it receives, so this assignment must come before the request.
                checkSubscription = accountRepository.fetchAccountByCustomer(msisdn)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(checkMsisdnSuccessHandler(), checkAccountFallbackHandler
                                ());

            } else {
                // On a repeat attempt the OTP goes to the number; it is stored on the account, where
                // the code check and createOwner read it.
                view.setLoginEnabled(true);
                isBusy = true;
                PhoneAccount.PhoneAccountBuilder phoneAccountBuilder = new PhoneAccount.PhoneAccountBuilder();
                phoneAccountBuilder.withPhoneNumber(phoneNumber);
                PhoneAccount msisdn = phoneAccountBuilder.build();
                account.setSelectedPhoneNumber(msisdn);
                // Every OTP send in this class is preceded by refreshScreen.
                view.refreshScreen();
                loginSubscription = accountRepository.checkPhoneNumberStatus(account, msisdn)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(sendOtpSuccessHandler(), sendOtpSilentErrorHandler());
            }
        }

    }

    // True only on the first login error; the stored flag is cleared right after reading it.
    public boolean isFirstErrorAccess() {
        // Defaults to true when the key was never written, so the very first call on a fresh
        // install returns true.
        Context context = view.getContext();
        boolean flag = context.getSharedPreferences("LOGIN_PREF", Context.MODE_PRIVATE)
                .getBoolean("FIRST_ERROR_ACCESS", true);
        // commit writes synchronously before returning, so a second error handled straight after
        // already reads false.
        view.getContext().getSharedPreferences("LOGIN_PREF", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_ERROR_ACCESS", false).commit();
        return flag;
    }

    @Override
    public void showForgotPasswordScreen() {
        // Uses the account's stored number. otpSentHandler re-enables the button disabled here.
        // The code page takes a code while its first SMS is still being sent, so isBusy is clear
        // then; a resend waits for that send to end instead of sending a second code.
        if (loginSubscription != null && !loginSubscription.isDisposed()) {
            return;
        }
        // Both result handlers re-enable the button disabled here and clear isBusy.
        if (!isBusy) {
            view.setButtonEnabled(false);
            isBusy = true;
            view.refreshScreen();
            loginSubscription = accountRepository.checkPhoneNumberStatus(account, account.getSelectedPhoneNumber())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(otpSentHandler(), sendOtpErrorHandler());
        }
    }

    @Override
    public void showUsernameError(String username) {
        if (EmailModel.isValidEmail(username)) {
            view.setNextEnabled(true);
            view.setFlagVisible(false);
        } else if (PhoneAccount.isValidPhoneNumber(username)) {
            view.setNextEnabled(true);
            view.setFlagVisible(true);
        } else {
            view.setNextEnabled(false);
            view.setFlagVisible(false);
        }
    }

    @Override
    public void refresh() {
        // Only navigates back; no state is reset.
        view.navigateBack();
    }

    /**
     * Runs only when idle and ends in one of three requests. A missing email creates the owner
     * first through refreshAccount; otherwise a returning user gets deleteAccount and any other
     * user refreshCustomer, both handled by the login handlers.
     */
    @Override
    public void clearFields() {
        if (isBusy) {
            return;
        }
        // setOfferEnabled runs even when the notification check below stops the method.
        accountRepository.setOfferEnabled(true);
        if (accountRepository.isNotificationEnabled()) {
            // This early return leaves isBusy clear and starts no request.
            view.showNoNetwork();
            return;
        }
        isBusy = true;
        view.setSaveEnabled(false);
        view.setLoginEnabled(true);
        if (account.isEmailMissing()) {
            // createOwnerSuccessHandler copies the returned customer id and chains
            // fetchAccountDetails, so isBusy stays set until the login handlers finish.
            ownerSubscription = accountRepository.refreshAccount(account)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createOwnerSuccessHandler(), createOwnerErrorHandler());
            return;
        }
        if (!isReturningUser) {
            verifySubscription = accountRepository.refreshCustomer(account)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginSuccessHandler(), loginErrorHandler());

        } else {
            verifySubscription = accountRepository.deleteAccount(account)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginSuccessHandler(), loginErrorHandler());
        }

    }

    @Override
    public void hideSoftKeyboard() {
        // Calls hasAcceptedTerms on the repository, then restarts the app through the view.
        accountRepository.hasAcceptedTerms();
        view.restartApp();
    }

    @Override
    public void showServerError(String data) {
        // The surname goes on the account; no request is made here.
        account.setSurname(data);
        // Then shows the new-registration flux and re-enables save.
        view.showFlux(RegistrationFluxEnum.NEW_REGISTRATION);
        view.setSaveEnabled(true);
    }

    /**
     * A valid number is delegated to showFieldValidity as a first attempt, which applies its own
     * busy check. A valid email while idle is sent to updateEmail, whose result replaces the
     * account in checkAccountSuccessHandler. Other input does nothing.
     */
    @Override
    public void showBanner(String emailOrPhone) {
        if (PhoneAccount.isValidPhoneNumber(emailOrPhone)) {
            showFieldValidity(emailOrPhone, false);
        } else if (EmailModel.isValidEmail(emailOrPhone) && !isBusy) {
            isBusy = true;
            view.setLoginEnabled(true);
            checkSubscription = accountRepository.updateEmail(new EmailModel(emailOrPhone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(checkAccountSuccessHandler(), checkAccountErrorHandler());
        }
    }

    @Override
    public void showPopup(String newPhoneOrEmail) {
        // Next is enabled only for a valid phone number.
        if (PhoneAccount.isValidPhoneNumber(newPhoneOrEmail)) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);
        }
    }

    /**
     * When idle, resends the OTP to the stored number. With no account or no stored number it
     * shows the secondary control and enables save without making a request.
     */
    @Override
    public void onBackPressed() {
        if (!isBusy) {
            if (account == null || account.getSelectedPhoneNumber() == null) {
                view.setSecondaryVisible(true);
                view.setSaveEnabled(true);
                return;
            }
            view.setLoginEnabled(true);
            isBusy = true;
            view.refreshScreen();
            loginSubscription = accountRepository.checkPhoneNumberStatus(account, account.getSelectedPhoneNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sendOtpSuccessHandler(), sendOtpSilentErrorHandler());
        }
    }

    /**
     * Unlike showPasswordCheck, this requires only an uppercase letter, not a fully valid
     * password. It stores the password and remember-me choice, then fetches account details for
     * the login handlers.
     */
    @Override
    public void showPasswordValidation(String password, Boolean check) {
        if (!PasswordValidator.containsUppercase(password) || isBusy) {
            return;
        }
        isBusy = true;
        view.setSaveEnabled(false);
        view.setLoginEnabled(true);
        account.setPassword(password);
        account.setRememberMe(check);
        accountRepository.setPremiumFlag(check);
        verifySubscription = accountRepository.fetchAccountDetails(account)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(loginSuccessHandler(), loginErrorHandler());
    }

    @Override
    public void showTermsDialog(String accountName) {
        // Only the name is stored; no request is made.
        account.setName(accountName);
        view.showKeyboard();
        view.setSaveEnabled(true);
    }

    /**
     * Takes the customer id from the repository's current account but the number from this
     * presenter's account. A missing selected number is sent as null. isBusy is set without first
     * being checked, and a null account restarts the app before any request.
     */
    @Override
    public void goToHome() {
        isBusy = true;
        view.setEmailText(null, false);
        view.setLoginEnabled(true);
        AccountInfo accountInfo = accountRepository.getCurrentAccount();
        String phoneNumber = null;
        if (account == null) {
            view.restartApp();
            return;
        }
        if (account.getSelectedPhoneNumber() != null) {
            phoneNumber = account.getSelectedPhoneNumber().getPhoneNumber();
        }
        // The retry in addOwnerErrorHandler uses this presenter's account for the customer id, not
        // the repository's current account.
        pendingSubscription = accountRepository.verifyPin(accountInfo.getCustomerId(), phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emailUpdatedHandler(), addOwnerErrorHandler());
    }

    @Override
    public void showInvalidInput(String data) {
        // Next is enabled only for a valid fiscal code.
        if (CustomerDetails.isValidFiscalCode(data)) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);
        }
    }

    @Override
    public void showWarning(String warn) {
        // Next is enabled when the text contains an uppercase letter.
        if (PasswordValidator.containsUppercase(warn)) {
            view.setNextEnabled(true);
        } else {
            view.setNextEnabled(false);
        }
    }

    /**
     * Nothing loads on its own; each screen asks the presenter when the user acts.
     */
    @Override
    public void start() {
    }

    /**
     * Some handles may still be null if their request never started. Only the delayed callbacks in
     * resumeView and sendOtpSuccessHandler check view for null after this point.
     */
    @Override
    public void onDestroy() {
        DisposableUtils.disposeAll(
                checkSubscription,
                verifySubscription,
                emailSubscription,
                otpSubscription,
                loginSubscription,
                fiscalCodeSubscription,
                ownerSubscription,
                pendingSubscription);
        view = null;
        accountRepository = null;
        account = null;
    }

    /**
     * A Handler built with no arguments posts to the calling thread's looper, so resumeView runs
     * on that thread 400 ms later. The save argument is not read.
     */
    public void showSplashThenResume(boolean save) {
        view.showSplash();
        new Handler().postDelayed(() -> resumeView(), 400L);
    }

    /**
     * Builds the email model and stores it on the account before the request;
     * emailCheckSuccessHandler writes the returned status into account.getEmail(), which therefore
     * must not be null then.
     */
    private void checkEmailAvailability(String email) {
        if (EmailModel.isValidEmail(email)) {
            isBusy = true;
            view.setLoginEnabled(true);
            EmailModel.Builder emailBuilder = new EmailModel.Builder();
            emailBuilder.setEmail(email);
            EmailModel emailModel = emailBuilder.build();
            account.setEmail(emailModel);
            emailSubscription = accountRepository.getContactEmail(account)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(emailCheckSuccessHandler(), emailAvailabilityErrorHandler());
        }
    }

    private void resumeView() {
        // Runs 400 ms after showSplashThenResume, so onDestroy may already have cleared the view.
        if (view != null) {
            view.setSaveEnabled(true);
        }
    }

    /**
     * OPERATION_NOT_ALLOWED gets its own message. CUSTOMER_ALREADY_BUYER retries with isOtpValid,
     * routed back to these same handlers, so each further ALREADY_BUYER error retries again and
     * isBusy stays set throughout. Every other error, REST or not, shows the credentials error and
     * clears isBusy.
     */
    private Consumer<? super Throwable> addOwnerErrorHandler() {
        return new Consumer<Throwable>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Throwable throwable) {
                if ((throwable instanceof LeanRestException)) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case OPERATION_NOT_ALLOWED:
                            view.setLoginEnabled(false);
                            view.showErrorMessage(R.string.error_title_operation_not_allowed, R.string.error_message_operation_not_allowed);
                            Log.e("lean:presenter:login", "AddOwnerFailed", throwable);
                            isBusy = false;
                            return;
                        case CUSTOMER_ALREADY_BUYER:
                            // Reads the number from the account, so this path needs a selected
                            // number to be set.
                            pendingSubscription = accountRepository.isOtpValid(account.getCustomerId(), account.getSelectedPhoneNumber().getPhoneNumber())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(emailUpdatedHandler(), addOwnerErrorHandler());
                            return;
                    }
                }
                view.setLoginEnabled(false);
                view.showErrorMessage(R.string.login_error_title_credentials, R.string.login_error_desc_credentials);
                Log.e("lean:presenter:login", "AddOwnerFailed", throwable);
                isBusy = false;
            }
        };
    }

    private Consumer<? super Boolean> emailUpdatedHandler() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                // Only a true result loads details; false ends the chain and only stops loading.
                if (result) {
                    // Overwrites pendingSubscription, so onDestroy disposes whichever step of the
                    // chain is running.
                    pendingSubscription = accountRepository.loadAccountDetails(account)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(emailUpdatedSuccessHandler(), updateEmailErrorHandler());
                } else {
                    view.setLoginEnabled(false);
                    isBusy = false;
                }
            }
        };
    }

    /**
     * Loading stops first in every case. PHONE_NUMBER_NOT_VALID shows nothing; EMAIL_MISSING
     * clears the email and lets the user continue. CANVASS and SERVICE_MAINTENANCE show the info
     * dialog, and anything else shows a generic error.
     */
    private Consumer<Throwable> checkAccountErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setLoginEnabled(false);
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case PHONE_NUMBER_NOT_VALID:
                            break;
                        case EMAIL_MISSING:
                            account.setEmail(null);
                            view.setSecondaryVisible(false);
                            view.setSaveEnabled(true);
                            break;
                        case CANVASS:
                        case SERVICE_MAINTENANCE:
                            view.showInfoDialog();
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, -1);
                            break;
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
                Log.d("lean:presenter:login", "Check Account Failed");
                isBusy = false;
            }
        };
    }

    /**
     * Replaces the presenter's account with the returned one; the parameter shadows the field,
     * hence the qualified assignment. Loggable accounts go to the password flux, verified
     * registration mail triggers an OTP send, and any other case hides the secondary control.
     */
    private Consumer<AccountInfo> checkAccountSuccessHandler() {
        return new Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo account) {
                LoginPresenterImpl.this.account = account;
                view.setLoginEnabled(false);
                if (account.isLoggable()) {
                    view.openFlux(RegistrationFluxEnum.NEW_REGISTRATION, "Lean:login:loginPasswordWithMailAddress");
                } else if (account.isRegistrationMailVerified()) {
                    view.refreshScreen();
                    loginSubscription = accountRepository.checkPhoneNumberStatus(account, account.getSelectedPhoneNumber())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(otpSentHandler(), sendOtpErrorHandler());
                    view.clearPassword();
                } else {
                    view.setSecondaryVisible(false);
                }
                // Save and isBusy are released even while the OTP send started above is still
                // running.
                view.setSaveEnabled(true);
                isBusy = false;
            }
        };
    }

    /**
     * Any lookup failure, of whatever kind, sends the user to new registration with a null tag.
     */
    private Consumer<Throwable> checkAccountFallbackHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setLoginEnabled(false);
                view.openFlux(RegistrationFluxEnum.NEW_REGISTRATION, null);
                isBusy = false;

                Log.d("lean:presenter:login", "Check Account Failed", throwable);
            }
        };
    }

    /**
     * Keeps the number the user entered on the returned account before it replaces the field, so
     * the OTP send below goes to that number. Loggable accounts open the password flux; all others
     * get an OTP.
     */
    private Consumer<AccountInfo> checkMsisdnSuccessHandler() {
        return new Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo accountInfo) {
                accountInfo.setSelectedPhoneNumber(account.getSelectedPhoneNumber());
                account = accountInfo;
                view.setLoginEnabled(false);
                if (account.isLoggable()) {
                    view.openFlux(RegistrationFluxEnum.NEW_REGISTRATION, "Lean:login:loginPasswordWithMSISDN");
                } else {
                    view.refreshScreen();
                    loginSubscription = accountRepository.checkPhoneNumberStatus(account, account.getSelectedPhoneNumber())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(otpSentHandler(), sendOtpErrorHandler());
                    view.clearPassword();
                }
                view.setSaveEnabled(true);
                isBusy = false;
            }
        };
    }

    private Consumer<? super Throwable> checkFiscalCodeErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Unlike the other error handlers, this one leaves the loading state untouched.
                view.showErrorMessage(R.string.error_title_generic, -1);
                Log.e("lean:presenter:login", "CheckFiscalCodeFailed", throwable);
                isBusy = false;
            }
        };
    }

    /**
     * FC_CUSTOMER_NOT_ASSOCIATED and FC_MISSING mark the account REG_MAIL_NOT_VERIFIED and offer a
     * retry; FC_CUSTOMER_ASSOCIATED marks it LOGGABLE and opens the forgotten-password flux. Any
     * status not listed only clears isBusy.
     */
    private Consumer<FiscalCodeStatusEnum> fiscalCodeStatusHandler() {
        return new Consumer<FiscalCodeStatusEnum>() {
            @Override
            public void accept(FiscalCodeStatusEnum status) {
                switch (status) {
                    case FC_CUSTOMER_NOT_ASSOCIATED:
                    case FC_MISSING:
                        account.setAccountStatus(AccountStatusEnum.REG_MAIL_NOT_VERIFIED);
                        view.showRetryButton();
                        view.setSaveEnabled(true);
                        break;
                    case FC_CUSTOMER_ASSOCIATED:
                        account.setAccountStatus(AccountStatusEnum.LOGGABLE);
                        view.showFlux(RegistrationFluxEnum.FORGOTTEN_PASSWORD);
                        view.setSaveEnabled(true);
                        break;
                }
                isBusy = false;
            }
        };
    }

    /**
     * Save is disabled and any error text is hidden before the message is chosen. REST errors are
     * matched on their message string, not on the enum, so the constant below must match the
     * server text exactly as spelled.
     */
    private Consumer<Throwable> checkOtpErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setLoginEnabled(false);
                view.setSaveEnabled(false);
                view.hideError();

                if (throwable instanceof LeanRestException) {
                    String errorCode = ((LeanRestException) throwable).getErrorMessage();
                    switch (errorCode) {
                        case "MAX_FAILURE_THREASHOLD_REACHED":
                            view.showErrorMessage(R.string.login_error_title_otp_max, R.string.login_error_msg_otp_max);
                            view.refreshScreen();
                            // After the max-failure message a new OTP is sent in the background;
                            // its outcome is only logged, and isBusy is already clear while it
                            // runs.
                            loginSubscription = accountRepository.checkPhoneNumberStatus(account, account.getSelectedPhoneNumber())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(silentSendOtpSuccessHandler(), silentSendOtpErrorHandler());
                            break;
                        default:
                            view.showErrorMessage(R.string.login_error_title_otp, R.string.login_error_desc_otp);
                            break;
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
                Log.e("lean:presenter:login", "CheckOtpFailed", throwable);
                isBusy = false;
            }
        };
    }

    /**
     * A false result only clears isBusy. With true, a new account goes to the forgotten-password
     * flux; a loggable but disabled account gets a null field with false, and a loggable one the
     * forgotten-password flux. A verified registration mail leads to new registration. Otherwise
     * the account's email, or null if it has none, is shown with true.
     */
    private Consumer<Boolean> checkCustomerSuccessHandler() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean check) {
                if (check) {
                    view.setLoginEnabled(false);
                    if (account.isNewAccount()) {
                        view.showFlux(RegistrationFluxEnum.FORGOTTEN_PASSWORD);
                    } else {
                        String email = null;
                        if (account.isLoggable() && !account.getEnabled()) {
                            view.setFieldText(email, false);
                        } else if (account.isLoggable()) {
                            view.showFlux(RegistrationFluxEnum.FORGOTTEN_PASSWORD);
                        } else if (account.isRegistrationMailVerified()) {
                            view.showFlux(RegistrationFluxEnum.NEW_REGISTRATION);
                        } else {
                            if (account.getEmail() != null) {
                                email = account.getEmail().getEmail();
                            }
                            view.setFieldText(email, true);
                        }
                    }
                    view.setSaveEnabled(true);
                }
                isBusy = false;
            }
        };
    }

    /**
     * Non-REST errors and every REST error except OPERATION_NOT_ALLOWED show the generic message;
     * each path stops loading and clears isBusy.
     */
    private Consumer<? super Throwable> createOwnerErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (!(throwable instanceof LeanRestException)) {
                    view.setLoginEnabled(false);
                    view.showErrorMessage(R.string.error_title_generic, -1);
                    Log.e("lean:presenter:login", "CreateOwnerFailed", throwable);
                    isBusy = false;
                    return;
                }
                switch (((LeanRestException) throwable).getErrorEnum()) {
                    case OPERATION_NOT_ALLOWED:
                        view.setLoginEnabled(false);
                        view.showErrorMessage(R.string.error_title_operation_not_allowed, R.string.error_message_operation_not_allowed);
                        Log.e("lean:presenter:login", "AddOwnerFailed", throwable);
                        isBusy = false;
                        return;
                    default:
                        view.setLoginEnabled(false);
                        view.showErrorMessage(R.string.error_title_generic, -1);
                        Log.e("lean:presenter:login", "CreateOwnerFailed", throwable);
                        isBusy = false;
                        return;
                }
            }
        };
    }

    private Consumer<? super AccountInfo> createOwnerSuccessHandler() {
        return new Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo accountInfo) {
                // Only the new owner's customer id is taken from the result; the request that
                // follows reads the rest from the current account.
                account.setCustomerId(accountInfo.getCustomerId());
                // This request goes to the login handlers, which clear isBusy when it ends.
                accountRepository.fetchAccountDetails(account)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(loginSuccessHandler(), loginErrorHandler());
            }
        };
    }

    /**
     * isBusy is cleared before the message is chosen; CANVASS and SERVICE_MAINTENANCE show the
     * info dialog, and anything else shows a generic error.
     */
    private Consumer<Throwable> emailAvailabilityErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setLoginEnabled(false);
                Log.e("lean:presenter:login", "EmailCheckAvailabilityFailed", throwable);
                isBusy = false;
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case CANVASS:
                        case SERVICE_MAINTENANCE:
                            view.showInfoDialog();
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, -1);
                            break;
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
            }
        };
    }

    private Consumer<EmailModel> emailCheckSuccessHandler() {
        return new Consumer<EmailModel>() {
            @Override
            public void accept(EmailModel email) {
                view.setLoginEnabled(false);
                // The stored status is read later by loginSuccessHandler:
                // EMAIL_CUSTOMER_NOT_ASSOCIATED there shows the phone number instead of the
                // network check.
                account.getEmail().setStatus(email.getStatus());
                // EMAIL_MISSING on a loggable but disabled account only shows loading; otherwise
                // it opens new registration. A not-associated email opens number association. An
                // associated email opens the forgotten-password flux when available, and shows a
                // generic error when not.
                switch (email.getStatus()) {
                    case EMAIL_MISSING:
                        if (!account.isLoggable() || account.getEnabled()) {
                            view.showFlux(RegistrationFluxEnum.NEW_REGISTRATION);
                            view.setSaveEnabled(true);
                            break;
                        }
                        view.setLoadingVisible(true);
                        break;
                    case EMAIL_CUSTOMER_NOT_ASSOCIATED:
                        view.openFlux(RegistrationFluxEnum.NEW_NUMBER_ASSOCIATION, null);
                        view.setSaveEnabled(true);
                        break;
                    case EMAIL_CUSTOMER_ASSOCIATED:
                        if (email.isAvailable()) {
                            view.showFlux(RegistrationFluxEnum.FORGOTTEN_PASSWORD);
                            view.setSaveEnabled(true);
                            break;
                        }
                        view.setLoginEnabled(false);
                        view.showErrorMessage(R.string.error_title_generic, -1);
                        break;
                }
                isBusy = false;

            }
        };
    }

    private Consumer<? super Throwable> updateEmailErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Ends the loadAccountDetails step that emailUpdatedHandler chains.
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.setLoginEnabled(false);
                isBusy = false;
            }
        };
    }

    private Consumer<? super AccountInfo> emailUpdatedSuccessHandler() {
        return new Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo accountDetails) {
                // isOnline true shows the no-network view; false opens privacy and stops loading.
                if (accountRepository.isOnline()) {
                    view.showNoNetwork();
                } else {
                    view.openPrivacy();
                    view.setLoginEnabled(false);
                }
                isBusy = false;
            }
        };
    }

    /**
     * With notifications enabled, every error takes the same isOnline split as a success and is
     * logged as a counter failure. Otherwise REST errors map by enum: USER_LAST_CHANCE shows the
     * success message, CANVASS and SERVICE_MAINTENANCE the info dialog, and USER_LOCKED the
     * spinner. Any other REST error finishes the activity on the first error and shows loading
     * after that.
     */
    private Consumer<Throwable> loginErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setSaveEnabled(false);
                if (accountRepository.isNotificationEnabled()) {
                    if (accountRepository.isOnline()) {
                        view.showNoNetwork();
                    } else {
                        view.setLoginEnabled(false);
                        view.openPrivacy();
                    }
                    Log.e("lean:presenter:login", "Get Counter Failed", throwable);
                } else {
                    view.setLoginEnabled(false);
                    if (throwable instanceof LeanRestException) {
                        switch (((LeanRestException) throwable).getErrorEnum()) {
                            case USER_LAST_CHANCE:
                                view.showSuccessMessage();
                                break;
                            case CANVASS:
                            case SERVICE_MAINTENANCE:
                                view.showInfoDialog();
                                break;
                            case USER_LOCKED:
                                // Marking the account new makes the next showPasswordCheck take
                                // its new-account branch through checkAccountStatus.
                                account.setNewAccount(true);
                                view.showSpinner();
                                break;
                            default:
                                if (isFirstErrorAccess()) {
                                    view.finishActivity();
                                } else {
                                    view.showLoading();
                                }
                                break;
                        }
                    } else {
                        view.showErrorMessage(R.string.error_title_generic, -1);
                    }
                    Log.e("lean:presenter:login", "Login Failed", throwable);
                }
                isBusy = false;
            }
        };
    }

    private Consumer<AccountInfo> loginSuccessHandler() {
        return new Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo accountDetails) {
                // The decision uses the email status stored on this presenter's account, not the
                // returned details. Example: an account with no email gives a null status, so the
                // isOnline split runs; only EMAIL_CUSTOMER_NOT_ASSOCIATED shows the phone number
                // instead.
                CustomerEmailStatusEnum emailStatus = null;
                if (account.getEmail() != null) {
                    emailStatus = account.getEmail().getStatus();
                }
                if (emailStatus == null || !emailStatus.equals(CustomerEmailStatusEnum.EMAIL_CUSTOMER_NOT_ASSOCIATED)) {
                    if (accountRepository.isOnline()) {
                        view.showNoNetwork();
                    } else {
                        view.openPrivacy();
                        view.setLoginEnabled(false);
                    }
                } else {
                    view.setLoginEnabled(false);
                    view.setEmailText(account.getSelectedPhoneNumber().getPhoneNumber(), true);
                }
                isBusy = false;
            }
        };
    }

    private Consumer<Throwable> resetPasswordErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setLoginEnabled(false);
                view.showErrorMessage(R.string.error_title_generic, -1);
                Log.e("lean:presenter:login", "ResetPasswordFailed", throwable);
                isBusy = false;
            }
        };
    }

    /**
     * A true check chains fetchAccountDetails into the login handlers and leaves isBusy set; false
     * stops loading, shows a generic error and clears isBusy.
     */
    private Consumer<Boolean> resetPasswordHandler() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean check) {
                if (check) {
                    verifySubscription = accountRepository.fetchAccountDetails(account)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(loginSuccessHandler(), loginErrorHandler());
                } else {
                    view.setLoginEnabled(false);
                    view.showErrorMessage(R.string.error_title_generic, -1);
                    isBusy = false;
                }
            }
        };
    }

    /**
     * Re-enables the button that showForgotPasswordScreen disabled and leaves loading untouched. A
     * missing number shows the wrong-number message, and the daily and hourly limits show the
     * break screen for one day or one hour.
     */
    private Consumer<Throwable> sendOtpErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.setButtonEnabled(true);
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case PHONE_NUMBER_MISSING:
                            view.setSaveEnabled(false);
                            view.showErrorMessage(R.string.otp_wrong_number_title, R.string.otp_wrong_number_subtitle);
                            break;
                        case MAX_DAILY_THRESHOLD_REACHED:
                            view.setSaveEnabled(false);
                            view.showBreakScreen(TimeRequired.ONE_DAY);
                            break;
                        case MAX_HOURLY_THRESHOLD_REACHED:
                            view.setSaveEnabled(false);
                            view.showBreakScreen(TimeRequired.ONE_HOUR);
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, -1);
                            break;
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
                Log.e("lean:presenter:login", "Send Otp Failed", throwable);
                isBusy = false;
            }
        };
    }

    /**
     * Same error mapping as sendOtpErrorHandler, but it stops loading instead of re-enabling the
     * button, matching the entry points that started loading rather than disabling that button.
     */
    private Consumer<Throwable> sendOtpSilentErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable instanceof LeanRestException) {
                    switch (((LeanRestException) throwable).getErrorEnum()) {
                        case PHONE_NUMBER_MISSING:
                            view.setSaveEnabled(false);
                            view.showErrorMessage(R.string.otp_wrong_number_title, R.string.otp_wrong_number_subtitle);
                            break;
                        case MAX_DAILY_THRESHOLD_REACHED:
                            view.setSaveEnabled(false);
                            view.showBreakScreen(TimeRequired.ONE_DAY);
                            break;
                        case MAX_HOURLY_THRESHOLD_REACHED:
                            view.setSaveEnabled(false);
                            view.showBreakScreen(TimeRequired.ONE_HOUR);
                            break;
                        default:
                            view.showErrorMessage(R.string.error_title_generic, -1);
                            break;
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
                Log.e("lean:presenter:login", "Send Otp Failed", throwable);
                view.setLoginEnabled(false);
                isBusy = false;
            }
        };
    }

    private Consumer<Boolean> sendOtpSuccessHandler() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean otpSent) {
                // A disabled flag sends a loggable account down the loggable-but-disabled branches
                // of saveCredentials and storeSession.
                account.setEnabled(Boolean.FALSE);
                view.clearPassword();
                // The snackbar is posted 300 ms later on the calling thread's looper, so it checks
                // the view in case onDestroy ran meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.showDefaultSnackbar(-1, R.string.login_info_otpsended);
                        }
                    }
                }, 300L);
                view.setSaveEnabled(true);
                view.setLoginEnabled(false);
                isBusy = false;
            }
        };
    }

    private Consumer<? super Throwable> silentSendOtpErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Only logs; isBusy was already cleared by checkOtpErrorHandler, which started
                // this send.
                Log.i("lean:presenter:login", "SilentSendOtpFailed");
            }
        };
    }

    private Consumer<? super Boolean> silentSendOtpSuccessHandler() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean otpSent) {
                // Only logs; no view or busy state changes.
                Log.i("lean:presenter:login", "SilentSendOtpSuccess");
            }
        };
    }

    private Consumer<Boolean> otpSentHandler() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean otpSent) {
                // Ends a send started with the button disabled or with refreshScreen; it clears
                // isBusy but leaves loading as it was.
                view.setButtonEnabled(true);
                view.showTopMessage(R.string.ho, R.string.login_info_otpsended);
                isBusy = false;
            }
        };
    }

}
