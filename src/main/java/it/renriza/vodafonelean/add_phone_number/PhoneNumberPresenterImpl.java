/*
 * Drives the add-number flow. A number from the landing screen triggers an OTP request, the OTP
 * screen can ask for it again, and submitPhoneNumber creates the account entry and leads to the
 * review screen. Every request runs on the RxJava io scheduler, and its result is delivered on the
 * Android main thread to a handler built by one of the private factory methods; the handler then
 * updates the view. The processing flag guards all three request-starting methods: each returns
 * early while it is true, sets it, and the handler that finishes the request clears it. The
 * phoneNumber and otpId fields carry state between steps: onPhoneNumberChanged stores the number,
 * the OTP success handlers store the returned id, and submitPhoneNumber sends both.
 */
package it.renriza.vodafonelean.add_phone_number;

import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.AccountLabel;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.login.ui.TimeRequired;

public class PhoneNumberPresenterImpl implements PhoneNumberPresenter {


    /**
     * Holds only the value accepted by onOtpChanged; checkOtpSuccessHandler reads it back for the
     * review screen.
     */
    private PhoneAccount account;
    private PhoneNumberView view;
    private CustomerDataSource accountDataSource;
    private String phoneNumber;
    /**
     * Id delivered by fetchCustomerId to either OTP success handler. It stays null until one of
     * them runs and is passed as is to createAccount and registerAccount.
     */
    private Long otpId;
    /**
     * Read and written on the main thread by the entry methods and by the handlers, which observe
     * on AndroidSchedulers.mainThread().
     */
    private boolean processing = false;


    public PhoneNumberPresenterImpl(CustomerDataSource dataSource, PhoneNumberView view)
    {
        this.accountDataSource = dataSource;
        this.view = view;
        this.view.onResult(this);
        account = new PhoneAccount.PhoneAccountBuilder().build();
    }

    /**
     * Error path for createAccount and registerAccount. On CUSTOMER_ALREADY_BUYER it chains
     * registerAccount with the same otpId and phoneNumber and these same handlers, then returns
     * without clearing processing, so the guard stays set until that second request ends. Any
     * other error shows the generic message, logs and releases the guard.
     */
    private Consumer<Throwable> checkOtpErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showLoader(false);

