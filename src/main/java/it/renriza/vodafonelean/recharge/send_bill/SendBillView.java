/*
 * Callbacks the send-bill presenter uses to update the screen: fill the email and enable sending,
 * show a loader, loading state or error, and move to splash or the dashboard.
 */
package it.renriza.vodafonelean.recharge.send_bill;

import it.renriza.vodafonelean.base.Callback;

public interface SendBillView extends Callback<SendBillPresenter>{
    void setEmail(String email);
    void setSendEnabled(boolean enabled);
    void showLoader();
    void showErrorMessage(int errorTitle, int errorText);
    void setLoading(boolean enable);
    void goToSplash();
    void goToDashboard();
}
