package it.renriza.vodafonelean.ho_plus;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

public class HoPlusActivationModule {
    private final HoScapView dependencies;

    public HoPlusActivationModule(final HoScapView dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Every call creates a new HoScapPresenterImpl tied to the view given to this module's
     * constructor.
     */
    HoScapPresenter providePresenter(final CustomerDataSource repository,
                                     final HoPlusRepository dataSource) {
        return new HoScapPresenterImpl(repository, dataSource, dependencies);
    }
}
