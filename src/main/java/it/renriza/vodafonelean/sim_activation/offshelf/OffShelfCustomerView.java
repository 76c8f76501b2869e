/*
 * View callbacks the customer presenter drives: reminder screens for each activation place,
 * customer id and code, loading state, save completion and error dialogs.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;

public interface OffShelfCustomerView extends Callback<OffShelfCustomerPresenter> {

    void showKioskReminder();
    void showCustomerId(Long customerId);
    void showErrorDialog(int title, int message);
    void showCustomerCode(String code);
    void showTabaccaiReminder();
    void showAppReminder(Long customerId, String emailUser, Float price);
    void showSaveCompleted();
    void setLoading(Boolean isLoading);

}
