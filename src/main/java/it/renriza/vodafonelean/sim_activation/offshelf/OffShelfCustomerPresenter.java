/*
 * Contract for the customer step: create the customer, send the reminder that fits where
 * activation happens, and save the data to get a payment result.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;

public interface OffShelfCustomerPresenter extends Lifecycle2 {

    void sendTabaccaiReminder();
    void createCustomer(OffShelfSaveDataModel saveDataModel, String emailUser, Float price, ActivationWhereEnum activationWhereEnum, String customerCode);
    void sendCustomerReminder(Long customerId, String userEmail, String customerCode, ActivationWhereEnum activationWhereEnum, Float price);
    void sendAppReminder(Long customerId, String userEmail, Float price);
    /**
     * The last Boolean is forwarded unchanged to the payment call as the flag the implementation
     * names scartoEsercizioTabaccaio.
     */
    void saveOffShelfData(Float price, Long customerId, String code, Boolean checked);

}
