/*
 * Runs the SIM activation flow. It reads a scanned or typed ICCID, loads the activation record
 * from the repository, and moves the view through numbered steps. It also handles number porting
 * (MNP), the customer check and creation, the document upload, OTP and SPID login, and the final
 * submit. Every remote call subscribes on the io scheduler and delivers on the Android main thread
 * to a private handler, which updates shared fields and then calls the view. The fields shared
 * across calls are `activation`, which must be loaded before any MNP, package or details method
 * runs; the `busy` guard against overlapping loads; and `progressStack`, which onBack unwinds.
 * Off-shelf progress is also saved to SharedPreferences as Gson JSON.
 */
package it.renriza.vodafonelean.sim_activation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.Iccid;
import it.renriza.vodafonelean.data.sim_activation.MnpModel;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.sim_activation.OtsTypologyEnum;
import it.renriza.vodafonelean.data.sim_activation.RequestBodyParts;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.sim_activation.SimActivationProgressEnum;
import it.renriza.vodafonelean.data.sim_activation.SimTypeEnum;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.account.dto.request.AddressInfoDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.CustomerDataDTO;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.AddressInfoListDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CreateCustomerRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.GetSpidUserRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SendActivationOtpDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetAutorechargeConsentRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.VerifyCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckCodTransValidityDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEmailResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CreateCustomerResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.SubmitResponseDTO;
import it.renriza.vodafonelean.sim_activation.model.ActivationCodes;
import it.renriza.vodafonelean.sim_activation.model.CustomerFormData;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.TextUtils2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SimActivationPresenterImpl implements SimActivationPresenter {

    /**
     * Single output channel; because every subscription observes on the main thread, all calls to
     * it happen on that thread.
     */
    private SimActivationView view;
    /**
     * Current activation record, replaced by onSimDataLoaded, onActivationUpdated and
     * onConfirmedActivationUpdated. It is null until one of them runs, and the MNP, package and
     * details methods dereference it without a check.
     */
    private SimActivationData activation;
    private ActivationRepository repository;
    /**
     * Read only by updateExpirationState; a null date disables the form.
     */
    Date expirationDate;
    /**
     * Last choice from selectDocumentIdType; it is handed to showDocumentChoice when the ID number
     * is entered.
     */
    private DocumentIdTypeEnum documentIdType;
    /**
     * Step history: each forward move pushes the view's current step before calling showStep, and
     * onBack pops one entry.
     */
    Stack<Integer> progressStack = new Stack<>();
    /**
     * Holds the subscription from updateMnpInfo, createActivation or getSimData; each assignment
     * replaces the previous reference.
     */
    private Disposable disposable;
    /**
     * Re-entry guard. getSimData, getSimDataWithOffShelfCheck, confirmActivation and
     * setAutorechargeConsent do nothing while it is true, and their success or error handlers set
     * it back to false.
     */
    private boolean busy = false;
    /**
     * Last Iccid built from a barcode by getSimData or createActivation.
     */
    private Iccid activationRequest;
    private CustomerDataSource remoteSource;
    /**
     * Number given to setMnpPhoneNumber; onOperatorConfirmed later compares it with the
     * repository's auth token.
     */
    private String phoneNumber;

    /**
     * Only stores its collaborators, so `activation` stays null until the first SIM data load
     * succeeds.
     */
    public SimActivationPresenterImpl(SimActivationView view, ActivationRepository repository, CustomerDataSource remoteSource) {
        this.view = view;
        this.repository = repository;
        this.remoteSource = remoteSource;
    }

    /**
     * Error path for both updateMnpInfo and verifyMnpCode: shows the generic error, logs the
     * throwable under the presenter tag, then hides progress.
     */
    private void onUpdateMnpInfoFailed(Throwable e) {
        view.showMessageRes(R.string.error_title_generic, -1);
        CrashlyticsLoggerKt.logExceptionWithTag("presenter:simactivation", "onUpdateMnpInfoFailed", e);
        view.showProgress(false);
    }

    /**
     * The emitted Boolean is not inspected; any successful emission ends in the empty state.
     */
    private void onMnpInfoUpdated(Boolean updated) {
        this.busy = false;
        this.view.showProgress(false);
        this.view.showEmptyState();
    }

    /**
     * Success path of confirmActivation. It first replaces `activation` with the returned copy, so
     * the dialog's donor operator and iccid come from the server response, not the local state.
     */
    private void onActivationUpdated(SimActivationData activationData) {
        this.activation = activationData;
        busy = false;
        view.showProgress(false);
        view.showDialogError(activation.getMnp().getDonorOperator(), R.string.confirm_phonenumber_title, activation.getMnp().getIccid());
    }

    /**
     * The response body is ignored; this only reverses the button enabling done in
     * resendActivationOtp.
     */
    private void onOtpResent(BaseResponseDTO response) {
        view.setButtonEnabled(false);
    }

    @SuppressLint("CheckResult")
    private void checkEmail(CustomerFormData customer, CheckEndUserByFiscalcodeResponseDTO endUser) {
        view.showProgress(true);
        repository.verifyEmail(customer.getEmail(), null, customer.getFiscalCode(), customer.getName(), customer.getSurname())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emailResponse -> onEmailChecked(endUser, customer, emailResponse), e -> onEmailCheckFailed(e));
    }

    /**
     * Like the success path, it disables the button again, and it also shows the generic error.
     */
    private void onOtpResendFailed(Throwable e) {
        view.setButtonEnabled(false);
        view.showMessageRes(R.string.error_title_generic, -1);
    }

    /**
     * Sends the MNP model as it now stands in `activation`, so callers must have finished editing
     * that model before calling.
     */
    private void updateMnpInfo() {
        view.showProgress(true);
        disposable = repository.submitMnp(activation.getMnp())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateMnpInfoSuccessHandler(), updateMnpInfoErrorHandler());
    }

    /**
     * The form is enabled only when a document type is set; selecting null disables it.
     */
    private void updateDocumentTypeState() {
        if (documentIdType != null)
            view.setFormEnabled(true);
        else
            view.setFormEnabled(false);
    }

    /**
     * A failed consent is not reported. Like the success handler, it clears `busy` before calling
     * getSimData, because getSimData would return at once while `busy` is still true.
     */
    private void onAutorechargeConsentFailed(String barcode, Throwable throwable) {
        busy = false;
        view.showProgress(false);
        getSimData(barcode);
    }

    /**
     * Shared failure for the first OTP send; it clears `busy` and progress so the user can try
     * again.
     */
    private void onOtpSendFailed(Throwable throwable) {
        this.busy = false;
        this.view.showProgress(false);
        this.view.showMessageRes(R.string.error_title_generic, -1);
    }

    @SuppressLint("CheckResult")
    private void createCustomer(CustomerFormData customer, CheckEndUserByFiscalcodeResponseDTO endUser) {
        repository.createCustomer(buildCreateCustomerRequest(customer, customer.getEmail()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(created -> onCustomerCreated(customer, endUser, created), e -> onCustomerCreateFailed(e));
    }

    /**
     * Three outcomes. A null response or a status that is not OK gives the generic error.
     * isCanActive explicitly FALSE shows "not activable". A null or TRUE value goes on to the
     * email check with progress still shown, so isCanActive null behaves like TRUE.
     */
    private void onCustomerChecked(CustomerFormData customer, CheckEndUserByFiscalcodeResponseDTO endUser) {
        if (endUser != null && endUser.getOperationStatus().isOk()) {
            if (endUser.isCanActive() != null && !endUser.isCanActive()) {
                view.showProgress(false);
                view.showCustomerNotActivable();
            } else {
                checkEmail(customer, endUser);
            }
        } else {
            view.showProgress(false);
            view.showMessageRes(R.string.error_title_generic, -1);
        }
    }

    /**
     * The form is enabled only when a date has been chosen.
     */
    private void updateExpirationState() {
        if (expirationDate != null)
            view.setFormEnabled(true);
        else
            view.setFormEnabled(false);
    }

    /**
     * Missing data is checked first, so a response that has missing data and also a
     * CUSTOMER_NOT_FOUND code counts as REAL_USER. When data is not missing, getErrorCode must not
     * be null, because equals is called on it. Any other code, including an empty one, gives
     * OLD_CUSTOMER.
     */
    private CustomerTypeByFiscalCodeEnum resolveCustomerType(CheckEndUserByFiscalcodeResponseDTO customerData) {
        if (customerData.isMissingData()) {
            return CustomerTypeByFiscalCodeEnum.REAL_USER;
        } else if (customerData.getOperationStatus().getErrorCode().equals("CUSTOMER_NOT_FOUND") || customerData.getOperationStatus().getErrorCode().equals("CUSTOMER_STATE_TEMPORARY")) {
            return CustomerTypeByFiscalCodeEnum.NEW_CUSTOMER;
        } else {
            return CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER;
        }
    }

    /**
     * Hides the progress left on by the customer check and shows the generic error.
     */
    private void onCustomerCheckFailed(Throwable e) {
        view.showProgress(false);
        view.showMessageRes(R.string.error_title_generic, -1);
    }

    /**
     * A failed validity call leads to the same screen as a NOT valid code: the operator list.
     */
    private void onCodTransCheckFailed(Throwable e) {
        view.showOperatorList();
    }

    /**
     * Final stage of the document upload; the button disabled here was enabled in
     * uploadSimFrontImage.
     */
    private void onDocumentsStored(BaseResponseDTO data) {
        view.setButtonEnabled(false);
        view.showPhoneSelection();
    }

    /**
     * The two error codes are mirrored in onEmailCheckFailed, so the same email errors appear
     * whether the server reports them in the body or as a LeanRestException.
     */
    private void onEmailChecked(CheckEndUserByFiscalcodeResponseDTO endUser, CustomerFormData customer,
            CheckEmailResponseDTO emailResponse) {
        if (emailResponse.getOperationStatus().isOk()) {
            // Example: customerId "C1" with missingData false shows the ready customer at once;
            // customerId null, or missingData true, creates the customer first.
            if (endUser.getCustomerId() != null && !endUser.isMissingData()) {
                view.showProgress(false);
                view.showCustomerReady(customer, endUser.getCustomerId(), resolveCustomerType(endUser));
            } else {
                createCustomer(customer, endUser);
            }
        } else if (emailResponse.getOperationStatus().getErrorCode().equals("002")) {
            view.showProgress(false);
            view.showEmailError(Boolean.TRUE);
        } else if (emailResponse.getOperationStatus().getErrorCode().equals("102")) {
            view.showProgress(false);
            view.showEmailError(Boolean.FALSE);
        } else {
            view.showProgress(false);
            view.showMessageRes(R.string.error_title_generic, -1);
        }
    }

    /**
     * Same UI as onImageUploadFailed, so the user cannot tell which of the two stages failed.
     */
    private void onDocumentsStoreFailed(Throwable e) {
        view.setButtonEnabled(false);
        view.showUploadError();
    }

    /**
     * Only a LeanRestException carries a code; any other throwable, or an unmatched code, gets the
     * generic error.
     */
    private void onEmailCheckFailed(Throwable e) {
        if (e instanceof LeanRestException) {
            String errorCode = ((LeanRestException) e).getErrorCode();
            if (errorCode.equals("002")) {
                view.showProgress(false);
                view.showEmailError(Boolean.TRUE);
            } else if (errorCode.equals("102")) {
                view.showProgress(false);
                view.showEmailError(Boolean.FALSE);
            } else {
                view.showProgress(false);
                view.showMessageRes(R.string.error_title_generic, -1);
            }
        } else {
            view.showProgress(false);
            view.showMessageRes(R.string.error_title_generic, -1);
        }
    }

    @SuppressLint("CheckResult")
    private void onImageUploaded(final Long documentIdType, BaseResponseDTO data) {
        repository.storeDocuments(documentIdType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data2 -> onDocumentsStored(data2), error -> onDocumentsStoreFailed(error));
    }

    /**
     * Routes on where the activation happens. A null response or a status that is not OK leaves
     * the view untouched, with no message and no progress change. In every branch, isCanActive
     * false blocks the activation, and otherwise the customer type is shown before any further
     * screen.
     */
    private void onEndUserChecked(ActivationWhereEnum activationWhere, CheckEndUserByFiscalcodeResponseDTO data) {
        if (data != null && data.getOperationStatus().isOk()) {

            if (activationWhere == ActivationWhereEnum.APP) {
                if (data != null && data.getOperationStatus().isOk()) {
                    if (!data.isCanActive()) {
                        view.showActivationAllowed(false);
                    } else {
                        view.showCustomerType(data.getCustomerId(), resolveCustomerType(data));

                        // APP example: customerId "C1" with codTrans "VALID" shows success;
                        // "NOT_VALID" shows the terms; "VALID" without a customer id, or any other
                        // status, shows only the customer type.
                        if ((data.getCustomerId() != null && data.getCodTransStatus().equals("VALID"))) {
                            view.showSuccess();
                        } else if (data.getCodTransStatus().equals("NOT_VALID")) {
                            view.showTerms();
                        }
                    }
                }

            }

            else if (activationWhere == ActivationWhereEnum.KIOSK) {
                if (data != null && data.getOperationStatus().isOk()) {
                    if (!data.isCanActive()) {
                        view.showActivationAllowed(false);
                    } else {
                        view.showCustomerType(data.getCustomerId(), resolveCustomerType(data));
                        // KIOSK example: customerId null, missingData false and code
                        // "CUSTOMER_NOT_FOUND" opens the cancel dialog; the same with another code
                        // shows only the customer type. Missing data always opens the dialog. A
                        // present id with complete data shows the terms.
                        if (data.isMissingData() || data.getCustomerId() == null) {
                            if (data.getOperationStatus().getErrorCode().equals("CUSTOMER_NOT_FOUND") || data.isMissingData() || data.getOperationStatus().getErrorCode().equals("CUSTOMER_STATE_TEMPORARY")) {
                                view.showCancelDialog();
                            }
                        } else {
                            view.showTerms();
                        }
                    }
                }
            }

            else {
                // Every other location follows the same rules as KIOSK.
                if (data != null && data.getOperationStatus().isOk()) {
                    if (!data.isCanActive()) {
                        view.showActivationAllowed(false);
                    } else {
                        view.showCustomerType(data.getCustomerId(), resolveCustomerType(data));
                        if (data.isMissingData() || data.getCustomerId() == null) {
                            if (data.getOperationStatus().getErrorCode().equals("CUSTOMER_NOT_FOUND") || data.isMissingData() || data.getOperationStatus().getErrorCode().equals("CUSTOMER_STATE_TEMPORARY")) {
                                view.showCancelDialog();
                            }
                        } else {
                            view.showTerms();
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the upload chain before storeDocuments, with the same UI as a store failure.
     */
    private void onImageUploadFailed(Throwable e) {
        view.setButtonEnabled(false);
        view.showUploadError();
    }

    /**
     * No progress to hide here, since checkEndUserByFiscalCode never turns it on.
     */
    private void onEndUserCheckFailed(Throwable e) {
        view.showMessageRes(R.string.error_title_generic, -1);
    }

    /**
     * One error mapping shared by getSimData, createActivation, confirmActivation and the
     * confirmed-activation update, so all of them show the same code-specific messages.
     */
    private Consumer<Throwable> simDataErrorHandler() {
        return throwable -> onGetSimDataFailed(throwable);
    }

    /**
     * The flag is true from createActivation (the off-shelf path) and false from getSimData;
     * onSimDataLoaded uses it to pick the first branch.
     */
    private Consumer<SimActivationData> simDataHandler(final boolean offShelfCheck) {
        return data -> onSimDataLoaded(offShelfCheck, data);
    }

    /**
     * Builds a text/plain body; used for the thumbnail flag of the upload.
     */
    private RequestBody createTextBody(final String txt) {
        return RequestBody.create(MediaType.parse("text/plain"), txt);
    }

    /**
     * The customer id comes from the create response, while the customer type is still resolved
     * from the original end-user check.
     */
    private void onCustomerCreated(CustomerFormData customer, CheckEndUserByFiscalcodeResponseDTO endUser,
            CreateCustomerResponseDTO created) {
        if (created != null && created.getOperationStatus().isOk()) {
            view.showProgress(false);
            view.showCustomerReady(customer, created.getCustomerId(), resolveCustomerType(endUser));
        } else {
            view.showProgress(false);
            view.showMessageRes(R.string.error_title_generic, -1);
        }
    }

    private Consumer<? super Throwable> updateMnpInfoErrorHandler() {
        return throwable -> onUpdateMnpInfoFailed(throwable);
    }

    /**
     * The Pair is untyped: first is cast to String and second to Long, so any other element type
     * throws ClassCastException inside the subscriber.
     */
    private void onPackageFetched(Pair phonePair) {
        busy = false;
        view.showProgress(false);
        view.showAddress(activation.getSchedule().getIccid().getIccid(), (String) phonePair.first, (Long) phonePair.second);
    }

    private void onCustomerCreateFailed(Throwable e) {
        view.showProgress(false);
        view.showMessageRes(R.string.error_title_generic, -1);
    }

    private Consumer<? super Boolean> updateMnpInfoSuccessHandler() {
        return updated -> onMnpInfoUpdated(updated);
    }

    /**
     * Builds the creation payload from the form. The birth date is re-formatted, the gender is
     * upper-cased, and three addresses are added in order: residence, domiciliary, birth.
     */
    private CreateCustomerRequestDTO buildCreateCustomerRequest(CustomerFormData customer, String email) {
        List<AddressInfoDTO> addresses = new ArrayList<>();
        CreateCustomerRequestDTO request = new CreateCustomerRequestDTO();
        request.setChannel("APP");
        Date birthDate;
        try {
            // Reads dd/MM/yyyy with the Italian locale, which formatDate writes back as
            // yyyy-MM-dd; "05/03/1990" becomes "1990-03-05". SimpleDateFormat is lenient by
            // default, so "31/02/1990" rolls over into March instead of failing. Unparseable text
            // is rethrown as RuntimeException.
            birthDate = customer.getBirthDate() != null ? new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).parse(customer.getBirthDate()) : null;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        CustomerDataDTO.Builder builder = new CustomerDataDTO.Builder().birthDate(TextFormatUtils.formatDate(birthDate, "yyyy-MM-dd"))
                .emailVerified(Boolean.FALSE).email(email).fiscalCode(customer.getFiscalCode());
        String gender = customer.getGender();
        // A null gender throws NullPointerException here; "m" is sent as "M".
        Objects.requireNonNull(gender);
        request.setCustomerData(builder.gender(gender.toUpperCase()).name(customer.getName()).surname(customer.getSurname())
                .nationality("Italia").build());
        AddressInfoListDTO addressList = new AddressInfoListDTO();
        // Residence and domiciliary addresses are built from the same form fields and differ only
        // in their type.
        addresses.add(new AddressInfoDTO.Builder().city(customer.getCity()).address(customer.getAddress()).country("Italia").province(customer.getProvince())
                .zipCode(customer.getZipCode()).streetNum(customer.getStreetNumber()).addressType(AddressInfoDTO.AddressInfoType.RESIDENCE).build());
        addresses.add(new AddressInfoDTO.Builder().city(customer.getCity()).address(customer.getAddress()).country("Italia").province(customer.getProvince())
                .zipCode(customer.getZipCode()).streetNum(customer.getStreetNumber()).addressType(AddressInfoDTO.AddressInfoType.DOMICILIARY).build());
        // Birth place: the given country when born abroad, Italy otherwise
        addresses.add(Boolean.TRUE.equals(customer.isBornAbroad())
                ? new AddressInfoDTO.Builder().address(null).addressType(AddressInfoDTO.AddressInfoType.BIRTH)
                .country(customer.getBirthCountry()).city(customer.getBirthCity()).province(customer.getBirthProvince()).build()
                : new AddressInfoDTO.Builder().address(null).addressType(AddressInfoDTO.AddressInfoType.BIRTH)
                .country("Italia").city(customer.getBirthCity()).province(customer.getBirthProvince()).build());
        addressList.setAddressInfo(addresses);
        request.setAddressInfoListDTO(addressList);
        return request;
    }

    /**
     * A failed lookup still shows the address screen, only without a phone number or id, the same
     * as a SIM that is not a package.
     */
    private void onPackageFetchFailed(Throwable throwable) {
        busy = false;
        view.showProgress(false);
        view.showAddress(activation.getSchedule().getIccid().getIccid(), null, null);
    }

    /**
     * The response is passed on as it is; its operation status is not checked here.
     */
    private void onSubmitted(SubmitResponseDTO data) {
        view.showSubmitResult(data);
        view.showProgress(false);
    }

    /**
     * Error and success handlers for the consent both end by reloading the SIM data for the same
     * barcode.
     */
    private Consumer<? super Throwable> autorechargeConsentErrorHandler(final String barcode) {
        return throwable -> onAutorechargeConsentFailed(barcode, throwable);
    }

    private Consumer<? super BaseResponseDTO> autorechargeConsentSuccessHandler(final String barcode) {
        return new Consumer<BaseResponseDTO>() {
            @Override
            public void accept(BaseResponseDTO baseResponseDTO) {
                busy = false;
                view.showProgress(false);
                getSimData(barcode);
            }
        };
    }

    /**
     * A null response or a status that is not OK shows nothing. "VALID" opens the document screen,
     * and any other status opens the operator list.
     */
    private void onCodTransChecked(CheckCodTransValidityDTO data) {
        if (data != null && data.getOperationStatus().isOk()) {
            if (data.getCodTransStatus().equals("VALID")) {
                view.showDocumentScreen();
            } else {
                view.showOperatorList();
            }
        }
    }

    /**
     * Hides the progress shown by submit and shows the generic error.
     */
    private void onSubmitFailed(Throwable e) {
        view.showProgress(false);
        view.showMessageRes(R.string.error_title_generic, -1);
    }

    private Consumer<? super Throwable> otpErrorHandler() {
        return throwable -> onOtpSendFailed(throwable);
    }

    /**
     * A sent OTP moves the flow to the SPID login; `busy` is cleared here although
     * sendActivationOtp never sets it.
     */
    private Consumer<? super BaseResponseDTO> otpSuccessHandler() {
        return new Consumer<BaseResponseDTO>() {
            @Override
            public void accept(BaseResponseDTO baseResponseDTO) {
                busy = false;
                view.showProgress(false);
                view.showSpidLogin();
            }
        };
    }

    /**
     * Shows the SPID user, then its conversion into document details.
     */
    private void onSpidUserLoaded(GetSpidUserResponseDTO spidUserDTO) {
        view.showSpidUser(spidUserDTO);
        view.showDocumentDetails(spidUserDTO.toSpidUserDataModel());
    }

    /**
     * Only a LeanRestException produces a dialog: DOCUMENT_EXPIRED maps to EXPIRED_DOCUMENT,
     * DOCUMENT_NOT_ALLOWED to WRONG_DOCUMENT_TYPE, and any other code to GENERIC. Any other
     * throwable is silently dropped.
     */
    private void onSpidError(Throwable throwable) {
        if (throwable instanceof LeanRestException) {
            String errCode = ((LeanRestException) throwable).getErrorCode();
            switch (errCode) {
                case ("DOCUMENT_EXPIRED"):
                    view.showDialogError(SpidErrorTypeEnum.EXPIRED_DOCUMENT);
                    break;
                case ("DOCUMENT_NOT_ALLOWED"):
                    view.showDialogError(SpidErrorTypeEnum.WRONG_DOCUMENT_TYPE);
                    break;
                default: {
                    view.showDialogError(SpidErrorTypeEnum.GENERIC);
                }
            }
        }
    }

    /**
     * Progress and `busy` are cleared before the message is chosen, so the user can retry at once.
     * The case labels are compared verbatim with the exception's code, so their exact spelling
     * decides which message appears.
     */
    private void onGetSimDataFailed(final Throwable e) {
        this.view.showProgress(false);
        this.busy = false;
        if (e instanceof LeanRestException) {
            final String message = ((LeanRestException) e).getErrorCode();
            switch (message) {
                case "MNP_NOT_FOUND":
                    view.showMessageRes(R.string.ops_error, R.string.activation_error_msg_mnp_notfound);
                    break;
                case "ICCID_NOT_DEFINED":
                    view.showMessageRes(R.string.ops_error, R.string.activation_error_msg_iccid_notdefined);
                    break;
                case "ICCID_NOT_VALID":
                    view.showMessageRes(R.string.ops_error, R.string.activation_error_msg_iccid_notvalid);
                    break;
                // The snackbar's action button sends the user to the login screen.
                case "WRONG_SIM_STAUS-1":
                    view.showSnackbar(
                            R.string.activation_error_msg_sim_already_active_title,
                            R.string.activation_error_msg_sim_already_active,
                            R.string.login,
                            new MessageSnackbar.ActionListener() {
                                @Override
                                public void onActionClick(MessageSnackbar messageSnackbar) {
                                    view.showLoginRedirect();
                                }
                            }
                    );
                    break;
                case "WRONG_SIM_STAUS-7":
                    view.showMessageRes(R.string.activation_error_msg_sim_preactive_title, R.string.activation_error_msg_sim_preactive);
                    break;
                case "SIM_NOT_AVAILABLE":
                    view.showMessageRes(R.string.activation_error_msg_sim_notavailable_title, R.string.activation_error_msg_sim_notavailable);
                    break;
                case "MASTER_DEALER_ID_NOT_DEFINED":
                    view.showMessageRes(R.string.ops_error, R.string.activation_error_msg_master_notdefined);
                    break;
                // Unknown codes get the generic message.
                default:
                    view.showMessageRes(R.string.error_title_generic, -1);
                    view.showProgress(false);

                    break;
            }
        } else {
            view.showMessageRes(R.string.error_title_generic, -1);
        }

        // Logged on every path, including failures that are not LeanRestException.
        Log.e("presenter:simactivation", "onGetSimDataFailed", e);
    }

    @SuppressLint("CheckResult")
    private void onSimDataLoaded(final boolean offShelfCheck, SimActivationData data) {
        activation = data;

        // The order of checks matters. Off-shelf (the isOts flag, which the data layer keeps in
        // active) comes first (only when requested), then an
        // already active SIM, then a confirmed one; anything else shows the empty state.
        if (data.isActive() && offShelfCheck) {
            busy = false;
            view.showOffShelfData(data);
        } else if (activation.isActive()) {
            busy = false;

            // A document type id of exactly 2 only hides the loader; null or any other value shows
            // the activation error.
            if (data.getDocumentTypeId() != null && data.getDocumentTypeId().intValue() == 2) {
                view.hideLoader();
            }
            else {
                view.showActivationError();
            }

        } else if (activation.getConfirmed() != null && activation.getConfirmed()) {
            // A confirmed record is sent back through updateActivation. `busy` stays true and
            // progress stays on until onConfirmedActivationUpdated, or the shared error handler,
            // finishes.
            repository.updateActivation(activation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data2 -> onConfirmedActivationUpdated(data2), simDataErrorHandler());
        } else {
            busy = false;
            view.showProgress(false);
            view.showEmptyState();
        }
    }

    /**
     * Replaces `activation` with the updated copy and then shows the same confirmation dialog as
     * onActivationUpdated.
     */
    private void onConfirmedActivationUpdated(SimActivationData loadedData) {
        this.activation = loadedData;

        busy = false;
        view.showProgress(false);
        view.showDialogError(loadedData.getMnp().getDonorOperator(), R.string.confirm_phonenumber_title, activation.getMnp().getIccid());
    }

    /**
     * Second stage of getSimDataWithOffShelfCheck, which has already set `busy`. It builds the
     * Iccid and loads with the off-shelf check on.
     */
    private void createActivation(String activationCode, Boolean connectionState) {
        Iccid.Builder request = new Iccid.Builder();
        request.withIccid(activationCode);
        activationRequest = request.build();
        disposable = repository.createActivation(activationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(simDataHandler(true), simDataErrorHandler());
    }

    /**
     * Runs 400 ms after onManualInsertClick has switched to the manual insert step.
     */
    private void enableInput() {
        view.setSpinnerVisible(true);
    }

    /**
     * Ends the off-shelf load early: the activation is never requested, and `busy` is cleared so
     * the load can be retried.
     */
    private void onConnectionStateFailed(Throwable throwable) {
        this.busy = false;
        this.view.showProgress(false);
        this.view.showMessageRes(R.string.error_title_generic, -1);
    }

    /**
     * Invalid barcodes are ignored without feedback. A valid one only fills the field and moves to
     * the insert step, with no network call.
     */
    @Override
    public void onBarcodeRead(String barcode) {
        if (Iccid.isValid(barcode)) {
            view.showMessage(barcode);
            progressStack.push(view.getCurrentStep());
            view.showStep(SimActivationProgressEnum.BARCODE_INSERT.getProgress());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void getSimData(String barcode) {
        // Example: a second call while the first is still in flight is dropped, and so is an
        // invalid barcode, both without a message. showRetry runs before the request starts.
        if (!busy && Iccid.isValid(barcode)) {
            busy = true;
            view.showProgress(true);
            view.setSpinnerVisible(false);
            view.showRetry();
            Iccid.Builder request = new Iccid.Builder();
            request.withIccid(barcode);
            activationRequest = request.build();
            disposable = repository.createActivation(activationRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(simDataHandler(false), simDataErrorHandler());
        }
    }

    /**
     * Requires a loaded `activation`. It records the number, updates sim type and credit transfer
     * on any existing MNP, then either sends the MNP or moves to the operator step.
     */
    @Override
    public void setMnpPhoneNumber(String phoneNumber, SimTypeEnum simType, Boolean creditTransfer) {
        this.phoneNumber = phoneNumber;
        MnpModel mnp = this.activation.getMnp();
        if (mnp != null) {
            mnp.setSimType(simType);
            // CONTRACT always gets NOT_AVAILABLE whatever creditTransfer says. Other types unbox
            // creditTransfer, so it must not be null.
            if (simType == SimTypeEnum.CONTRACT) {
                mnp.setCreditTransferRequest(MnpModel.MnpCreditTransferRequest.NOT_AVAILABLE);
            } else {
                mnp.setCreditTransferRequest(creditTransfer.booleanValue() ? MnpModel.MnpCreditTransferRequest.REQUESTED
                        : MnpModel.MnpCreditTransferRequest.NOT_REQUESTED);
            }
        }
        SimActivationData activation = this.activation;
        // The update path needs a confirmed activation whose MNP donor operator already equals the
        // given number; anything else counts as a new porting.
        if (activation != null && activation.getConfirmed() && mnp != null && mnp.getDonorOperator().equals(phoneNumber)) {
            // Example: below Android Q, with the auth token equal to the number and a session id
            // present, the session id goes into the MNP iccid and the update is sent without a
            // step change. Otherwise the update is sent and the flow moves to SIM_SERIAL.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && repository.getAuthToken() != null
                    && repository.getAuthToken().equals(phoneNumber) && repository.getSessionId() != null) {
                mnp.setIccid(repository.getSessionId());
                updateMnpInfo();
            } else {
                updateMnpInfo();
                progressStack.push(view.getCurrentStep());
                view.showStep(SimActivationProgressEnum.SIM_SERIAL.getProgress());
                view.setSpinnerVisible(true);
            }
        } else {
            // With no MNP yet, a new one holding only the donor operator is attached to the
            // activation.
            if (mnp == null) {
                MnpModel.Builder builder = new MnpModel.Builder();
                builder.donorOperator(this.phoneNumber);
                MnpModel newMnp = builder.build();
                this.activation.setMnp(newMnp);
            } else {
                mnp.setDonorOperator(this.phoneNumber);
            }
            view.setSpinnerVisible(false);
            view.showTelephoneOperatorStep();
            progressStack.push(view.getCurrentStep());
            view.showStep(SimActivationProgressEnum.TELEPHONE_OPERATOR.getProgress());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void uploadSimFrontImage(final Context context, Uri uri, ActivationWhereEnum whereEnum, Long documentIdType, boolean flag, boolean authState) throws IOException {
        view.setButtonEnabled(true);
        // The signature code comes from ActivationCodes using the flag, the location and the auth
        // state, and is sent as its decimal string.
        String signatureType = String.valueOf(ActivationCodes.getCodeWithFlag(flag, whereEnum, authState));

        RequestBodyParts.Builder requestBodyParts = new RequestBodyParts.Builder();
        requestBodyParts.withSignature(TextUtils2.Companion.createTextPart(signatureType));
        // The thumbnail part is the negation of authState: authState true sends "false".
        requestBodyParts.withThumbnail(createTextBody(Boolean.toString(!authState)));
        requestBodyParts.withHeaderPart(TextUtils2.Companion.createImagePart(context, uri, "imageSimFront"));

        RequestBodyParts requestBody = requestBodyParts.build();

        repository.sendRequest(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onImageUploaded(documentIdType, data), error -> onImageUploadFailed(error));
    }

    /**
     * Shows SIM selection and progress before the send; onOtpSendFailed or the success handler
     * hides progress.
     */
    @SuppressLint("CheckResult")
    @Override
    public void sendActivationOtp(final String phone) {
        view.showSimSelection();
        view.showProgress(true);
        repository.sendSpidOtp(new SendActivationOtpDTO(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(otpSuccessHandler(), otpErrorHandler());
    }

    /**
     * The porting signature: the code sent to the number is checked, then the porting data of
     * setMnpData go to the activation of this SIM (a prepaid number, no credit transfer asked).
     */
    @Override
    @SuppressLint("CheckResult")
    public void verifyMnpCode(String code, String iccid) {
        // Requires an existing MNP model. The iccid argument is stored as its customer code, and
        // sim type and credit transfer are overwritten before anything is sent.
        MnpModel mnp = activation.getMnp();
        mnp.setCustomerCode(iccid);
        mnp.setSimType(SimTypeEnum.PREPAID);
        mnp.setCreditTransferRequest(MnpModel.MnpCreditTransferRequest.NOT_REQUESTED);
        view.showProgress(true);
        // flatMap sends the MNP only after the code check emits. A failure of either call goes to
        // onUpdateMnpInfoFailed, so both show the same error.
        repository.verifyCode(new VerifyCodeDTO(null, code, null, null, null))
                .flatMap(verified -> repository.submitMnp(mnp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> onMnpSigned(), error -> onUpdateMnpInfoFailed(error));
    }

    /**
     * Success of the verify-then-submit chain: hides progress and advances one step.
     */
    private void onMnpSigned() {
        view.showProgress(false);
        view.showNextStep();
    }

    @Override
    @SuppressLint("CheckResult")
    public void resendActivationOtp(String phone) {
        // Enables the button during the resend; onOtpResent and onOtpResendFailed disable it
        // again.
        view.setButtonEnabled(true);
        new AtomicReference<>(Boolean.FALSE);
        repository.sendSpidOtp(new SendActivationOtpDTO(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOtpResent(response), error -> onOtpResendFailed(error));
    }

    @Override
    public void onDocumentIdNumberInserted(String idNumber) {
        progressStack.push(view.getCurrentStep());
        view.showStep(SimActivationProgressEnum.DOCUMENT_ID_EXPIRATION_DATE.getProgress());
        view.setSpinnerVisible(false);
        view.showDocumentChoice(documentIdType);
    }

    @Override
    public void onOperatorSelected(OloOperatorModel operator) {
        if (operator != null) {
            view.setFormEnabled(true);
        } else {
            view.setFormEnabled(false);
        }
    }

    @Override
    public void onOperatorConfirmed(OloOperatorModel data) {
        MnpModel mnp = activation.getMnp();
        if (data != null) {
            // SimDataMapper keeps the donor operator's description and code in the iccid and
            // msisdn slots of the MNP model.
            mnp.setIccid(data.getDescription());
            mnp.setOperatorId(data.getOloId());
            mnp.setMsisdn(data.getValue());
        }
        try {
            // Same gate as in setMnpPhoneNumber, without the session-id test. Otherwise nothing is
            // sent and the step does not change. A SecurityException from the check is printed and
            // swallowed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && repository.getAuthToken() != null && repository.getAuthToken().equals(phoneNumber)) {
                updateMnpInfo();
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onManualInsertClick() {
        view.showMessage(null);
        progressStack.push(view.getCurrentStep());
        view.showStep(SimActivationProgressEnum.BARCODE_INSERT.getProgress());
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(this::enableInput, 400);
    }

    @Override
    public void selectDocumentIdType(DocumentIdTypeEnum documentIdTypeEnum) {
        this.documentIdType = documentIdTypeEnum;
        updateDocumentTypeState();
    }

    @Override
    @SuppressLint("CheckResult")
    public void getSimDataWithOffShelfCheck(String barcode) {
        // Same guard and view preparation as getSimData, but the connection state is fetched
        // first. `busy` stays true across both calls until onSimDataLoaded or an error handler
        // clears it.
        if (!busy && Iccid.isValid(barcode)) {
            busy = true;
            view.showProgress(true);
            view.setSpinnerVisible(false);
            view.showRetry();
            remoteSource.fetchConnectionState()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectionState -> createActivation(barcode, connectionState), connectionStateErrorHandler());
        }
    }

    @Override
    public void onInfoClick() {
        view.showInfo();
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkCustomer(CustomerFormData customer, String checksum, Integer descriptionCode) {
        repository.checkEndUserByFiscalcode(customer.getFiscalCode(), customer.getName(), customer.getSurname(), null, checksum,
                descriptionCode != null ? descriptionCode.toString() : "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(endUser -> onCustomerChecked(customer, endUser), error -> onCustomerCheckFailed(error));
    }

    @Override
    public void onExpirationDateSelected(Date date) {
        expirationDate = date;
        updateExpirationState();
    }

    @Override
    @SuppressLint("CheckResult")
    public void submit(SubmitRequestDTO request) {
        view.showProgress(true);
        repository.submit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSubmitted(response), error -> onSubmitFailed(error));
    }

    @Override
    public void onBack() {
        if (!progressStack.isEmpty())
            view.showStep(progressStack.pop());

        view.setSpinnerVisible(false);
        view.closeView();
    }

    @Override
    public void saveOffShelfData(OffShelfSaveDataModel model, String key, int fragmentNumber, SharedPreferences preferences) {
        String json = new Gson().toJson(model);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("number_frag", fragmentNumber);
        editor.putString(key, json);
        editor.apply();
    }

    @Override
    public OffShelfSaveDataModel loadOffShelfData(String key, String fileName, SharedPreferences preferences) {
        if (preferences.contains(key) && preferences.contains("init_v2")) {
            String json = preferences.getString(key, "");
            return new Gson().fromJson(json, OffShelfSaveDataModel.class);
        }
        return null;
    }

    /**
     * Package-private factory of the error consumer for the connection-state fetch.
     */
    Consumer<Throwable> connectionStateErrorHandler() {
        return throwable -> onConnectionStateFailed(throwable);
    }

    @Override
    public void confirmDocumentIdType(DocumentIdTypeEnum typeEnum) {
        view.showDocumentType(typeEnum);
        progressStack.push(view.getCurrentStep());
        view.showStep(SimActivationProgressEnum.DOCUMENT_ID_NUMBER.getProgress());
        view.setSpinnerVisible(true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getSpidUser(final String key, String id, String iccid) {

        GetSpidUserRequestDTO requestBody = new GetSpidUserRequestDTO();
        requestBody.setKey(key);
        requestBody.setId(id);
        requestBody.setIccid(iccid);
        repository.getSpidUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(spidUser -> onSpidUserLoaded(spidUser),
                        throwable -> onSpidError(throwable));
    }

    @Override
    public void markOffShelfDataInitialized(SharedPreferences preferences, String fileName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("init_v2", true);
        editor.apply();
        Log.d("presenter:simactivation", "File created: " + fileName);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadPackageInfo() {
        view.showProgress(true);
        OtsTypologyEnum otsTypology = OtsTypologyEnum.parseOtsType(activation.getSimSerial());
        if (OtsTypologyEnum.PACKAGE.equals(otsTypology)) {
            repository.getPhoneNumberPair(activation.getSchedule().getIccid().getIccid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            phonePair -> onPackageFetched(phonePair),
                            e -> onPackageFetchFailed(e)
                    );
        } else {
            busy = false;
            view.showProgress(false);
            view.showAddress(activation.getSchedule().getIccid().getIccid(), null, null);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkCodTransValidity(String codTrans) {
        repository.checkCodTransValidity(codTrans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onCodTransChecked(data), throwable -> onCodTransCheckFailed(throwable));
    }

    @Override
    public void setMnpData(int operatorId, String iccid, String msisdn, String donorOperator) {
        SimActivationData activation = this.activation;
        MnpModel.Builder builder = new MnpModel.Builder();
        builder.operatorId(operatorId);
        builder.iccid(iccid);
        builder.msisdn(msisdn);
        builder.donorOperator(donorOperator);
        activation.setMnp(builder.build());
    }

    @Override
    @SuppressLint("CheckResult")
    public void confirmActivation(String barcode) {
        if (!busy && Iccid.isValid(barcode)) {
            busy = true;
            view.showProgress(true);
            view.setSpinnerVisible(false);
            repository.updateActivation(activation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            updated -> onActivationUpdated(updated),
                            simDataErrorHandler()
                    );
        }
    }

    @Override
    public void onShowDetails() {
        view.showDetails(activation.getSubscription());
    }

    @Override
    public void start() {
        progressStack.push(view.getCurrentStep());
        view.showStep(SimActivationProgressEnum.BARCODE_SCANNER.getProgress());
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkEndUserByFiscalCode(String fiscalCode, String name, String surname, String oloCode, String checksum, ActivationWhereEnum whereEnum, String description) {
        repository.checkEndUserByFiscalcode(fiscalCode, name, surname, oloCode, checksum, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(endUser -> onEndUserChecked(whereEnum, endUser), error -> onEndUserCheckFailed(error));
    }

    @Override
    public void onSummaryClick() {
        view.showSummary();
    }

    @Override
    public void validateIccid(String iccid) {
        if (Iccid.isValid(iccid)) {
            view.setFormEnabled(true);
        } else {
            view.setFormEnabled(false);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void setAutorechargeConsent(String barcode, Integer cod) {
        if (!busy) {
            busy = true;
            view.showProgress(true);
            view.setSpinnerVisible(false);
            SetAutorechargeConsentRequestDTO body =
                    new SetAutorechargeConsentRequestDTO(cod);
            repository.setAutorechargeConsent(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            autorechargeConsentSuccessHandler(barcode),
                            autorechargeConsentErrorHandler(barcode)
                    );
        }
    }

    @Override
    public void onDestroy() {
    }
}
