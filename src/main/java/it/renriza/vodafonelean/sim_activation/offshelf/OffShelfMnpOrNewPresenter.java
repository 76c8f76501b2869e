/*
 * Runs the fiscal code check before activation. The code is first reversed, and only when the
 * reversed data is complete does a second call check the end user; that result activates the
 * customer with a resolved customer type, marks them not activable, or shows an error. It also
 * loads the offer catalog for a chosen activation type. Every call runs on an io thread, reports
 * on the main thread and is tracked in one CompositeDisposable that onDestroy clears.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.exception.LeanRestException;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.FiscalCodeDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.ReverseFiscalCodeDTO;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;
import io.reactivex.schedulers.Schedulers;

public class OffShelfMnpOrNewPresenter implements ActivationFlowPresenter {

    private final OffShelfMnpOrNewView view;
    private final ActivationRepository leanActivationRepository;
    private CompositeDisposable disposables;


    public OffShelfMnpOrNewPresenter(OffShelfMnpOrNewView view, ActivationRepository leanActivationRepository) {
        disposables = new CompositeDisposable();
        this.view = view;
        this.leanActivationRepository = leanActivationRepository;
    }

    @Override
    @SuppressLint("CheckResult")
    public void selectActivationType(ActivationTypeEnum activationType) {
        view.showProgress();

        // The literal 1 logged here is the same value passed as the first argument of
        // getActivationOffers below; change both together.
        CrashlyticsLoggerKt.logMessage("GETOFFERCAT", "OloId: " + 1);

        Disposable d = leanActivationRepository.getActivationOffers(1, activationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        view::showOfferCatalog,
                        onOfferCatalogError());

        disposables.add(d);

    }

    /**
     * Starts the two-step check; birth place is not collected here and is sent as null in the
     * second step.
     */
    @Override
    public void activate(String codiceFiscale, String name, String surname, String birthDate, String email) {
        Disposable d = leanActivationRepository.reverseFiscalCode(new FiscalCodeDTO(codiceFiscale))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> handleFiscalCodeData(codiceFiscale, name, surname, birthDate, email, dto),
                        error -> handleFiscalCodeError(error));

        disposables.add(d);
    }

    /**
     * Second step: the reversed fiscal code DTO is carried through unchanged so the success
     * handler can hand it to the view.
     */
    private void checkEndUserByFiscalCode(String fiscalCode,
                                          String customerName,
                                          String customerSurname,
                                          String birthDate,
                                          String birthPlace,
                                          ReverseFiscalCodeDTO reverseFiscalCodeResponseDTO,
                                          String email) {
        Disposable d = leanActivationRepository.checkEndUserByFiscalcode(fiscalCode, customerName, customerSurname, birthDate, birthPlace, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dto -> handleCheckEndUserResult(reverseFiscalCodeResponseDTO, dto),
                        error -> handleCheckEndUserError(error));

        disposables.add(d);
    }

    private void handleFiscalCodeData(String codiceFiscale, String name, String surname,
                                      String birthDate, String email, ReverseFiscalCodeDTO dto) {
        // Incomplete reversed data stops the flow with the same fiscal code error a failed reverse
        // call gives, so getDataCompleted false never reaches the end user check.
        if (dto.getDataCompleted()) {
            // Progress stays visible here; handleCheckEndUserResult or handleCheckEndUserError
            // hides it.
            checkEndUserByFiscalCode(codiceFiscale, name, surname, birthDate, null, dto, email);
        } else {
            view.hideProgress();
            view.showCodiceFiscaleError(-1, R.string.error_fiscal_code);
        }
    }

    private void handleFiscalCodeError(Throwable error) {
        view.hideProgress();
        view.showCodiceFiscaleError(-1, R.string.error_fiscal_code);
    }

    private void handleCheckEndUserResult(ReverseFiscalCodeDTO reverseFiscalCodeResponseDTO, CheckEndUserByFiscalcodeResponseDTO dto) {
        view.hideProgress();
        if (dto != null && dto.getOperationStatus().isOk()) {
            // A missing canActive flag counts as activable; only an explicit false shows the not
            // activable screen.
            if (dto.isCanActive() == null || dto.isCanActive()) {
                view.activateCustomer(resolveCustomerType(dto), dto.getCustomerId(), reverseFiscalCodeResponseDTO, dto.getInternationalOffer());
            } else {
                view.showNotActivable();
            }
        } else {
            // A null DTO and a non-OK status both end in the generic error.
            view.showErrorDialog(R.string.error_title_generic, -1);
        }
    }

    /**
     * Wraps the handler as an Rx Consumer for the subscribe call.
     */
    private Consumer<? super Throwable> onOfferCatalogError() {
        return this::handleOfferCatalogError;
    }

    private void handleOfferCatalogError(Throwable throwable) {
        view.hideOfferLoading();
        CrashlyticsLoggerKt.logExceptionWithTag("OffShelfMnpOrNew", "onGetOfferCatalogFail", throwable);
        view.showErrorDialog(R.string.error_title_generic, -1);
    }

    private void handleCheckEndUserError(Throwable error) {
        view.hideProgress();
        // Maps three server error codes to their own messages; anything else, including errors
        // that are not LeanRestException, gets the generic dialog. For example,
        // FISCAL_CODE_NOT_VALID_FOR_PRODUCT opens the product-specific screen instead of a dialog.
        if (error instanceof LeanRestException && ((LeanRestException) error).getErrorCode().equals("FISCAL_CODE_ERROR")) {
            view.showErrorDialog(R.string.error_title_check_fiscal_code, -1);
        } else if (error instanceof LeanRestException && ((LeanRestException) error).getErrorCode().equals("CUSTOMER_FOUND_DIFFERENT_NAME_SURNAME")) {
            view.showErrorDialog(R.string.ops, R.string.error_title_customer_found_different_name_surname);
        } else if (error instanceof LeanRestException && ((LeanRestException) error).getErrorCode().equals("FISCAL_CODE_NOT_VALID_FOR_PRODUCT")) {
            view.showFiscalCodeNotValidForProduct();
        } else {
            view.showErrorDialog(R.string.error_title_generic, -1);
        }
    }

    /**
     * Missing data is checked first and gives REAL_USER. Otherwise CUSTOMER_NOT_FOUND or
     * CUSTOMER_STATE_TEMPORARY give NEW_CUSTOMER, and any other error code gives OLD_CUSTOMER. For
     * example, CUSTOMER_NOT_FOUND with no missing data yields NEW_CUSTOMER.
     */
    public static CustomerTypeByFiscalCodeEnum resolveCustomerType(CheckEndUserByFiscalcodeResponseDTO dto) {

        if (dto.isMissingData()) {
            return CustomerTypeByFiscalCodeEnum.REAL_USER;
        }

        // The error code must be non-null at this point, since equals is called on it.
        if (!(dto.getOperationStatus().getErrorCode().equals("CUSTOMER_NOT_FOUND")) && !(dto.getOperationStatus().getErrorCode().equals("CUSTOMER_STATE_TEMPORARY"))) {
            return CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER;
        } else {
            return CustomerTypeByFiscalCodeEnum.NEW_CUSTOMER;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so no handler reaches the view after destruction.
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
