/*
 * Keeps the HoPlusView given to its constructor and builds a HoPlusPresenterImpl from the two
 * repositories together with that view.
 */
package it.renriza.vodafonelean.ho_plus;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

public class HoPlusSubscriptionModule {
    private final HoPlusView dependencies;

    public HoPlusSubscriptionModule(final HoPlusView dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Each call creates a new presenter. DaggerHoPlusSubscriptionComponent caches the first one
     * through DoubleCheck.
     */
    HoPlusPresenter provideSubscription(final CustomerDataSource repository,
                                        final HoPlusRepository dataSource) {
        return new HoPlusPresenterImpl(repository, dataSource, dependencies);
    }
}
