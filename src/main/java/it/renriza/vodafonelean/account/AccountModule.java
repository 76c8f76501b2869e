package it.renriza.vodafonelean.account;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

/**
 * Module per l'injection della view
 */

public class AccountModule {
    private AccountView view;

    public AccountModule(final AccountView view) {
        this.view = view;
    }

    /**
     * Builds a new AccountPresenterImpl on every call, each bound to the view held by this module.
     */
    AccountPresenter provideAccountPresenter(CustomerDataSource dataSource, SimRepository interactor) {
        return new AccountPresenterImpl(dataSource, interactor, view);
    }
}
