/*
 * Holds the view the presenter will talk to and builds a PhoneNumberPresenterImpl around that view
 * and the customer data source.
 */
package it.renriza.vodafonelean.add_phone_number;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

public class PhoneNumberModule {
    private PhoneNumberView view;

    public PhoneNumberModule(PhoneNumberView v) {
        view = v;
    }

    PhoneNumberPresenter createPresenter(CustomerDataSource customerDataSource) {
        return new PhoneNumberPresenterImpl(customerDataSource, view);
    }
}
