package it.renriza.vodafonelean.mgm;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

/**
 * Provides the presenter bound to the screen passed to the constructor.
 */
public class MgmModule {
    private final MgmScreen view;

    public MgmModule(MgmScreen view) {
        this.view = view;
    }

    MgmPresenter providePresenter(CustomerDataSource source) {
        return new MgmPresenter(source, view);
    }
}
