/*
 * Declares the actions the SIM activation screens send to their presenter, next to the Lifecycle2
 * hooks. It covers barcode and ICCID reading, MNP data and OTP steps, operator and document
 * choices, image upload, customer and end-user checks, submission, and SPID user lookup. It also
 * covers saving and restoring off-shelf progress in SharedPreferences that the caller supplies.
 * SimActivationModule gives every implementation it builds a SimActivationView to report back to.
 */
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
import it.renriza.vodafonelean.sim_activation.model.CustomerFormData;

import java.io.IOException;
import java.util.Date;

public interface SimActivationPresenter extends Lifecycle2
{
    void onBarcodeRead(String barcode);

    void getSimData(String barcode);

    void getSimDataWithOffShelfCheck(String barcode);

    void validateIccid(String iccid);

    void confirmActivation(String barcode);

    /**
     * creditTransfer is a boxed Boolean, so null is a legal argument by type.
     */
    void setMnpPhoneNumber(String phoneNumber, SimTypeEnum simType, Boolean creditTransfer);

    void setMnpData(int operatorId, String iccid, String msisdn, String donorOperator);

    /**
     * The only method declared to throw IOException, so callers must handle it; documentIdType is
     * a boxed Long and may be null by type.
     */
    void uploadSimFrontImage(Context context, Uri uri, ActivationWhereEnum whereEnum, Long documentIdType, boolean flag, boolean authState) throws IOException;

    void sendActivationOtp(String phone);

    void verifyMnpCode(String code, String iccid);

    void resendActivationOtp(String phone);

    void onDocumentIdNumberInserted(String idNumber);

    void onOperatorSelected(OloOperatorModel operator);

    void onOperatorConfirmed(OloOperatorModel data);

    void onManualInsertClick();

    void selectDocumentIdType(DocumentIdTypeEnum documentIdTypeEnum);

    void confirmDocumentIdType(DocumentIdTypeEnum typeEnum);

    void onInfoClick();

    void onShowDetails();

    void onSummaryClick();

    void onBack();

    /**
     * descriptionCode is a boxed Integer and may be null by type.
     */
    void checkCustomer(CustomerFormData customer, String checksum, Integer descriptionCode);

    void checkEndUserByFiscalCode(String fiscalCode, String name, String surname, String oloCode, String checksum, ActivationWhereEnum whereEnum, String description);

    void onExpirationDateSelected(Date date);

    void submit(SubmitRequestDTO request);

    void getSpidUser(String key, String id, String iccid);

    void loadPackageInfo();

    void checkCodTransValidity(String codTrans);

    void setAutorechargeConsent(String barcode, Integer cod);

    /**
     * The caller supplies the SharedPreferences used for this data. Returns null until
     * markOffShelfDataInitialized has run on them.
     */
    OffShelfSaveDataModel loadOffShelfData(String key, String fileName, SharedPreferences preferences);

    /**
     * Takes the caller's SharedPreferences, like the other off-shelf methods, so all three must
     * share one preferences object to see the same data.
     */
    void saveOffShelfData(OffShelfSaveDataModel offShelfSaveDataModel, String key, int progress, SharedPreferences preferences);

    /**
     * Per the loadOffShelfData contract, this must run on the same preferences and file name
     * before loading can return anything but null.
     */
    void markOffShelfDataInitialized(SharedPreferences preferences, String fileName);
}
