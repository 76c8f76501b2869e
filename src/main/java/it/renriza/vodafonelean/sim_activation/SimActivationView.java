/*
 * Lists everything the SIM activation presenter can ask of its screen: moving between steps,
 * dialogs, snackbars and messages, loading and enabled states, and showing SPID, customer,
 * document, submission and subscription data. It extends Callback so the screen can also receive
 * its presenter. getCurrentStep is the only method that returns a value, so it is the one place
 * where the presenter reads state back from the screen.
 */
package it.renriza.vodafonelean.sim_activation;

import it.renriza.vodafonelean.data.sim_activation.SubscriptionDetails;
import it.renriza.vodafonelean.sim_activation.model.CustomerFormData;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.GetSpidUserResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.SubmitResponseDTO;
import it.renriza.vodafonelean.sim_activation.model.SpidUserData;

public interface SimActivationView extends Callback<SimActivationPresenter>
{
    void showPhoneNumberError(String message);

    void showOperatorList();

    void showNextStep();

    void showSummary();

    void showDocumentDetails(SpidUserData spidUser);

    void showSpidLogin();

    /**
     * One of two overloads: this one takes a serial number, a resource id for the SIM type and a
     * text.
     */
    void showDialogError(String serialNumber, int simTypeResId, String string);

    /**
     * The other overload, driven only by a SpidErrorTypeEnum value.
     */
    void showDialogError(SpidErrorTypeEnum spidErrorTypeEnum);

    void showFinal();

    void showMessage(String message);

    void showAddress(String carrier, String loggedType, Long idSession);

    void showSpidUser(GetSpidUserResponseDTO spidUserDTO);

    void showDocumentScreen();

    void showOffShelfData(SimActivationData offShelfData);

    void showDocumentType(DocumentIdTypeEnum documentType);

    void showDocumentChoice(DocumentIdTypeEnum docType);

    void showProgress(boolean visible);

    void showSubmitResult(SubmitResponseDTO submitResponseDTO);

    void setSpinnerVisible(boolean visible);

    void showActivationError();

    void showPhoneSelection();

    void showNetworkError();

    void setFormEnabled(boolean visible);

    void closeView();

    /**
     * messageRes is a resource id, unlike showMessage, which takes a ready string.
     */
    void showMessageRes(int messageRes, int duration);

    void setButtonEnabled(boolean enabled);

    /**
     * Returns a boxed Integer, so callers must allow for null.
     */
    Integer getCurrentStep();


    void setLoading(boolean visible);

    /**
     * Takes a boxed Boolean, so null is a legal argument by type.
     */
    void setSubmitEnabled(Boolean result);

    void showCustomerDetails(SpidUserData submitData, Long idSession, CustomerTypeByFiscalCodeEnum customerType);

    void showEmptyState();

    void showTerms();

    void showSimSelection();

    void showCustomerType(Long idSession, CustomerTypeByFiscalCodeEnum customerType);

    void showLoginRedirect();

    void goBack();

    void showStep(int stepCode);

    void showSuccess();

    void showCancelDialog();

    /**
     * Both text arguments are resource ids; the listener type comes from MessageSnackbar.
     */
    void showSnackbar(int errorMessageRes, int repeatTextRes, int snackbarDuration, MessageSnackbar.ActionListener actionListener);

    void hideLoader();

    void showStepIndicator();

    /**
     * One flag decides which of the two activation outcomes the screen shows.
     */
    void showActivationAllowed(boolean allowed);

    void showCustomerNotActivable();

    /**
     * customerId is a boxed Long and may be null by type.
     */
    void showCustomerReady(CustomerFormData customer, Long customerId, CustomerTypeByFiscalCodeEnum customerType);

    void showDetails(SubscriptionDetails details);

    /**
     * alreadyUsed is a boxed Boolean and may be null by type.
     */
    void showEmailError(Boolean alreadyUsed);

    void showInfo();

    void showRetry();

    void showTelephoneOperatorStep();

    void showUploadError();
}
