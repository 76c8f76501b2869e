/*
 * Drives the sign flow against the repository with RxJava: each request runs on the io scheduler,
 * reports back on the main thread, and its success or error consumer turns the outcome into view
 * calls. A single loading flag makes requestOtp, checkOtp, resendOtp and requestOtpAgain ignore
 * calls while another of them is pending, and every consumer clears it again. The porting data
 * given in setMnpData is shared state read by the requests, and submitRequest must store a status
 * in it before checkOtp writes the code into that status. The expected order is requestOtp for the
 * configuration, submitRequest once conditions are accepted, requestOtpAgain to send the code,
 * then checkOtp.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import android.os.Handler;
import android.util.Log;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.mnp_after.MnpStatus;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.mnp_after.ServiceCodes;
import it.renriza.vodafonelean.data.source.ApiErrorEnum;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;

import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MnpSignPresenterImpl implements MnpSignPresenter {

    private MnpSignView view;
    private MnpRepository repository;
    private PortingData mnpData;
    /**
     * True while a guarded request is pending; set by the public request methods and reset by
     * every result consumer, on success or error.
     */
    private boolean loading;
    /**
     * Start time of the configuration request, read by onConfigLoaded for its log.
     */
    Long requestTime;

    public MnpSignPresenterImpl(MnpSignView view,
                                MnpRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Generic fallback for the configuration request: shows the generic error title with -1 as the
     * message and hides the loader.
     */
    private Consumer<? super Throwable> onDefaultError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showErrorMessage(R.string.error_title_generic, -1);
                view.showLoader(false);
                loading = false;
            }
        };
    }

    /**
     * requestTime must be set before this runs, as requestOtp does, because the subtraction
     * unboxes it. On success the consumer opens the conditions screen with the data's confirmed
     * flag and the loaded service codes.
     */
    private Consumer<? super ServiceCodes> onConfigLoaded() {
        Long elapsed = System.currentTimeMillis() - requestTime;
        Log.d("CAPTURE_config", Long.toString(elapsed));
        return new Consumer<ServiceCodes>() {
            @Override
            public void accept(ServiceCodes serviceCode) {
                view.showTermsConditions(mnpData.getConfirmed(), serviceCode);
                view.showLoader(false);
                loading = false;
            }
        };
    }

    /**
     * Result of an explicit resend; shows the sent notice right away and leaves the loader
     * untouched.
     */
    private Consumer<? super Boolean> onOtpSent() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                view.showTopMessage(R.string.ho, R.string.login_info_otpsended);
                loading = false;
            }
        };
    }

    /**
     * Maps a resend failure: the hourly and daily send limits each get their own message, and any
     * other failure gets the generic one. The loader is hidden in every case.
     */
    private Consumer<? super Throwable> onOtpResendError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable instanceof LeanRestException) {
                    LeanRestException err = (LeanRestException) throwable;
                    if (err.getErrorEnum().equals(ApiErrorEnum.MAX_HOURLY_THRESHOLD_REACHED)) {
                        view.showErrorMessage(R.string.do_break, R.string.max_number_otp_hour);
                    } else if (err.getErrorEnum().equals(ApiErrorEnum.MAX_DAILY_THRESHOLD_REACHED)) {
                        view.showErrorMessage(R.string.do_break, R.string.max_number_otp_day);
                    } else {
                        view.showErrorMessage(R.string.error_title_generic, -1);
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
                view.showLoader(false);
                loading = false;
            }
        };
    }

    /**
     * Same mapping for the first send, but only the hourly limit is singled out, and the loader is
     * left as it is.
     */
    private Consumer<? super Throwable> onOtpRequestError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable instanceof LeanRestException) {
                    LeanRestException errorKey = (LeanRestException) throwable;
                    if (errorKey.getErrorEnum().equals(ApiErrorEnum.MAX_HOURLY_THRESHOLD_REACHED)) {
                        view.showErrorMessage(R.string.do_break, R.string.max_number_otp);
                    } else {
                        view.showErrorMessage(R.string.error_title_generic, -1);
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
                loading = false;
            }
        };
    }

    /**
     * Clears loading at once, then after 500 ms enables saving and shows the sent notice. The
     * Handler binds to the main thread because observeOn delivers the result there.
     */
    private Consumer<? super Boolean> onOtpRequestSuccess() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                loading = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setSaveEnabled(true);
                        view.showTopMessage(R.string.ho, R.string.login_info_otpsended);
                    }
                }, 500);
            }
        };
    }

    /**
     * Hides the loader, disables saving and clears the entered code before mapping the server's
     * error code to a message.
     */
    private Consumer<? super Throwable> onCheckOtpError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showLoader(false);
                view.setSaveEnabled(false);
                view.resetOtp();
                if (throwable instanceof LeanRestException) {
                    LeanRestException err = (LeanRestException) throwable;
                    String errorId = err.getErrorCode();
                    // Codes are matched as strings, and an unknown code falls through to the
                    // generic message; for example, NOT_ENOUGH_CREDIT_ERROR shows the recharge
                    // offer instead of a plain error.
                    switch (errorId) {
                        case "LEAN_FINAL_NUMBER":
                            view.showErrorMessage(R.string.cannot_mnp_deferred_number_title, R.string.cannot_mnp_deferred_number_message);
                            break;
                        case "MNP_ALREADY_REQUIRED":
                        case "OPERATION_IN_PROGRESS":
                            view.showErrorMessage(R.string.cannot_mnp_deferred_now_title, R.string.cannot_mnp_deferred_now_message);
                            break;
                        case "NOT_ENOUGH_CREDIT_ERROR":
                            view.showNotEnoughCredit();
                            break;
                        case "PHONE_NUMBER_NOT_ACTIVE":
                            view.showErrorMessage(R.string.impossible_to_mnp_title, R.string.impossible_to_mnp_message);
                            break;
                        case "OTP_ERROR":
                            view.showErrorMessage(R.string.login_error_title_otp, R.string.login_error_desc_otp);
                            break;
                        // After too many wrong codes, a new code is sent at once and the SMS
                        // retriever is restarted, with the send's outcome going to the resend
                        // consumers. Loading is cleared below before that send completes, so
                        // another guarded request can start in the meantime.
                        case "MAX_FAILURE_THREASHOLD_REACHED": {
                            view.showErrorMessage(R.string.login_error_title_otp_max, R.string.login_error_msg_otp_max);
                            view.startSmsListener();
                            repository.sendOtp(mnpData.getSecondaryAccount(), mnpData.getPrimaryAccount())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(onOtpSent(), onOtpResendError());
                            break;
                        }
                        default:
                            view.showErrorMessage(R.string.error_title_generic, -1);
                            break;
                    }
                } else {
                    view.showErrorMessage(R.string.error_title_generic, -1);
                }
                Log.e("lean:presenter:mnp:sign", "CheckOtpFailed", throwable);
                loading = false;
            }
        };
    }

    /**
     * A successful submission opens the completion screen.
     */
    private Consumer<? super Boolean> onCheckOtpSuccess() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                view.openCompletedScreen();
                loading = false;
            }
        };
    }

    @Override
    public void setMnpData(PortingData data) {
        this.mnpData = data;
    }

    /**
     * Fills the accepted status with the current time for start, end and deadline, and for expiry
     * only when sign is true, then stores it in the porting data. It must run after setMnpData; it
     * then starts SMS listening and shows the code screen, whose readiness triggers the send.
     */
    @Override
    public void submitRequest(MnpStatus request, boolean sign) {
        request.setStartDate(new Date());
        request.setEndDate(new Date());
        request.setPortable(sign);
        if (sign) {
            request.setExpiryDate(new Date());
        }
        request.setNumber(request.getNumber());
        request.setDeadlineDate(new Date());
        mnpData.setStatus(request);
        view.startSmsListener();
        this.view.showOtpFragment();
    }

    @Override
    public void onRechargeRequested() {
        view.openRecharge();
    }

    /**
     * Loads the service configuration, not a code, and success leads to the conditions screen. A
     * call made while loading is ignored.
     */
    @Override
    public void requestOtp() {
        if (!loading) {
            loading = true;
            view.showLoader(true);
            requestTime = System.currentTimeMillis();
            repository.getConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onConfigLoaded(), onDefaultError());
        }
    }

    /**
     * Writes the entered code into the stored status's note and submits the whole porting data, so
     * it needs submitRequest to have set a status first.
     */
    @Override
    public void checkOtp(String otp) {
        if (!loading) {
            loading = true;
            view.setSaveEnabled(false);
            view.showLoader(true);
            mnpData.getStatus().setNote(otp);
            repository.submitMnpAfter(mnpData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onCheckOtpSuccess(), onCheckOtpError());
        }
    }

    /**
     * Restarts SMS listening, then requests a new code for the data's secondary and primary
     * accounts.
     */
    @Override
    public void resendOtp() {
        if (!loading) {
            loading = true;
            view.startSmsListener();
            repository.sendOtp(mnpData.getSecondaryAccount(), mnpData.getPrimaryAccount())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onOtpSent(), onOtpResendError());
        }
    }

    /**
     * Sends the code once the code screen is ready. It differs from resendOtp in its consumers,
     * which delay the notice and enable saving, and in not restarting the SMS listener.
     */
    @Override
    public void requestOtpAgain() {
        if (!loading) {
            loading = true;
            repository.sendOtp(mnpData.getSecondaryAccount(), mnpData.getPrimaryAccount())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onOtpRequestSuccess(), onOtpRequestError());
        }
    }
}
