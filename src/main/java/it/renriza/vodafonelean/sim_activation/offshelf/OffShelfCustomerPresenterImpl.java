/*
 * Builds a create-customer request from the collected form data, sends it, and on an OK status
 * chains straight into the reminder call, whose outcome opens the reminder screen for the
 * TABACCAI, APP or KIOSK activation place. A separate save call fetches a string result, with the
 * view's loading state switched on before it and off in both handlers. All network work runs on an
 * io thread with results observed on the main thread, and each subscription goes into one
 * CompositeDisposable that onDestroy disposes. Reminder success and failure lead to the same view
 * call, so a failed reminder does not stop the flow.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.account.dto.request.AddressInfoDTO;
import it.renriza.vodafonelean.data.source.account.dto.request.AddressInfoDTO.AddressInfoType;
import it.renriza.vodafonelean.data.source.account.dto.request.CustomerDataDTO;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.AddressInfoListDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CreateCustomerRequestDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SetCustomerReminderDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CreateCustomerResponseDTO;
import it.renriza.vodafonelean.util.TextFormatUtils;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class OffShelfCustomerPresenterImpl implements OffShelfCustomerPresenter {

    /**
     * Gender codes, plus the fixed country used for every residence and domiciliary address and
     * for births and nationality in Italy.
     */
    private static String GENDER_MALE = "M";
    private static String GENDER_FEMALE = "F";
    private static String COUNTRY_ITALY = "Italia";

    private final OffShelfCustomerView view;
    private final ActivationRepository repository;
    private CompositeDisposable disposables;


    public OffShelfCustomerPresenterImpl(OffShelfCustomerView view, ActivationRepository repository) {
        disposables = new CompositeDisposable();
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void sendTabaccaiReminder() {
        // Shows the reminder screen directly, with no network call.
        view.showTabaccaiReminder();
    }

    /**
     * The request is built synchronously on the caller's thread; only the network call moves to
     * io. The caller's email, code, activation type and price are carried into the success handler
     * so the chained reminder can use them.
     */
    @SuppressLint("CheckResult")
    @Override
    public void createCustomer(OffShelfSaveDataModel requestData, String emailUtente, Float price, ActivationWhereEnum activationWhereEnum, String code) {
        CreateCustomerRequestDTO request = buildCreateCustomerRequest(requestData, emailUtente);
        Disposable d = repository.createCustomer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        dto -> handleCustomerCreated(emailUtente, code, activationWhereEnum, price, dto),
                        error -> handleCreateCustomerError(error));

        disposables.add(d);
    }

    @Override
    public void sendCustomerReminder(Long customerId, String emailUtente, String customerCode, ActivationWhereEnum activationWhereEnum, Float price) {
        // Customer code, id and email go into the reminder DTO; the activation type and price are
        // kept only to choose the screen afterward.
        Disposable d = repository.setCustomerReminder(new SetCustomerReminderDTO(customerCode, customerId, emailUtente))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        baseResponseDTO -> onReminderSuccess(activationWhereEnum, customerId, emailUtente, price, baseResponseDTO),
                        error -> onReminderFailure(activationWhereEnum, customerId, emailUtente, price, error)
                );

        disposables.add(d);
    }

    @Override
    public void sendAppReminder(Long customerId, String emailUtente, Float price) {
        // Opens the app reminder screen straight away without contacting the repository.
        view.showAppReminder(customerId, emailUtente, price);
    }

    @Override
    public void saveOffShelfData(Float price, Long customerId, String code, Boolean scartoEsercizioTabaccaio) {
        // Loading goes on before subscribing; handleReminderSaved and handleReminderError both
        // turn it off, so any new exit path must clear it too.
        view.setLoading(Boolean.TRUE);
        Disposable d = repository.getPaymentUrl(price, customerId, code, scartoEsercizioTabaccaio)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        dto -> handleReminderSaved(dto),
                        error -> handleReminderError(error));

        disposables.add(d);
    }

    private void handleCreateCustomerError(Throwable error) {
        // A 403 HTTP error shows nothing here; every other failure, HTTP or not, opens the generic
        // error dialog. For example, a 500 response or an IOException shows the dialog.
        if (!(error instanceof HttpException && ((HttpException) error).code() == 403)) {
            view.showErrorDialog(R.string.error_title_generic, -1);
        }
    }

    private void handleCustomerCreated(String emailUtente, String code, ActivationWhereEnum activationType, Float price, CreateCustomerResponseDTO dto) {
        // The customer id is shown whatever the operation status; the reminder is sent only when
        // the status reports OK.
        view.showCustomerId(dto.getCustomerId());
        if (dto != null && dto.getOperationStatus().isOk()) {
            sendCustomerReminder(dto.getCustomerId(), emailUtente, code, activationType, price);
        }
    }

    private CreateCustomerRequestDTO buildCreateCustomerRequest(OffShelfSaveDataModel requestData, String emailUtente) {
        List<AddressInfoDTO> addressList = new ArrayList<>();
        CreateCustomerRequestDTO createCustomerRequestDTO = new CreateCustomerRequestDTO();
        // Channel is set to APP for every request, whatever the activation place.
        createCustomerRequestDTO.setChannel("APP");
        // Birth date is formatted as yyyy-MM-dd (5 March 1990 becomes 1990-03-05), email is marked
        // unverified, anyone not flagged as a man is sent as F, and nationality comes from the
        // birth nation field for users born abroad, otherwise Italia.
        createCustomerRequestDTO.setCustomerData(new CustomerDataDTO.Builder()
                .birthDate(TextFormatUtils.formatDate(requestData.getBirthDayDateUser(), "yyyy-MM-dd"))
                .emailVerified(Boolean.FALSE)
                .email(emailUtente)
                .fiscalCode(requestData.getFiscalCodeUser())
                .piva(requestData.getmVATNumber())
                .gender(requestData.isUserIsMan() ? GENDER_MALE : GENDER_FEMALE)
                .name(requestData.getNameUser())
                .surname(requestData.getSurnameUser())
                .nationality(requestData.isUserIsAbroadState() ? requestData.getBirthProvinceOrNationallyUser() : COUNTRY_ITALY)
                .build());

        AddressInfoListDTO addressInfoListDTO = new AddressInfoListDTO();


        // Residence entry built from the residence fields, with the country fixed to Italia.
        addressList.add(new AddressInfoDTO.Builder()
                .city(requestData.getResidenceCity())
                .address(requestData.getResidenceAddress())
                .country(COUNTRY_ITALY)
                .province(requestData.getResidenceProvinceSig())
                .zipCode(requestData.getResidenceZipCode())
                .streetNum(requestData.getResidenceHouseNumber())
                .addressType(AddressInfoType.RESIDENCE).build());


        // Domiciliary entry repeats every residence field; only the address type differs.
        addressList.add(new AddressInfoDTO.Builder()
                .city(requestData.getResidenceCity())
                .address(requestData.getResidenceAddress())
                .country(COUNTRY_ITALY)
                .province(requestData.getResidenceProvinceSig())
                .zipCode(requestData.getResidenceZipCode())
                .streetNum(requestData.getResidenceHouseNumber())
                .addressType(AddressInfoType.DOMICILIARY).build());


        //indirizzo di nascita
        if (requestData.isUserIsAbroadState()) {
            // Born abroad: city and province are a single space, the country comes from the birth
            // nation field, and there is no street address.
            addressList.add(new AddressInfoDTO.Builder()
                    .address(null)
                    .city(" ")
                    .province(" ")
                    .addressType(AddressInfoType.BIRTH)
                    .country(requestData.getBirthProvinceOrNationallyUser())
                    .build());
        } else {
            // Born in Italy: city and province come from the birth fields, and the country is
            // Italia.
            addressList.add(new AddressInfoDTO.Builder()
                    .address(null)
                    .addressType(AddressInfoType.BIRTH)
                    .country(COUNTRY_ITALY)
                    .city(requestData.getBirthCommunOrStateUser())
                    .province(requestData.getBirthProvinceSig())
                    .build());
        }

        // The list holds three entries in a fixed order: residence, domiciliary, birth.
        addressInfoListDTO.setAddressInfo(addressList);
        createCustomerRequestDTO.setAddressInfoListDTO(addressInfoListDTO);

        return createCustomerRequestDTO;
    }

    private void onReminderFailure(ActivationWhereEnum activationType, Long customerId, String userEmail, Float price, Throwable error) {
        // Only the REMINDER tag and KO are logged; the throwable itself is neither logged nor
        // shown.
        Log.d("REMINDER", "KO");
        // Same branches as onReminderSuccess, so a failed reminder still moves the user on; an
        // activation type with no case here shows nothing.
        switch (activationType) {
            case TABACCAI:
                view.showTabaccaiReminder();
                break;
            case APP:
                view.showAppReminder(customerId, userEmail, price);
                break;
            case KIOSK:
                view.showKioskReminder();
                break;
        }
    }

    private void onReminderSuccess(ActivationWhereEnum activationType, Long customerId, String userEmail, Float price,
                                   BaseResponseDTO baseResponseDTO) {
        Log.d("REMINDER", "OK");
        // Picks the screen by activation type; only APP needs the id, email and price.
        switch (activationType) {
            case TABACCAI:
                view.showTabaccaiReminder();
                break;
            case APP:
                view.showAppReminder(customerId, userEmail, price);
                break;
            case KIOSK:
                view.showKioskReminder();
                break;
        }
    }

    private void handleReminderError(Throwable error) {
        // Ends the loading state started in saveOffShelfData, then shows the generic error dialog
        // whatever the failure.
        view.setLoading(Boolean.FALSE);
        view.showErrorDialog(R.string.error_title_generic, -1);
    }

    /**
     * The string from the payment call arrives here named customerId and is shown as the customer
     * code, after the save-completed view.
     */
    private void handleReminderSaved(String customerId) {
        view.setLoading(Boolean.FALSE);
        view.showSaveCompleted();
        view.showCustomerCode(customerId);
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so no handler touches the view after destruction; any later
        // call adds a subscription that is disposed at once.
        disposables.dispose();
    }

    @Override
    public void start() {
    }
}
