/*
 * Supplies AccountPresenter instances. Each get() asks the data-source and repository providers
 * for their current values and passes them to the module's provideAccountPresenter through the
 * static proxy. Nothing is cached here, so repeated get() calls return whatever the module returns
 * each time.
 */
package it.renriza.vodafonelean.account;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountPresenterFactory implements Provider<AccountPresenter> {
    private final AccountModule module;

    private final Provider<CustomerDataSource> dataSource;

    private final Provider<SimRepository> interactor;

    public AccountModule_ProvideAccountPresenterFactory(
            AccountModule accountModuleParam,
            Provider<CustomerDataSource> dataSourceParam,
            Provider<SimRepository> userInteractorParam) {
        this.module = accountModuleParam;
        this.dataSource = dataSourceParam;
        this.interactor = userInteractorParam;
    }

    public static AccountModule_ProvideAccountPresenterFactory create(
            AccountModule accountModuleParam,
            Provider<CustomerDataSource> dataSourceParam,
            Provider<SimRepository> userInteractorParam) {
        return
                new AccountModule_ProvideAccountPresenterFactory(
                        accountModuleParam,
                        dataSourceParam,
                        userInteractorParam);
    }

    public static AccountPresenter proxyProvideAccountPresenter(AccountModule instance,
                                                                CustomerDataSource dataSource, SimRepository interactor) {
        AccountPresenter presenter = instance.provideAccountPresenter(dataSource, interactor);
        // A null presenter from the module is rejected here with a NullPointerException carrying
        // this message, rather than reaching the injected field.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public AccountPresenter get() {
          // Both dependencies are resolved on every call, before the module method runs.
          return proxyProvideAccountPresenter(module, dataSource.get(), interactor.get());
    }
}
