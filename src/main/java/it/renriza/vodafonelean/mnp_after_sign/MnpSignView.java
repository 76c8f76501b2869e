/*
 * Callbacks the presenter uses to drive the sign screen: switching between the conditions and code
 * screens, loader and save state, error and top messages, SMS listening, and navigation to the
 * completion or recharge screen.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.mnp_after.ServiceCodes;

public interface MnpSignView extends Callback<MnpSignPresenter> {
    void showTermsConditions(boolean isChargeable, ServiceCodes code);
    void startSmsListener();
    void showOtpFragment();
    void showLoader(boolean show);
    void showErrorMessage(int title, int message);
    void openCompletedScreen();
    void showNotEnoughCredit();
    void resetOtp();
    void setSaveEnabled(boolean saveEnabled);
    void openRecharge();
    void showTopMessage(int titleId, int descriptionId);
}
