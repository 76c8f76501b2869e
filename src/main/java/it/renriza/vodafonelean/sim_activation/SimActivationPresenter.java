package it.renriza.vodafonelean.sim_activation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.data.sim_activation.SimTypeEnum;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.sim_activation.model.SpidUserData;

import java.io.IOException;
import java.util.Date;

/**
 * Drives the SIM activation flow. Results are reported back through SimActivationView.
 */
public interface SimActivationPresenter extends Lifecycle2
{

    void initialize();

    /**
     * secondAttempt is a boxed Boolean, so an implementation must allow for null before unboxing
     * it.
     */
    void checkSimType(String input, SimTypeEnum type, Boolean secondAttempt);

    void validateDocumentType(DocumentIdTypeEnum documentType);

    void goToSummary();

    void resetState();

    void loadOperators();

    void selectOloOperator(OloOperatorModel operatorInfo);

    void setMsisdn(String msisdn);

    void setSerialNumber(String serialNumber);

    void submitActivation(String msisdn, String serialNumber, String carrier, String fiscalCodeOperator, String pinOperator, ActivationWhereEnum where, String customerCode);

    void submitRequest(SubmitRequestDTO submitRequestDTO);

    void openSpidLogin();

    /**
     * The caller supplies the SharedPreferences used for this data.
     */
    OffShelfSaveDataModel loadOffShelfData(String customerCode, String msisdn, SharedPreferences preferences);

    void saveOffShelfData(OffShelfSaveDataModel offShelfSaveDataModel, String customerCode, int progress, SharedPreferences preferences);

    void hideKeyboard();

    void setPhoneNumber(String phoneNumber);

    void setCity(String cityName, String province, String postalCode);

    void setCustomerName(String customerName);
    void setSurname(String surname);
    void setCustomerCode(String fiscalCode);
    void setDocumentType(DocumentIdTypeEnum documentType);
    void setDocumentNumber(String documentNumber);
    void setOloOperator(OloOperatorModel selectedItem);
    void setEmailAddress(String emailAddress);
    void setFiscalCode(String fiscalCode);
    void setBirthDate(Date birthDate);

    /**
     * index is a boxed Integer and may be passed as null.
     */
    void setCarrier(String carrier, Integer index);

    void showFormError(int errorEmail, String firstMessage, String secondMessage, String thirdMessage);

    /**
     * Declared to throw IOException, so callers must catch it or pass it on.
     */
    void uploadDocument(Context context, Uri uri, ActivationWhereEnum where, Long idSession, boolean isRetrofit, boolean isOffShelf) throws IOException;

    /**
     * idCarrier is a boxed Integer and may be passed as null.
     */
    void saveAddress(SpidUserData userData, String carrier, Integer idCarrier);

    void clearOffShelfData(SharedPreferences preferences, String key);
}