                if(throwable instanceof LeanRestException) {
                    LeanRestException leanException = (LeanRestException) throwable;
                    switch (leanException.getErrorEnum()) {


                        case CUSTOMER_ALREADY_BUYER:
                            // the customer is already a buyer: register the number on the current account instead
                            accountDataSource.registerAccount(otpId,phoneNumber,accountDataSource.getCurrentAccount())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(checkOtpSuccessHandler(), checkOtpErrorHandler());
                            return;
                    }
                }
                // Reached by any throwable other than a LeanRestException and by any other
                // LeanRestException code. -1 fills the second slot, which elsewhere takes a
                // subtitle string resource.
                view.showErrorMessage(R.string.error_title_generic,-1);
                Log.e("lean:presenter:number","onCheckOtpAndAddOwnerFailed",throwable);
                processing = false;

            }
        };
    }

    /**
     * Success path for account creation. The returned AccountInfo is ignored, and the review
     * screen gets the number held in account, which onOtpChanged sets.
     */
    private Consumer<AccountInfo> checkOtpSuccessHandler() {
        return new Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo accountInfo) {
                view.showLoader(false);
                view.showPhoneNumberReview(account.getPhoneNumber());
                processing = false;

            }
        };
    }

    /**
     * Completes the request from onPhoneNumberChanged. It moves to the OTP screen and posts the
     * sent-OTP snackbar 300 ms later on the current thread's Looper, which is the main thread
     * here, so the snackbar appears after the screen change. It then stores the id and releases
     * the guard.
     */
    private Consumer<Long> resendOtpSuccessHandler() {
        return new Consumer<Long>() {
            @Override
            public void accept(Long otpId) {
                view.showLoader(false);
                view.showOtpScreen();

                new Handler().postDelayed( () -> showOtpSentMessage(), 300);

                // Qualified with the outer class because the parameter of the same name shadows
                // the field.
                PhoneNumberPresenterImpl.this.otpId = otpId;
                processing = false;
            }

            private void showOtpSentMessage() {
                view.showDefaultSnackbar(-1, R.string.login_info_otpsended);
            }
        };
    }

    /**
     * Completes the request from resendOtpCode. It stays on the current screen, turns back on the
     * OTP input that resendOtpCode disabled, and shows the snackbar at once.
     */
    private Consumer<Long> sendOtpSuccessHandler() {
        return new Consumer<Long>() {
            @Override
            public void accept(Long otpId) {
                view.showLoader(false);
                view.setOtpInputEnabled(true);
                view.showDefaultSnackbar(-1, R.string.login_info_otpsended);
                PhoneNumberPresenterImpl.this.otpId = otpId;
                processing = false;
            }
        };
    }

    /**
     * Shared error path for both OTP requests. Every LeanRestException code disables save. The
     * hourly and daily limits show a break screen with the matching wait, a missing number gets
     * its own title and subtitle, and other codes fall back to the generic error. In all cases the
     * loader is then hidden, OTP input re-enabled and the guard released.
     */
    private Consumer<Throwable> sendOtpErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                if(throwable instanceof LeanRestException) {
                    LeanRestException leanException = (LeanRestException) throwable;

                    switch(leanException.getErrorEnum())
                    {
                        case MAX_HOURLY_THRESHOLD_REACHED:
                            view.setSaveEnabled(false);
                            view.showBreakScreen(TimeRequired.ONE_HOUR);
                            break;
                        case MAX_DAILY_THRESHOLD_REACHED:
                            view.setSaveEnabled(false);
                            view.showBreakScreen(TimeRequired.ONE_DAY);
                            break;
                        case PHONE_NUMBER_MISSING:
                            view.setSaveEnabled(false);
                            view.showErrorMessage(R.string.otp_wrong_number_title, R.string.otp_wrong_number_subtitle);
                            break;
                        default:
                            view.setSaveEnabled(false);
                            view.showErrorMessage(R.string.error_title_generic,-1);
                    }



                }
                else
                {
                    view.showErrorMessage(R.string.error_title_generic,-1);
                }

                view.showLoader(false);
                view.setOtpInputEnabled(true);
                Log.e("lean:presenter:number","onSendOtpFailed",throwable);
                processing = false;
            }
        };
    }


    /**
     * Nothing loads on its own, and no request is kept to be disposed: the screens drive each step.
     */
    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Sends the stored otpId and phoneNumber together with the current account and a label built
     * from category. The result goes to the check-OTP handlers, which may continue through
     * registerAccount.
     */
    @Override
    public void submitPhoneNumber(String category) {
        if(processing)
            return;

        //performs phone number transition from add to number review steps
        processing = true;
        view.showLoader(true);
        view.setSaveEnabled(false);


        accountDataSource.createAccount(otpId, phoneNumber, accountDataSource.getCurrentAccount(), new AccountLabel(category))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkOtpSuccessHandler(), checkOtpErrorHandler());

    }


    @Override
    public void onBackRequested() {
        view.handleBack();
    }


    @Override
    public void resendOtpCode() {
        // Asks for a new code for the phoneNumber saved by onPhoneNumberChanged, so that method
        // must have run first.
        if(processing)
            return;

        processing = true;
        view.showLoader(true);
        // Input stays disabled while the request runs; both OTP handlers used here turn it back
        // on.
        view.setOtpInputEnabled(false);
        view.requestSmsConsent();

        accountDataSource.fetchCustomerId(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendOtpSuccessHandler(), sendOtpErrorHandler());
    }

    @Override
    public void submitOtp() {
        // Only asks the view to open the dashboard; no request is made.
        view.openDashboard();
    }

    @Override
    public void onOtpChanged(String otp) {
        // Only a value passing PhoneAccount.isValidPhoneNumber enables next and is written to
        // account. An invalid value leaves the previously stored one in place.
        if(PhoneAccount.isValidPhoneNumber(otp))
        {
            view.setNextButtonEnabled(true);
            account.setPhoneNumber(otp);
        }
        else
        {
            view.setNextButtonEnabled(false);
        }
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber)
    {
        // While another request is in flight the call is dropped entirely, so the new number is
        // not stored either.
        if(processing)
            return;

        processing = true;
        view.showLoader(true);
        // Stored before the request so that resendOtpCode and submitPhoneNumber later send this
        // same number.
        this.phoneNumber = phoneNumber;
        view.requestSmsConsent();
        //send otp to given phone number
        //show result of send otp

        accountDataSource.fetchCustomerId(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resendOtpSuccessHandler(), sendOtpErrorHandler());


    }
}
