/*
 * Commands the presenter sends back to the screen: moving between the flow's fragments, showing
 * messages, toggling the loader, buttons and OTP input, starting SMS retrieval, and leaving the
 * flow. PhoneNumberActivity implements it.
 */
package it.renriza.vodafonelean.add_phone_number;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.login.ui.TimeRequired;

public interface PhoneNumberView extends Callback<PhoneNumberPresenter> {
    void showOtpScreen();

    void setOtpInputEnabled(boolean enabled);

    void requestSmsConsent();

    void showPhoneNumberReview(String number);

    void openDashboard();

    void showDefaultSnackbar(int titleStringRes, int stepStringRes);

    void showErrorMessage(int msgId, int actionId);

    void handleBack();

    void showLoader(boolean enable);

    void setNextButtonEnabled(boolean enabled);

    void setSaveEnabled(boolean enabled);

    void showBreakScreen(TimeRequired timeRequired);
}
